/*
 * Shows a paged, pull-to-refresh list that mixes cases, articles, videos, ads and custom cars from
 * one server list call, filtered by type, series and city and sorted by a chosen field. Both
 * refresh and load-more send the pager's page and the four filter fields to getMixListBy and hand
 * the response to the base fragment's callback. MyAdapter sends view creation and binding back to
 * this fragment, which picks a data-binding holder from each item's numeric type. Holders load
 * cover and avatar images and attach shared click listeners. Those listeners read a row position,
 * article id or designer from the clicked view's tag and open the matching screen.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbAdItemBinding;
import com.torteren.velvivio.databinding.DbArticleItemBinding;
import com.torteren.velvivio.databinding.DbCaseItemBinding;
import com.torteren.velvivio.databinding.DbCustomCarItemBinding;
import com.torteren.velvivio.databinding.DbVideoItemBinding;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.AdItemObj;
import com.torteren.velvivio.web.entity.ArticleItemObj;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.entity.CustomCarItemObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.PageItemObj;
import com.torteren.velvivio.web.entity.VideoItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

/**
 * Typed on the list response and its PageItemObj rows. The base class owns the pager, the refresh
 * cycle and the adapter returned by onCreateListAdapter.
 */
public class MixListByTagFragment extends PtrListRecyclerFragment<BaseListResult<PageItemObj>, PageItemObj> {

    /**
     * Values meant for refreshOrder. They are sent to the server unchanged as the sort field name.
     */
    public static final String SORT_BY_TIME = "create_time";
    public static final String SORT_BY_DEFAULT = "sort";

    /**
     * Filter state read on every request. The setters below only store values, so a change takes
     * effect on the next refresh or load-more, not at once.
     */
    int seriesId = 0;
    String cityName = "";
    String typeName = "";
    String sortField = SORT_BY_DEFAULT;
    private static final int DEFAULT_SERIES_ID = 0;
    private static final String DEFAULT_CITY = "";
    private static final String DEFAULT_TYPE = "";

    /**
     * Makes the same call as onLoadMoreRequest; only the page number taken from the pager tells
     * the two apart, so every page is fetched with the filters current at that moment.
     */
    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<PageItemObj>> callback) {
        VelviVioBaseClient.interfaces().getMixListBy(pager.getCurrentPage(), pager.getPageCount(), typeName, seriesId, cityName, sortField).enqueue(callback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<PageItemObj>> callback) {
        VelviVioBaseClient.interfaces().getMixListBy(pager.getCurrentPage(), pager.getPageCount(), typeName, seriesId, cityName, sortField).enqueue(callback);

    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<PageItemObj> adapter) {
        RecyclerView.ViewHolder holder = null;
        // The view type is the item's own type from MyAdapter.getViewType, and each of 1 to 5
        // inflates its own layout. Passing false for attach leaves adding the row view to
        // RecyclerView itself.
        switch (viewType) {
            case 1: // case
                ViewDataBinding binding1 = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_case_item, parent, false);
                holder = new CaseViewHolder(binding1);
                break;
            case 2: // article
                ViewDataBinding binding2 = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_article_item, parent, false);
                holder = new ArticleViewHolder(binding2);
                break;
            case 3: // video
                ViewDataBinding binding3 = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_video_item, parent, false);
                holder = new VideoViewHolder(binding3);
                break;
            case 4: // ad
                ViewDataBinding binding4 = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_ad_item, parent, false);
                holder = new AdViewHolder(binding4);
                break;
            case 5: // custom car
                ViewDataBinding binding5 = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_custom_car_item, parent, false);
                holder = new CustomCarViewHolder(binding5);
                break;
        }

        return holder;
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<PageItemObj> adapter) {
        // The type is read again from the item at this position, and each cast below relies on the
        // holder having been created for that same type. Example: an item of type 3 got a
        // VideoViewHolder, so only its getVideo() payload is read and bound.
        int viewType = adapter.getViewType(position);
        PageItemObj obj = adapter.getObjItem(position);
        switch (viewType) {
            case 1: // case
                ((CaseViewHolder) holder).bindView(position, obj.getModi_case());
                break;
            case 2: // article
                ((ArticleViewHolder) holder).bindView(obj.getArticle());
                break;
            case 3: // video
                ((VideoViewHolder) holder).bindView(obj.getVideo(), position);
                break;
            case 4: // ad
                ((AdViewHolder) holder).bindView(obj.getAd(), position);
                break;
            case 5: // custom car
                ((CustomCarViewHolder)holder).bindView(position,obj.getCc());
                break;

        }
    }

    /**
     * The no-argument overloads reset a filter to its default constant. Like the other setters,
     * they trigger no reload.
     */
    public void filterByCity( ){
        filterByCity(DEFAULT_CITY);
    }
    public void filterByCity(String city) {
        cityName = city;
    }

    public void filterBySeries(){
        filterBySeries(DEFAULT_SERIES_ID);
    }
    public void filterBySeries(int series_id) {
        seriesId = series_id;
    }

    public void filterByType(String type) {
        typeName = type;
    }

    /**
     * Unlike the filter setters, a new order reloads at once through manuallyRefresh, so any
     * filters set earlier are sent with this refresh as well.
     */
    public void refreshOrder(String by) {
        sortField = by;
        manuallyRefresh();
    }

    @Override
    protected PtrListAdapter<PageItemObj> onCreateListAdapter() {
        return new MyAdapter(getActivity());
    }

    /**
     * Binds an ad row: the item and position go into the binding, and when the ad exists its cover
     * is loaded and both root and image open it on click.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        DbAdItemBinding viewDataBinding;

        public AdViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbAdItemBinding) binding;
        }

        public void bindView(AdItemObj item, int position) {
            viewDataBinding.setVariable(1, item);
            viewDataBinding.setIndex(position);
            if (item != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), ""), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);

                //响应
                viewDataBinding.getRoot().setOnClickListener(adItemClickListener);
                viewDataBinding.image.setOnClickListener(adItemClickListener);
            }
        }

    }

    /**
     * Hides the avatar while it loads and shows it once loaded. SimpleImageLoadingListener leaves
     * failure and cancel as no-ops, so an avatar whose load fails stays hidden.
     */
    ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            view.setVisibility(View.VISIBLE);
        }

    };
    /**
     * The clicked view's tag must hold the Integer row position. The item at that position
     * supplies the case id and title passed to CaseActivity, after an analytics event.
     */
    View.OnClickListener caseItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PublicUtils.onEvent(getActivity(), "main_to_detail");
            int position = (int) v.getTag();
            PageItemObj item = getListAdapter().getObjItem(position);
            Intent intent = new Intent(getActivity(), CaseActivity.class);
            intent.putExtra("caseId", item.getModi_case().getId());
            intent.putExtra("title", item.getModi_case().getTitle());
            startActivity(intent);
        }

    };

    /**
     * Same steps as the case listener, but the custom car's id and title go to
     * CustomCarDetailActivity.
     */
    View.OnClickListener customCarItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PublicUtils.onEvent(getActivity(), "main_to_detail");
            int position = (int) v.getTag();
            PageItemObj item = getListAdapter().getObjItem(position);
            Intent intent = new Intent(getActivity(), CustomCarDetailActivity.class);
            intent.putExtra("customCarId", item.getCc().getId());
            intent.putExtra("title", item.getCc().getTitle());
            startActivity(intent);
        }

    };

    /**
     * The tag is the Designer that the article, case and custom car holders set on their avatar.
     * The designer travels through the app's intent params, not the Intent. The avatar's position
     * and size go as extras, and overridePendingTransition(0, 0) turns off the default activity
     * transition.
     */
    View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Designer designer = (Designer) v.getTag();

            getBaseActivity().getApp().setIntentParams("designer", designer);
            // getLocationInWindow writes x into index 0 and y into index 1.
            int location[] = new int[2];
            v.getLocationInWindow(location);

            Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
            intent.putExtra("withAnim", true);
            intent.putExtra("fromLocation", location);
            intent.putExtra("width", v.getWidth());
            intent.putExtra("height", v.getHeight());
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    };

    /**
     * Binds a video row: item and position go into the binding, and the cover is loaded only when
     * a video exists.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        DbVideoItemBinding viewDataBinding;

        public VideoViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbVideoItemBinding) binding;

        }

        public void bindView(VideoItemObj item, int position) {
            // The binding is set even for a null item, so a recycled holder does not keep the
            // previous row's video.
            viewDataBinding.setVariable(1, item);
            viewDataBinding.setIndex(position);
            if (item != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
            }
            // These listeners are attached only when item is non-null, so a row without a video
            // does not reach the video listener.
            View.OnClickListener listener = item != null ? videoItemClickListener : null;
            viewDataBinding.play.setOnClickListener(listener);
            viewDataBinding.getRoot().setOnClickListener(listener);
        }



    }

    /**
     * Reads the row position from the tag, logs an analytics event, and passes the video's wap
     * url, id and type to VideoActivity.
     */
    View.OnClickListener videoItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PublicUtils.onEvent(getActivity(), "main_to_video");
            int position = (int) v.getTag();
            PageItemObj item = getListAdapter().getObjItem(position);

            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("url", item.getVideo().getWap());
            intent.putExtra("videoId", item.getVideo().getId());
            intent.putExtra("videoType", item.getVideo().getType());
            startActivity(intent);
        }

    };

    /**
     * Opens the ad's wap url in WebViewShareActivity. No analytics event is sent here, unlike the
     * other row listeners.
     */
    View.OnClickListener adItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            PageItemObj item = getListAdapter().getObjItem(position);
            Intent intent = new Intent(getActivity(), WebViewShareActivity.class);
            intent.putExtra("url", item.getAd().getWap());
            startActivity(intent);

        }
    };

    /**
     * Unlike the other holders it stores no index. The root's tag carries the article id, which
     * the holder's own listener passes to ArticleActivity.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        DbArticleItemBinding viewDataBinding;

        public ArticleViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbArticleItemBinding) binding;

        }

        public void bindView(ArticleItemObj item) {
            viewDataBinding.setVariable(20, item);
            if (item != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                // The avatar loads through imageLoadingListener, so it stays hidden until its
                // bitmap arrives. Its tag is the article's designer, which avatarOnclickListener
                // reads.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"), viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            }
            // A null article leaves the root untagged and without a click listener.
            viewDataBinding.getRoot().setTag(item != null ? item.getId() : null);
            viewDataBinding.getRoot().setOnClickListener(item != null ? itemClickListener : null);
        }

        /**
         * Each holder creates its own listener instance. The tag is cast to int, so it must be the
         * Integer id set in bindView.
         */
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUtils.onEvent(getActivity(), "main_to_article");
                int id = (int) v.getTag();
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("articleId", id);
                startActivity(intent);
            }

        };

    }


    /**
     * Binds a case row: item and position go into the binding, and a null case hides the whole
     * row.
     */
    class CaseViewHolder extends RecyclerView.ViewHolder {

        DbCaseItemBinding viewDataBinding;

        public CaseViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbCaseItemBinding) binding;

        }

        public void bindView(int position, CaseItemObj item) {
            viewDataBinding.setVariable(14, item);
            viewDataBinding.setIndex(position);
            if (item != null) {
                // Visibility is set in both branches because holders are recycled. A holder hidden
                // for a null case must be shown again when it is bound to a real one.
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"), viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            } else {
                viewDataBinding.getRoot().setVisibility(View.GONE);
            }
            //响应
            if (getItemViewType() == 1) {
                viewDataBinding.getRoot().setOnClickListener(caseItemClickListener);
            }else if (getItemViewType() == 5) {
                viewDataBinding.getRoot().setOnClickListener(customCarItemClickListener);
            }

        }

    }

    /**
     * Follows the same bind steps as CaseViewHolder, but sets the item through the custom car
     * binding's typed setItem.
     */
    class CustomCarViewHolder extends RecyclerView.ViewHolder {

        DbCustomCarItemBinding viewDataBinding;

        public CustomCarViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbCustomCarItemBinding) binding;

        }

        public void bindView(int position, CustomCarItemObj item) {
            viewDataBinding.setItem(item);
            viewDataBinding.setIndex(position);
            if (item != null) {
                // As with cases, the row is shown again on each non-null bind because a recycled
                // holder may have been hidden.
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"), viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            } else {
                viewDataBinding.getRoot().setVisibility(View.GONE);
            }
            //响应
            if (getItemViewType() == 1) {
                viewDataBinding.getRoot().setOnClickListener(caseItemClickListener);
            }else if (getItemViewType() == 5) {
                viewDataBinding.getRoot().setOnClickListener(customCarItemClickListener);
            }

        }

    }

    /**
     * Sends creation and binding back to the fragment and reports each item's type as its view
     * type. That type is the key both onAdapterCreateView and onAdapterBindView switch on.
     */
    class MyAdapter extends PtrListAdapter<PageItemObj> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getViewType(int position) {
            // Example: an item whose getType() is 4 gets view type 4, so it is inflated from
            // db_ad_item into an AdViewHolder and bound with getAd().
            return getObjItem(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            return onAdapterCreateView(parent, viewType, this);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            onAdapterBindView(holder, position, this);
        }
    }


}
