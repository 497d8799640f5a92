/*
 * Shows a pull-to-refresh feed of mixed items (cases, articles, videos, ads and custom cars) in a
 * RecyclerView. Pages come from getMixList, filtered by the current brand, series, type and city,
 * and tapping a row, avatar or tag opens another screen. The adapter asks each PageItemObj for its
 * type and hands view creation and binding back to this fragment, which picks a holder for each
 * type; click listeners shared by all rows find their item through the clicked view's tag. After
 * the first page request completes, two batches of native ads are requested. Article rows then
 * place those ads at randomly spaced positions recorded in positionMap, with a banner ad in row 0
 * until it is closed. The public filter methods change the filter state and schedule a refresh one
 * second later.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MixListByTagActivity;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.other.SpacesItemDecoration;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.config.DataType;
import com.torteren.velvivio.databinding.DbAdItemBinding;
import com.torteren.velvivio.databinding.DbArticleItemBinding;
import com.torteren.velvivio.databinding.DbCaseItemBinding;
import com.torteren.velvivio.databinding.DbCustomCarItemBinding;
import com.torteren.velvivio.databinding.DbVideoItemBinding;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.StringUtils;
import com.torteren.velvivio.utils.ThreadUtil;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.views.widget.Navigator;
import com.torteren.velvivio.web.entity.AdItemObj;
import com.torteren.velvivio.web.entity.ArticleItemObj;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.entity.CustomCarItemObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.PageItemObj;
import com.torteren.velvivio.web.entity.VideoItemObj;
import com.torteren.velvivio.web.entity.JalvoRixBannerObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.IJalvoRixNativeAdView;
import com.jalvorix.ad.sdk.JalvoRixBanner;
import com.jalvorix.ad.sdk.JalvoRixBannerListener;
import com.jalvorix.ad.sdk.JalvoRixFeedTemplate;
import com.jalvorix.ad.sdk.JalvoRixFeedTemplateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * The type arguments are the page response type passed to the request callbacks and the element
 * type held by the list adapter.
 */
public class MainFragment extends PtrListRecyclerFragment<BaseListResult<PageItemObj>, PageItemObj> {

    /**
     * Log tag for the ad failure log and the positionMap debug log.
     */
    private String TAG = "way";

    @Override
    protected RecyclerView.LayoutManager initLayoutManager(RecyclerView rhsListView) {
        // Builds a vertical linear layout manager and adds a spacing decoration of 0 to the list
        // it is given.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        int navTopSize = getActivity().getResources().getDimensionPixelSize(R.dimen.nav_top_height);
        int filterBoxSize = getActivity().getResources().getDimensionPixelSize(R.dimen.filter_bar_height);

        rhsListView.addItemDecoration(new SpacesItemDecoration(0));
        return layoutManager;
    }

    Navigator navigator;
    LinearLayout searchBtn, goSearchBtn, customCar;
    DrawerLayout drawerLayout;
    FrameLayout subView;

    /**
     * Selector labels showing the current series, type and city filters, kept in step by the
     * filterBy methods below.
     */
    TextView seriesSel, typeSel, citySel;
    /**
     * Filter state sent with every page request. Zero ids and empty strings are the defaults and
     * mean that filter is left out of the request.
     */
    int brandId = DEFAULT_BRAND_ID;
    int seriesId = DEFAULT_SERIES_ID;
    String cityName = DEFAULT_CITY;
    String typeName = DEFAULT_TYPE;

    private static final int DEFAULT_SERIES_ID = 0;
    private static final int DEFAULT_BRAND_ID = 0;
    private static final String DEFAULT_TYPE = "";
    private static final String DEFAULT_CITY = "";
    /**
     * Looks up views after the base class has set up its own. The drawer starts locked closed so a
     * swipe cannot open it; the listener added in initEvent unlocks it only while it is open.
     */
    @Override
    protected void initView() {
        super.initView();
        navigator = new Navigator(getActivity(), findViewById(R.id.activity_main_navigator));
        searchBtn = (LinearLayout) findViewById(R.id.activity_main_search_btn);
        goSearchBtn = (LinearLayout) findViewById(R.id.go_search);
        customCar = (LinearLayout) findViewById(R.id.custom_car);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        subView = (FrameLayout) findViewById(R.id.sub_view);

        seriesSel = (TextView) findViewById(R.id.series_sel);
        typeSel = (TextView) findViewById(R.id.type_sel);
        citySel = (TextView) findViewById(R.id.city_sel);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);



    }

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<PageItemObj>> pCallback) {
        // Registers the ad-loading hook on the callback before the request is enqueued, so it is
        // in place whenever the response arrives. Each filter is sent as null when it is at its
        // default, so brandId 0 with seriesId 12 sends brand null and series "12", and a type that
        // StringUtils.isEmptyIgnoreBlank accepts is sent as null.
        onRequestCompleteProcess(pCallback);
        VelviVioBaseClient.interfaces().getMixList(pager.getCurrentPage(), pager.getPageCount(), StringUtils.isEmptyIgnoreBlank(typeName) ? null : typeName, (brandId != DEFAULT_BRAND_ID) ? Integer.toString(brandId) : null, (seriesId != DEFAULT_SERIES_ID) ? Integer.toString(seriesId) : null, StringUtils.isEmptyIgnoreBlank(cityName) ? null : cityName).enqueue(pCallback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<PageItemObj>> pCallback) {
        // Same request as a refresh; the pager decides which page is fetched, and the ad hook
        // registered here does nothing once the first ad load has run.
        onRequestCompleteProcess(pCallback);
        VelviVioBaseClient.interfaces().getMixList(pager.getCurrentPage(), pager.getPageCount(), StringUtils.isEmptyIgnoreBlank(typeName) ? null : typeName, (brandId != DEFAULT_BRAND_ID) ? Integer.toString(brandId) : null, (seriesId != DEFAULT_SERIES_ID) ? Integer.toString(seriesId) : null, StringUtils.isEmptyIgnoreBlank(cityName) ? null : cityName).enqueue(pCallback);
    }

    // view types: 1 case, 2 article, 3 video, 4 ad, 5 custom car, 6 feed ad, 7 banner ad
    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int type, PtrListAdapter<PageItemObj> adapter) {
        // The holder follows the type reported by MyAdapter.getViewType. Types 6 and 7 inflate the
        // same ad layout without data binding; the others inflate a data-bound layout with
        // attachToParent false, because RecyclerView attaches the row view itself.
        switch (type) {
            case 1: {
                ViewDataBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_case_item, parent, false);
                return new CaseViewHolder(binding);
            }
            case 2: {
                ViewDataBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_article_item, parent, false);
                return new ArticleViewHolder(binding);
            }
            case 3: {
                ViewDataBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_video_item, parent, false);
                return new VideoViewHolder(binding);
            }
            case 4: {
                ViewDataBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_ad_item, parent, false);
                return new AdViewHolder(binding);
            }
            case 5: {
                ViewDataBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_custom_car_item, parent, false);
                return new CustomCarViewHolder(binding);
            }
            case 6: {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.zhao_cai_ad_item, parent, false);
                return new JalvoRixAdViewHolder(view);
            }
            case 7: {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.zhao_cai_ad_item, parent, false);
                return new JalvoRixBannerAdViewHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<PageItemObj> adapter) {
        // Every bind restores wrap-content height on the recycled row before its content is set.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int viewType = adapter.getViewType(position);
        PageItemObj pageItemObj = adapter.getObjItem(position);
        // Only types 1 to 5 get data here, so a row of type 6 or 7 keeps what its holder was
        // created with. The part of PageItemObj that matches the type is passed on, and each
        // holder handles a null part in its own way.
        switch (viewType) {
            case 1:
                ((CaseViewHolder) holder).bindView(position, pageItemObj.getModi_case());
                break;
            case 2:
                ((ArticleViewHolder) holder).bindView(pageItemObj.getArticle(), position);
                break;
            case 3:
                ((VideoViewHolder) holder).bindView(pageItemObj.getVideo(), position);
                break;
            case 4:
                ((AdViewHolder) holder).bindView(pageItemObj.getAd(), position);
                break;
            case 5:
                ((CustomCarViewHolder) holder).bindView(position, pageItemObj.getCc());
                break;
        }
    }

    /**
     * Adapter whose view type is the type field of each PageItemObj, so the server data decides
     * which holder a row gets; creating and binding go back to the fragment's methods.
     */
    class MyAdapter extends PtrListAdapter<PageItemObj> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getViewType(int position) {
            return getObjItem(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int type) {
            return onAdapterCreateView(parent, type, MyAdapter.this);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            onAdapterBindView(holder, position, MyAdapter.this);
        }

    }

    /**
     * Video row: binds the item and its position into the layout and loads the cover with a size
     * parameter appended to its URL.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        DbVideoItemBinding viewDataBinding;

        public VideoViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbVideoItemBinding) binding;
        }

        public void bindView(VideoItemObj item, int index) {
            viewDataBinding.setVariable(1, item);
            viewDataBinding.setIndex(index);
            if (item != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
            }
            // A null item clears both listeners, so a recycled row that held a video does not keep
            // opening it.
            View.OnClickListener listener = item != null ? videoItemClickListener : null;
            viewDataBinding.play.setOnClickListener(listener);
            viewDataBinding.getRoot().setOnClickListener(listener);
        }
    }

    /**
     * Finds the row's item by casting the clicked view's tag to an int adapter position; a missing
     * or non-Integer tag would throw. After logging the event, sends the video's wap URL, id and
     * type to VideoActivity.
     */
    View.OnClickListener videoItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PublicUtils.onEvent(getActivity(),"main_to_video");
            int adapterPosi = (int) view.getTag();
            PageItemObj pageItemObj = (PageItemObj) getListAdapter().getObjItem(adapterPosi);

            Intent intent = new Intent(MainFragment.this.getActivity(), VideoActivity.class);
            intent.putExtra("url", pageItemObj.getVideo().getWap());
            intent.putExtra("videoId", pageItemObj.getVideo().getId());
            intent.putExtra("videoType", pageItemObj.getVideo().getType());
            startActivity(intent);
        }
    };


    class AdViewHolder extends RecyclerView.ViewHolder {
        DbAdItemBinding viewDataBinding;

        public AdViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbAdItemBinding) binding;
        }

        /**
         * Listeners are set only when the ad item is present, and the cover is loaded with no
         * extra URL parameters.
         */
        public void bindView(AdItemObj adItemObj, int index) {
            viewDataBinding.setVariable(1, adItemObj);
            viewDataBinding.setIndex(index);
            if (adItemObj != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(adItemObj.getCover(),""), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                viewDataBinding.getRoot().setOnClickListener(adItemClickListener);
                viewDataBinding.image.setOnClickListener(adItemClickListener);
            }
        }
    }

    /**
     * Opens the ad's wap URL in WebViewShareActivity, finding the item through the int position
     * held in the clicked view's tag.
     */
    View.OnClickListener adItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int adapterPosi = (int) view.getTag();
            PageItemObj pageItemObj = (PageItemObj) getListAdapter().getObjItem(adapterPosi);

            Intent intent = new Intent(MainFragment.this.getActivity(), WebViewShareActivity.class);
            intent.putExtra("url", pageItemObj.getAd().getWap());
            startActivity(intent);
        }
    };


    class ArticleViewHolder extends RecyclerView.ViewHolder {
        DbArticleItemBinding viewDataBinding;

        /**
         * The filter listeners are attached once per holder; each bind only refreshes the tags
         * they read.
         */
        public ArticleViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbArticleItemBinding) binding;
            viewDataBinding.modelName.setOnClickListener(onSeriesClick);
            viewDataBinding.className.setOnClickListener(onTypeClick);
            viewDataBinding.city.setOnClickListener(onCityClick);
        }

        public void bindView(ArticleItemObj articleItemObj, int index) {
            viewDataBinding.setVariable(20, articleItemObj);
            if (articleItemObj != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(articleItemObj.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                // The avatar goes through imageLoadingListener, so it stays hidden until its image
                // has loaded.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(articleItemObj.getNr().getAvatar(), "?type=u200&wf=2"), viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                // avatarOnclickListener casts this tag to Designer.
                viewDataBinding.avatar.setTag(articleItemObj.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
                // In this row the root tag is the article id rather than a position, and
                // itemClickListener reads it that way.
                viewDataBinding.getRoot().setTag(articleItemObj.getId());
                viewDataBinding.getRoot().setOnClickListener(itemClickListener);

                // Two keyed tags on the same view: onSeriesClick reads the series id under
                // R.id.model_name and the car name under R.id.class_name.
                viewDataBinding.modelName.setTag(R.id.model_name, articleItemObj.getModi_car_series_id());
                viewDataBinding.modelName.setTag(R.id.class_name, articleItemObj.getModi_car_name());
                viewDataBinding.className.setTag(articleItemObj.getModi_class_name());
                viewDataBinding.city.setTag(articleItemObj.getCity_name());
            }

            // Runs on every bind, even for a null item, so the row's ad container is filled, shown
            // or hidden for this position each time.
            loadZhaiCaiAd(itemView, index);
        }

        /**
         * Opens ArticleActivity with the article id taken from the root tag set in bindView.
         */
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicUtils.onEvent(getActivity(),"main_to_article");
                int articleId = (int) view.getTag();
                Intent intent = new Intent(MainFragment.this.getActivity(), ArticleActivity.class);
                intent.putExtra("articleId", articleId);
                startActivity(intent);
            }
        };
    }

    class CaseViewHolder extends RecyclerView.ViewHolder {
        DbCaseItemBinding viewDataBinding;

        public CaseViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbCaseItemBinding) binding;
            viewDataBinding.modelName.setOnClickListener(onSeriesClick);
            viewDataBinding.className.setOnClickListener(onTypeClick);
            viewDataBinding.city.setOnClickListener(onCityClick);
        }

        /**
         * A null item hides the whole row and returns before any listener or tag is set, so those
         * keep their earlier values on a recycled view.
         */
        public void bindView(int pos, CaseItemObj item) {
            viewDataBinding.setVariable(14, item);
            viewDataBinding.setIndex(pos);
            if (item != null) {
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"), viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            } else {
                viewDataBinding.getRoot().setVisibility(View.GONE);
                return;
            }

            // The root listener depends on the holder's current view type: 1 opens the case, 5
            // opens the custom car, and any other type sets none.
            if (getItemViewType() == 1) {
                viewDataBinding.getRoot().setOnClickListener(caseItemClickListener);
            } else if (getItemViewType() == 5) {
                viewDataBinding.getRoot().setOnClickListener(customCarItemClickListener);
            }

            viewDataBinding.modelName.setTag(R.id.model_name, item.getModi_car_series_id());
            viewDataBinding.modelName.setTag(R.id.class_name, item.getModi_car_name());
            viewDataBinding.className.setTag(item.getModi_class_name());
            viewDataBinding.city.setTag(item.getCity_name());
        }
    }

    class CustomCarViewHolder extends RecyclerView.ViewHolder {
        DbCustomCarItemBinding viewDataBinding;

        public CustomCarViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbCustomCarItemBinding) binding;
            viewDataBinding.modelName.setOnClickListener(onSeriesClick);
            viewDataBinding.className.setOnClickListener(onTypeClick);
            viewDataBinding.city.setOnClickListener(onCityClick);
        }

        /**
         * Same flow as CaseViewHolder.bindView, with the item set through setItem instead of a
         * numbered variable.
         */
        public void bindView(int pos, CustomCarItemObj item) {
            viewDataBinding.setItem(item);
            viewDataBinding.setIndex(pos);
            if (item != null) {
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"), viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            } else {
                viewDataBinding.getRoot().setVisibility(View.GONE);
                return;
            }

            if (getItemViewType() == 1) {
                viewDataBinding.getRoot().setOnClickListener(caseItemClickListener);
            } else if (getItemViewType() == 5) {
                viewDataBinding.getRoot().setOnClickListener(customCarItemClickListener);
            }

            viewDataBinding.modelName.setTag(R.id.model_name, item.getModi_car_series_id());
            viewDataBinding.modelName.setTag(R.id.class_name, item.getModi_car_name());
            viewDataBinding.className.setTag(item.getModi_class_name());
            viewDataBinding.city.setTag(item.getCity_name());
        }
    }

    /**
     * Hides the target view while its image loads and shows it when loading completes. A failed or
     * cancelled load leaves it hidden, because SimpleImageLoadingListener's other callbacks do
     * nothing.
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
     * Opens CaseActivity with the case id and title of the item at the position held in the
     * clicked view's tag.
     */
    View.OnClickListener caseItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PublicUtils.onEvent(getActivity(),"main_to_detail");
            int adapterPosi = (int) view.getTag();
            PageItemObj pageItemObj = (PageItemObj) getListAdapter().getObjItem(adapterPosi);

            Intent intent = new Intent(getActivity(), CaseActivity.class);
            intent.putExtra("caseId", pageItemObj.getModi_case().getId());
            intent.putExtra("title", pageItemObj.getModi_case().getTitle());
            startActivity(intent);
        }
    };

    /**
     * Same steps as caseItemClickListener, but for the custom car part, and it opens
     * CustomCarDetailActivity.
     */
    View.OnClickListener customCarItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PublicUtils.onEvent(getActivity(),"main_to_detail");
            int adapterPosi = (int) view.getTag();
            PageItemObj pageItemObj = (PageItemObj) getListAdapter().getObjItem(adapterPosi);

            Intent intent = new Intent(getActivity(), CustomCarDetailActivity.class);
            intent.putExtra("customCarId", pageItemObj.getCc().getId());
            intent.putExtra("title", pageItemObj.getCc().getTitle());
            startActivity(intent);
        }
    };

    View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The designer is passed through the app object under the key "designer" rather than
            // as an intent extra.
            Designer item = (Designer) v.getTag();
            getBaseActivity().getApp().setIntentParams("designer", item);
            int[] startingLocation = new int[2];
            // The avatar's position in the window and its size go to the next screen as extras,
            // together with withAnim set to true; overridePendingTransition(0, 0) then turns off
            // the default activity transition.
            v.getLocationInWindow(startingLocation);
            Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
            intent.putExtra("withAnim", true);
            intent.putExtra("fromLocation", startingLocation);
            intent.putExtra("width", v.getWidth());
            intent.putExtra("height", v.getHeight());
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    };

    // filter extra: 0 series, 1 type, 2 city
    View.OnClickListener onSeriesClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both tags come from a row's bindView; unboxing a missing series id tag would throw.
            int carId = (int) view.getTag(R.id.model_name);
            String carName = (String) view.getTag(R.id.class_name);

            Intent intent = new Intent(getActivity(), MixListByTagActivity.class);
            intent.putExtra("filter", 0);
            intent.putExtra("seriesId", carId);
            intent.putExtra("seriesName", carName);
            startActivity(intent);
        }
    };

    View.OnClickListener onTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This local shadows the typeName field. Only the tag value is sent to the new screen,
            // and the fragment's own type filter stays as it was.
            String typeName = (String) view.getTag();

            Intent intent = new Intent(getActivity(), MixListByTagActivity.class);
            intent.putExtra("filter", 1);
            intent.putExtra("type", typeName);
            startActivity(intent);
        }
    };

    View.OnClickListener onCityClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This local shadows the cityName field, so the fragment's own city filter is
            // untouched.
            String cityName = (String) view.getTag();

            Intent intent = new Intent(getActivity(), MixListByTagActivity.class);
            intent.putExtra("filter", 2);
            intent.putExtra("city", cityName);
            startActivity(intent);
        }
    };


    /**
     * Copies the current type and city labels into static fields of DataType. The labels may hold
     * placeholder text rather than a chosen value.
     */
    public void getText(){
        DataType.modifiedType = typeSel.getText().toString();
        DataType.city = citySel.getText().toString();
    }

    /**
     * Opens the drawer from the right. Because the drawer is locked closed, a swipe cannot open
     * it, so this call opens it, and onDrawerOpened then unlocks it.
     */
    public void openDrawerLayout(){
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    public void closeDrawerLayout(){
        drawerLayout.closeDrawers();
    }

    /**
     * These clicks are handled by the host activity, so it must implement View.OnClickListener or
     * these casts throw ClassCastException.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        searchBtn.setOnClickListener((View.OnClickListener) getActivity());
        goSearchBtn.setOnClickListener((View.OnClickListener) getActivity());
        customCar.setOnClickListener((View.OnClickListener) getActivity());
        seriesSel.setOnClickListener((View.OnClickListener) getActivity());
        typeSel.setOnClickListener((View.OnClickListener) getActivity());
        citySel.setOnClickListener((View.OnClickListener) getActivity());

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open, so the user can swipe it closed.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocks on close, then keeps calling popBackStackImmediate until it returns
                // false, which empties the activity's fragment back stack after each close.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                while(((FragmentActivity) getActivity()).getSupportFragmentManager().popBackStackImmediate());
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Clears the city filter. The inner call sets the label to the empty default, so the
     * placeholder text has to be set after it.
     */
    public void filterByCity(){
        filterByCity(DEFAULT_CITY);
        citySel.setText(R.string.chengshi);
    }

    /**
     * Stores the city and shows it, then refreshes after 1000 ms on the UI thread; the list
     * reloads with the new filter only when that delayed refresh runs.
     */
    public void filterByCity(String city){
        cityName = city;
        citySel.setText(city);
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                manuallyRefresh();
            }
        }, 1000l);

    }

    /**
     * Resets brand and series to 0, which leaves both out of the request, and shows the
     * placeholder series label.
     */
    public void filterBySeries(){
        filterBySeries(DEFAULT_BRAND_ID, DEFAULT_SERIES_ID, getString(R.string.chexing));
    }

    /**
     * Changes only the series id; the brand id and the series label stay as they were.
     */
    public void filterBySeries(int seriesId){
        this.seriesId = seriesId;
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                manuallyRefresh();
            }
        }, 1000l);
    }

    /**
     * Brand, series and label change together before the delayed refresh.
     */
    public void filterBySeries(int barndId, int seriesId, String seriesName){
        this.brandId = barndId;
        this.seriesId = seriesId;
        seriesSel.setText(seriesName);
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                manuallyRefresh();
            }
        }, 1000l);
    }

    /**
     * An empty type shows the placeholder label and, being the default, is left out of the
     * request. type must not be null, since isEmpty is called on it.
     */
    public void filterByType(String type){
        typeName = type;
        typeSel.setText(type.isEmpty() ? getString(R.string.gaizhuangleixing) : type);
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                manuallyRefresh();
            }
        }, 1000l);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected PtrListAdapter<PageItemObj> onCreateListAdapter() {
        return new MyAdapter(getActivity());
    }

    /**
     * Native ads in arrival order from both loadAd calls; the values in positionMap index into
     * this list.
     */
    private List<IJalvoRixNativeAdView> adViews = new ArrayList<>();
    private List<PageItemObj> adItemObjList = new ArrayList<>();
    /**
     * Maps a row position to an ad index. Key 0 with value -1 marks the banner row; any other key
     * is an article row that shows adViews at its value. Because keys are sorted, lastKey gives
     * the furthest scheduled slot.
     */
    private TreeMap<Integer, Integer> positionMap = new TreeMap<>();

    private boolean isAdItemsLoaded = false;
    /**
     * Counts feed callbacks, whether they succeed or fail. Only onFeedLoad sets isAdItemsLoaded,
     * once the count reaches 2.
     */
    private int adItemLoadedTimes = 0;
    /**
     * Cleared after the first completed page request, so ads are requested once per fragment
     * instance.
     */
    private boolean loadAdItemsEnable = true;

    /**
     * Requests up to adNum template ads sized to the screen width and two thirds of it: on a
     * screen 1080 pixels wide, 1080 / 1.5 gives 720. Results arrive in the listener below.
     */
    private void loadAd(String codeId, int adNum) {
        int mExpressViewWidth = getResources().getDisplayMetrics().widthPixels;
        double factor = 1.5;
        int mExpressViewHeight = (int) (mExpressViewWidth / factor);

        AdConfiguration configuration = new AdConfiguration.Builder()
                .setCodeId(codeId) //广告位id
                .setTemplateSize(mExpressViewWidth, mExpressViewHeight)
                .setAdCount(adNum)
                .build();

        JalvoRixFeedTemplate feedTemplate = new JalvoRixFeedTemplate(getContext(), configuration);
        feedTemplate.addListener(new JalvoRixFeedTemplateListener() {
            @Override
            public void onFeedLoad(List<IJalvoRixNativeAdView> expressAdViews) {
                // A null or empty result adds nothing but still counts as a callback; otherwise a
                // toast reports how many ads arrived.
                if (expressAdViews != null && !expressAdViews.isEmpty()) {
                    adViews.addAll(expressAdViews);
                    showToast("onFeedLoad, ads size " + expressAdViews.size());
                }

                adItemLoadedTimes++;
                if(adItemLoadedTimes>=2){
                    isAdItemsLoaded = true;
                }
            }

            @Override
            public void onADClosed(ViewGroup pAdContainer) {

                // Finds the entry whose ad view is the closed one, compared by identity, removes
                // it and asks the adapter to rebind that row; with its key gone, loadZhaiCaiAd
                // hides the row's container.
                if(mAdapter == null) return;
                // 从 positionMap 中删除 pAdContainer 对应的 position
                if (pAdContainer != null) {
                    Iterator<Map.Entry<Integer, Integer>> iterator = positionMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, Integer> entry = iterator.next();

                        // Skips the banner marker -1 and indices of ads that have not arrived yet,
                        // either of which would make adViews.get throw.
                        if(entry.getValue() == -1 || entry.getValue() >= adViews.size()) continue;

                        if (adViews.get(entry.getValue()).getOriginalView() == pAdContainer) {
                            int removeKey = entry.getKey();
                            iterator.remove();
                            mAdapter.notifyItemChanged(removeKey);
                        }
                    }
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onRenderFail(String aErrMsg) {
            }

            // A failure counts toward adItemLoadedTimes but does not set isAdItemsLoaded.
            @Override
            public void onFailed(int code, String errMsg) {
                Log.e(TAG, "onFailed--code:" + code + "--errmsg:" + errMsg);

                adItemLoadedTimes++;
            }
        });
        feedTemplate.loadAd();
    }

    /**
     * Attaches a completion listener that, on the first completed request whether or not it
     * succeeded, asks for two batches of 10 ads from two ad units; the flag stops later requests
     * from loading more. Which batch fills adViews first depends on which callback arrives first.
     */
    private void onRequestCompleteProcess(PtrExtListPagerCallback<BaseListResult<PageItemObj>> pCallback){
        if (pCallback != null) {
            pCallback.setOnRefreshCompleteListener(new VelviVioBaseClient.PtrBaseCallback.OnRefreshCompleteListener() {
                @Override
                public void onRefreshComplete(boolean isSuccess) {
                    if (loadAdItemsEnable) {
                        loadAd("nvSEmnW12865", 10);
                        loadAd("ndm1EjK12864", 10);
                        loadAdItemsEnable  = false;
                    }
                }
            });
        }
    }

    Random random = new Random();
    /**
     * Decides the ad content of one article row's container. Row 0 gets the banner while it is
     * open, and its first bind seeds positionMap; other rows show the in-feed ad scheduled for
     * them and extend the schedule. A view that is not a ViewGroup is skipped, but the map is
     * still logged.
     */
    private void loadZhaiCaiAd(View view, int position){

        if(view instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) view.findViewById(R.id.express_ad_container);

            // Each bind of row 0 while the banner is open creates and loads a new banner into the
            // container.
            if (position == 0 && !isBannerCloseClicked) {
                loadBannerAd(container);
                // Seeding happens once: 0 -> -1 for the banner, then a first slot 5 to 10 rows
                // later with ad index -1 + 1 = 0. For example, an interval of 7 adds 7 -> 0.
                if (!positionMap.containsKey(0)) {
                    positionMap.put(0, -1);
                    // nextInt(6) returns 0 to 5, so ad rows are 5 to 10 positions apart.
                    int interval = random.nextInt(6) + 5;
                    int nextAdItemPosition = positionMap.lastKey() + interval;
                    int nextAdPosition = positionMap.lastEntry().getValue() + 1;
                    // Wraps the ad index to 0 once it passes the last loaded ad. While no ads have
                    // loaded, the index keeps counting up, and it is checked against
                    // adViews.size() only when shown.
                    if (!adViews.isEmpty() && (nextAdPosition > adViews.size() - 1)) {
                        nextAdPosition = 0;
                    }
                    positionMap.put(nextAdItemPosition, nextAdPosition);
                }

            } else {
                // A mapped position shows the ad at its stored index. For example, 7 -> 0 renders
                // adViews[0] in this row's container; an ad that has not arrived shows nothing.
                if (positionMap.containsKey(position) && positionMap.get(position) < adViews.size()) {
                    loadItemAd(container, adViews.get(positionMap.get(position)));
                }

                // Reaching or passing the last scheduled position books new ones until one lies
                // ahead. For example, at 7 with
                // an interval of 9, the map gains 16 -> 1. This keeps exactly one future slot
                // ahead of the scroll.
                while (!positionMap.isEmpty() && position >= positionMap.lastKey()) {
                    // Same step as the seeding: the next key is the last key plus 5 to 10, and the
                    // next index is the last index plus one, wrapped to 0 past the end of adViews.
                    // With 3 ads loaded, an entry 16 -> 2 is followed by 2 + 1 = 3, which is more
                    // than 2, so the new index is 0.
                    int interval = random.nextInt(6) + 5;
                    int nextAdItemPosition = positionMap.lastKey() + interval;
                    int nextAdPosition = positionMap.lastEntry().getValue() + 1;
                    if (!adViews.isEmpty() && (nextAdPosition > adViews.size() - 1)) {
                        nextAdPosition = 0;
                    }
                    positionMap.put(nextAdItemPosition, nextAdPosition);
                }
            }

            // A recycled row keeps its previous ad view, so hiding the container for unmapped
            // positions is what stops an old ad from showing here.
            if(positionMap.containsKey(position)){
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
        // Logs the whole map on every call.
        Log.d(TAG, "positionMap -->"+positionMap.toString());
    }

    /**
     * Holder for type 6 rows; bindView moves an ad view into this row's container and renders it.
     */
    class JalvoRixAdViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;

        public JalvoRixAdViewHolder(View view) {
            super(view);
            container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
        }

        public void bindView(int position, IJalvoRixNativeAdView ad) {
            View adView = ad.getOriginalView();
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // A view can have only one parent, and the same ad view may still sit in another row's
            // container. It is detached first because addView would otherwise throw
            // IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            ad.render();
        }
    }

    /**
     * Same detach and attach steps as JalvoRixAdViewHolder.bindView, applied to the container
     * inside an article row.
     */
    private void loadItemAd(ViewGroup container, IJalvoRixNativeAdView ad){
        View adView = ad.getOriginalView();
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
        ad.render();
    }

    /**
     * Holder for type 7 rows, holding the same ad container as JalvoRixAdViewHolder.
     */
    class JalvoRixBannerAdViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;

        public JalvoRixBannerAdViewHolder(View view) {
            super(view);
            container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
        }

        public void bindView(int position, JalvoRixBannerObj banner) {

        }
    }

    private boolean isBannerAdded = false;
    /**
     * Loads a banner into the given container, sized to the screen width and one fifth of it: a
     * width of 1080 pixels gives 216.
     */
    public void loadBannerAd(ViewGroup bannerContainerView) {

        int mExpressViewWidth = bannerContainerView.getResources().getDisplayMetrics().widthPixels;
        double factor = 5;
        int mTemplateHeight = (int) (mExpressViewWidth / factor);

        AdConfiguration configuration = new AdConfiguration.Builder()
                .setCodeId("nje6j0812863") //广告位id
                .setImageAcceptedSize(mExpressViewWidth, mTemplateHeight)
                .build();

        JalvoRixBanner jalvoRixBanner = new JalvoRixBanner(bannerContainerView, configuration);
        jalvoRixBanner.addListener(new JalvoRixBannerListener() {
            @Override
            public void onFailed(int code, String errMsg) {
            }

            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onADClosed() {
                // Closing empties the container, stops row 0 from loading the banner again and
                // removes key 0. The next bind of row 0 then takes the in-feed branch, finds no
                // entry for 0 and hides the container.
                bannerContainerView.removeAllViews();
                isBannerCloseClicked = true;
                positionMap.remove(0);

            }
        });

        jalvoRixBanner.loadAd();
    }
    /**
     * Set by the banner's close callback and never cleared in this class.
     */
    private boolean isBannerCloseClicked = false;
}
