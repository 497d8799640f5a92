/*
 * Shows a pull-to-refresh list of sale offers with an image slider header on top. Pages of sale
 * items are fetched through the shared web client on refresh and on load-more. The adapter picks
 * one of three row layouts from each item's style type, and binding fills each show item's cover,
 * marker icon and countdown timer. The slider header is created with the adapter, filled when the
 * separate slider request succeeds, and started and stopped with the fragment's resume and stop.
 * Taps on rows or slider images open a detail activity chosen by the tapped item's type, passing
 * its id as an intent extra.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.combineView.ImageSliderView;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.sale.SaleMoreItemActivity;
import com.torteren.velvivio.activity.sale.SaleSingleItemActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbSaleItem1Binding;
import com.torteren.velvivio.databinding.DbSaleItem2Binding;
import com.torteren.velvivio.databinding.DbSaleItem3Binding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.SaleItemObj;
import com.torteren.velvivio.web.entity.SliderItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动优惠
 */
public class SaleFragment extends PtrListRecyclerFragment<BaseListResult<SaleItemObj>, SaleItemObj> {
    /**
     * View type key under which the slider header is registered with the adapter. It differs from
     * the style types 1 and 2 that select row layouts.
     */
    public static final int TYPE_HEADER = -1;
    /**
     * Shared by onCreateListAdapter, the slider callback and the resume and stop hooks. It is null
     * until the adapter has been created.
     */
    HeaderViewHolder headerViewHolder;

    @Override
    protected void initView() {
        super.initView();
        // Keeps horizontal swipes, such as those on the header slider, from being taken as a
        // pull-to-refresh gesture.
        getPtrFrameLayout().disableWhenHorizontalMove(true);

        // A transparent divider sized margin_default acts only as vertical spacing between rows.
        getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.transparent).sizeResId(R.dimen.margin_default).build());
        // The slider is requested once here. onRefreshRequest fetches only the sale list, so a
        // pull-to-refresh does not reload the slider.
        requestSlider();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager(RecyclerView recyclerView) {
        // Rows stack in a single vertical column, including the two-column layout, which places
        // both halves inside one row.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-sliding runs only while the fragment is resumed. The null check covers lifecycle
        // calls made before onCreateListAdapter has built the header.
        if (headerViewHolder != null)
            headerViewHolder.imageSliderView.startSliding();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (headerViewHolder != null)
            headerViewHolder.imageSliderView.stopSliding();
    }

    protected PtrListAdapter<SaleItemObj> onCreateListAdapter() {
        MyPtrListAdapter adapter = new MyPtrListAdapter(getActivity());
        // The header is inflated without a parent and kept in headerViewHolder so that the slider
        // callback and the lifecycle hooks can reach it later.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_discover_header, null, false);
        headerViewHolder = new HeaderViewHolder(header);
        headerViewHolder.setIsRecyclable(true);
        adapter.addHeaderView(TYPE_HEADER, headerViewHolder);
        return adapter;
    }

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager parameters, PtrExtListPagerCallback<BaseListResult<SaleItemObj>> callback) {
        // The fetched page comes only from the pager's current page and page count. The result
        // goes to the supplied callback, which handles it for the list.
        VelviVioBaseClient.interfaces().getSaleList(parameters.getCurrentPage(), parameters.getPageCount()).enqueue(callback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager refreshPageCount, PtrExtListPagerCallback<BaseListResult<SaleItemObj>> callback) {
        // Uses the same endpoint as a refresh. The pager passed in decides which page is loaded
        // next.
        VelviVioBaseClient.interfaces().getSaleList(refreshPageCount.getCurrentPage(), refreshPageCount.getPageCount()).enqueue(callback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<SaleItemObj> adapter) {
        // Maps a row's style type to a layout: 1 gives the single wide card, 2 gives the
        // two-column card, and any other value, including 0, falls through to the small card. For
        // example, style type 7 yields a SaleItemHolder1.
        switch (viewType) {
            case 1:
                DbSaleItem2Binding binding2 = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.db_sale_item_2, parent, false);
                return new SaleItemHolder2(binding2);
            case 2:
                DbSaleItem3Binding binding3 = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.db_sale_item_3, parent, false);
                return new SaleItemHolder3(binding3);
        }

        DbSaleItem1Binding binding1 = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.db_sale_item_1, parent, false);
        return new SaleItemHolder1(binding1);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<SaleItemObj> adapter) {
        // This switch must mirror onAdapterCreateView case for case. Each cast assumes the holder
        // was built for the same view type, so a type added to only one switch would throw a
        // ClassCastException here.
        switch (holder.getItemViewType()) {
            case 1:
                ((SaleItemHolder2) holder).onBindView(position, adapter.getObjItem(position));
                break;
            case 2:
                ((SaleItemHolder3) holder).onBindView(position, adapter.getObjItem(position));
                break;
            default:
                ((SaleItemHolder1) holder).onBindView(position, adapter.getObjItem(position));
                break;
        }
    }

    /**
     * On success the header is rebound with the slider list, which assumes headerViewHolder
     * already exists. On failure nothing happens and the header keeps whatever it showed before.
     */
    private void requestSlider() {
        VelviVioBaseClient.interfaces().getSaleSlider().enqueue(new VelviVioBaseClient.Callback<BaseListResult<SliderItemObj>>() {
            @Override
            protected void onSuccess(BaseListResult<SliderItemObj> result) {
                headerViewHolder.onBindView(result.getList());
            }

            @Override
            protected void onFailure(int responseCode, String message) {

            }
        });
    }

    class MyPtrListAdapter extends PtrListAdapter<SaleItemObj> {
        public MyPtrListAdapter(Context context) {
            super(context);
        }

        /**
         * The row object's own style type is the view type that both switches in the fragment
         * dispatch on.
         */
        @Override
        public int getViewType(int position) {
            SaleItemObj obj = getObjItem(position);
            return obj.getStyle_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            return onAdapterCreateView(parent, viewType, this);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            onAdapterBindView(holder, position, this);
        }

        /**
         * Stops the countdown of a row that is leaving the screen, so a reused holder does not
         * keep ticking for an item it no longer shows. The check covers holders of types 1 and 2.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (holder instanceof SaleItemHolder1) {
                ((SaleItemHolder1) holder).binding.timer.stop();
            } else if (holder instanceof SaleItemHolder2) {
                ((SaleItemHolder2) holder).binding.timer.stop();
            }
        }
    }

    /**
     * Small-card row that shows only the first entry of the item's show list.
     */
    class SaleItemHolder1 extends RecyclerView.ViewHolder {
        DbSaleItem1Binding binding;

        public SaleItemHolder1(DbSaleItem1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBindView(int position, SaleItemObj saleItemObj) {
            // The click listener reads the row position back from the clicked view's tag and casts
            // it to int. The tag on the root view must therefore hold this index as an Integer.
            binding.setIndex(position);

            // get(0) requires a non-empty show list. The null check only covers a null first
            // entry.
            SaleItemObj.ShowItem item = (SaleItemObj.ShowItem) saleItemObj.getShow().get(0);
            if (item != null) {
                binding.setItem(item);
                // Appends the small-size query parameters to the cover URL. The other two layouts
                // request the normal size.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=small&wf=2"), binding.cover);
                // Marker icon by show type: 1 shows the time-limited icon, 2 shows the hot-sale
                // icon, and anything else hides the marker. The explicit GONE keeps a reused row
                // from showing the icon of a previous item.
                switch (item.getType()) {
                    case 1:
                        binding.marker.setVisibility(View.VISIBLE);
                        binding.marker.setImageResource(R.drawable.icon_time_limited);
                        break;
                    case 2:
                        binding.marker.setVisibility(View.VISIBLE);
                        binding.marker.setImageResource(R.drawable.icon_hot_sale);
                        break;
                    default:
                        binding.marker.setVisibility(View.GONE);
                        break;
                }
                // Time-limited items count down from getTimeRemaining. Other items stop and hide
                // the timer, so a reused row does not show an old countdown.
                if (item.isTimeLimited()) {
                    binding.timer.setVisibility(View.VISIBLE);
                    binding.timer.start(item.getTimeRemaining());
                } else {
                    binding.timer.stop();
                    binding.timer.setVisibility(View.GONE);
                }
                binding.getRoot().setOnClickListener(onClickListener);
            }
        }

        /**
         * Looks up the item through the adapter at the tagged position, so it uses the current
         * list data rather than a captured item. The show item's own style type picks the
         * destination: 0 opens the single-item sale page, 1 opens the multi-item page, and other
         * values do nothing.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // getActivity returns null once the fragment is detached. In that case the tap is
                // ignored.
                FragmentActivity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    SaleItemObj.ShowItem item = (SaleItemObj.ShowItem) getListAdapter().getObjItem(position).getShow().get(0);
                    switch (item.getStyle_type()) {
                        case 0:
                            Intent intent = new Intent(activity, SaleSingleItemActivity.class);
                            intent.putExtra("saleId", item.getId());
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(activity, SaleMoreItemActivity.class);
                            intent.putExtra("saleId", item.getId());
                            startActivity(intent);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Wide-card row. It adds a struck-through original price and a buy view that swaps places with
     * the timer.
     */
    class SaleItemHolder2 extends RecyclerView.ViewHolder {
        DbSaleItem2Binding binding;

        public SaleItemHolder2(DbSaleItem2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The strike-through flag is set once on the TextView's paint, which persists across
            // rebinds of this holder.
            binding.itemOrigPrice.getPaint().setStrikeThruText(true);
        }

        public void onBindView(int position, SaleItemObj saleItemObj) {
            binding.setIndex(position);

            SaleItemObj.ShowItem item = (SaleItemObj.ShowItem) saleItemObj.getShow().get(0);
            if (item != null) {
                binding.setItem(item);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=normal&wf=2"), binding.cover);
                switch (item.getType()) {
                    case 1:
                        binding.marker.setVisibility(View.VISIBLE);
                        binding.marker.setImageResource(R.drawable.icon_time_limited);
                        break;
                    case 2:
                        binding.marker.setVisibility(View.VISIBLE);
                        binding.marker.setImageResource(R.drawable.icon_hot_sale);
                        break;
                    default:
                        binding.marker.setVisibility(View.GONE);
                        break;
                }
                if (item.isTimeLimited()) {
                    // The buy view and the timer are mutually exclusive: a running countdown hides
                    // the buy view, and without one the buy view shows and the timer is stopped.
                    binding.buy.setVisibility(View.GONE);
                    binding.timer.setVisibility(View.VISIBLE);
                    binding.timer.start(item.getTimeRemaining());
                } else {
                    binding.buy.setVisibility(View.VISIBLE);
                    binding.timer.stop();
                    binding.timer.setVisibility(View.GONE);
                }
                binding.getRoot().setOnClickListener(onClickListener);
            }
        }

        /**
         * Same navigation rules as the small card: show style type 0 opens SaleSingleItemActivity
         * and 1 opens SaleMoreItemActivity, each with the id under "saleId".
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                FragmentActivity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    SaleItemObj.ShowItem item = (SaleItemObj.ShowItem) getListAdapter().getObjItem(position).getShow().get(0);
                    switch (item.getStyle_type()) {
                        case 0:
                            Intent intent = new Intent(activity, SaleSingleItemActivity.class);
                            intent.putExtra("saleId", item.getId());
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(activity, SaleMoreItemActivity.class);
                            intent.putExtra("saleId", item.getId());
                            startActivity(intent);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Two-column row: the left half binds show entry 0 and the right half binds entry 1, each with
     * its own cover, marker, timer, buy view and click listener.
     */
    class SaleItemHolder3 extends RecyclerView.ViewHolder {
        DbSaleItem3Binding binding;

        public SaleItemHolder3(DbSaleItem3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Both original-price views are struck through once at construction, because each half
            // has its own TextView.
            this.binding.itemOrigPriceL.getPaint().setStrikeThruText(true);
            this.binding.itemOrigPriceR.getPaint().setStrikeThruText(true);
        }

        public void onBindView(int position, SaleItemObj saleItemObj) {
            binding.setIndex(position);
            // The show list must hold at least two entries, since get(1) is read below after the
            // left half is bound.
            SaleItemObj.ShowItem item2;

            SaleItemObj.ShowItem item1 = (SaleItemObj.ShowItem) saleItemObj.getShow().get(0);
            if (item1 != null) {
                binding.setItemL(item1);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item1.getCover(), "?type=normal&wf=2"), binding.coverL);
                switch (item1.getType()) {
                    case 1:
                        binding.markerL.setVisibility(View.VISIBLE);
                        binding.markerL.setImageResource(R.drawable.icon_time_limited);
                        break;
                    case 2:
                        binding.markerL.setVisibility(View.VISIBLE);
                        binding.markerL.setImageResource(R.drawable.icon_hot_sale);
                        break;
                    default:
                        binding.markerL.setVisibility(View.GONE);
                        break;
                }
                if (item1.isTimeLimited()) {
                    binding.buyL.setVisibility(View.GONE);
                    binding.timerL.setVisibility(View.VISIBLE);
                    binding.timerL.start(item1.getTimeRemaining());
                } else {
                    binding.buyL.setVisibility(View.VISIBLE);
                    binding.timerL.stop();
                    binding.timerL.setVisibility(View.GONE);
                }
                // Clicks are attached to the left container rather than the root, so each half
                // navigates on its own.
                binding.containerL.setOnClickListener(onClickListenerL);
            }

            // The right half follows the same marker, timer and buy rules as the left, but reads
            // show index 1.
            item2 = (SaleItemObj.ShowItem) saleItemObj.getShow().get(1);
            if (item2 != null) {
                binding.setItemR(item2);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item2.getCover(), "?type=normal&wf=2"), binding.coverR);
                switch (item2.getType()) {
                    case 1:
                        binding.markerR.setVisibility(View.VISIBLE);
                        binding.markerR.setImageResource(R.drawable.icon_time_limited);
                        break;
                    case 2:
                        binding.markerR.setVisibility(View.VISIBLE);
                        binding.markerR.setImageResource(R.drawable.icon_hot_sale);
                        break;
                    default:
                        binding.markerR.setVisibility(View.GONE);
                        break;
                }
                if (item2.isTimeLimited()) {
                    binding.buyR.setVisibility(View.GONE);
                    binding.timerR.setVisibility(View.VISIBLE);
                    binding.timerR.start(item2.getTimeRemaining());
                } else {
                    binding.buyR.setVisibility(View.VISIBLE);
                    binding.timerR.stop();
                    binding.timerR.setVisibility(View.GONE);
                }
                binding.containerR.setOnClickListener(onClickListenerR);
            }
        }

        /**
         * The left and right listeners differ only in the show index they read, 0 or 1. Both take
         * the row position from the tapped container's tag.
         */
        View.OnClickListener onClickListenerL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                FragmentActivity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    SaleItemObj.ShowItem item = (SaleItemObj.ShowItem) getListAdapter().getObjItem(position).getShow().get(0);
                    switch (item.getStyle_type()) {
                        case 0:
                            Intent intent = new Intent(activity, SaleSingleItemActivity.class);
                            intent.putExtra("saleId", item.getId());
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(activity, SaleMoreItemActivity.class);
                            intent.putExtra("saleId", item.getId());
                            startActivity(intent);
                            break;
                    }
                }
            }
        };

        View.OnClickListener onClickListenerR = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                FragmentActivity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    // Index 1 matches the right half bound in onBindView. A tap on the right card
                    // of row 3 opens the second show item of row 3.
                    SaleItemObj.ShowItem item = (SaleItemObj.ShowItem) getListAdapter().getObjItem(position).getShow().get(1);
                    switch (item.getStyle_type()) {
                        case 0:
                            Intent intent = new Intent(activity, SaleSingleItemActivity.class);
                            intent.putExtra("saleId", item.getId());
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(activity, SaleMoreItemActivity.class);
                            intent.putExtra("saleId", item.getId());
                            startActivity(intent);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Holds the image slider at the top of the list. It keeps the slider objects so that a tapped
     * image can be mapped back to its data.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageSliderView imageSliderView;
        List<SliderItemObj> sliders;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout must contain an ImageSliderView with id imgSlider, or this cast
            // fails.
            imageSliderView = (ImageSliderView) itemView.findViewById(R.id.imgSlider);
        }

        public void onBindView(List<SliderItemObj> sliders) {
            // The list is stored because the click listener below indexes into it. The images list
            // is built in the same order, so slider position i matches sliders element i.
            this.sliders = sliders;
            List<String> images = new ArrayList<>();
            for (SliderItemObj item : sliders) {
                images.add(item.getCover());
            }
            imageSliderView.init(images);
            // The listener is set again on every rebind. The slider field it reads is the one
            // assigned just above.
            imageSliderView.setImgClickListener(imgClickListener);
        }

        ImageSliderView.ImgClickListener imgClickListener = new ImageSliderView.ImgClickListener() {
            @Override
            public void onImgClick(int position) {
                // Assumes the slider reports a position within the stored list.
                SliderItemObj item = sliders.get(position);

                // Slider type picks the screen: 1 opens a case, 20 to 22 open a video, 10 an
                // article, 30 a topic, 40 a custom car, and 100 loads the wap URL in a web view.
                // Any other type does nothing. For example, type 21 opens VideoActivity with the
                // wap URL, the id and 21 as the video type.
                switch (item.getType()) {
                    case 1: // case
                    {
                        Intent intent = new Intent(getActivity(), CaseActivity.class);
                        intent.putExtra("caseId", item.getId());
                        startActivity(intent);
                    }
                    break;
                    case 20: // video
                    case 21: // video
                    case 22: // video
                    {
                        Intent intent = new Intent(getActivity(), VideoActivity.class);
                        // The video screen gets the wap URL together with the id and the raw type,
                        // so it can tell the three video types apart.
                        intent.putExtra("url", item.getWap());
                        intent.putExtra("videoId", item.getId());
                        intent.putExtra("videoType", item.getType());
                        startActivity(intent);
                    }
                    break;
                    case 10: // article
                    {
                        Intent intent = new Intent(getActivity(), ArticleActivity.class);
                        intent.putExtra("articleId", item.getId());
                        startActivity(intent);
                    }
                    break;
                    case 30: // topic
                    {
                        Intent intent = new Intent(getActivity(), TopicActivity.class);
                        intent.putExtra("topicId", item.getId());
                        startActivity(intent);
                    }
                    break;
                    case 40: // custom car
                    {
                        Intent intent = new Intent(getActivity(), CustomCarDetailActivity.class);
                        intent.putExtra("customCarId", item.getId());
                        startActivity(intent);
                    }
                    break;
                    case 100: { // 外链
                        Intent intent = new Intent(getActivity(), WebViewShareActivity.class);
                        // Only the wap URL is passed for an external link. The slider item's id is
                        // not used for this type.
                        intent.putExtra("url", item.getWap());
                        startActivity(intent);
                    }
                    break;
                }
            }
        };
    }

}
