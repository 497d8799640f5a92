/*
 * Shows a paged, pull-to-refresh list of mixed feed items (cases, articles, videos, ads and custom
 * cars) fetched by keyword, and opens detail, profile or tag-filtered screens when rows are
 * tapped. Both refresh and load-more send the pager's current page and page count plus the static
 * keyword kw to getModiCaseList, and pass the asynchronous result to the framework's callback.
 * MyAdapter reads each PageItemObj's type. onAdapterCreateView and onAdapterBindView switch on
 * that same number to build and fill one of five data-binding view holders. The holders attach the
 * fragment's shared click listeners and store in view tags the positions, ids or filter values
 * those listeners read back. refreshOrder replaces kw and then triggers a manual refresh.
 */
package com.torteren.velvivio.activity.modification;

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
import com.torteren.velvivio.activity.MixListByTagActivity;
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
 * The first type argument is the page result the requests return, and the second is the per-row
 * item the adapter holds.
 */
public class ModificationWorksFragment extends PtrListRecyclerFragment<BaseListResult<PageItemObj>, PageItemObj> {
    /**
     * Static, so one keyword is shared by every instance of this fragment. Both requests read it
     * at the moment they are sent, so it must be assigned before a refresh for the new results to
     * match it.
     */
    public static String kw;
    private static final int DEFAULT_SERIES_ID = 0;
    private static final String DEFAULT_TYPE = "";
    private static final String DEFAULT_CITY = "";

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<PageItemObj>> callback) {
        // Page selection is left entirely to the pager, so this call is identical to the load-more
        // request. The enqueued callback receives the response asynchronously.
        VelviVioBaseClient.interfaces().getModiCaseList(pager.getCurrentPage(), pager.getPageCount(), kw).enqueue(callback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<PageItemObj>> callback) {
        // Same request as refresh; the page number is whatever the pager reports when load-more
        // fires.
        VelviVioBaseClient.interfaces().getModiCaseList(pager.getCurrentPage(), pager.getPageCount(), kw).enqueue(callback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<PageItemObj> adapter) {
        RecyclerView.ViewHolder holder = null;

        // viewType is the PageItemObj type from MyAdapter.getViewType: 1 case, 2 article, 3 video,
        // 4 ad, 5 custom car. Each case inflates its own layout with attachToParent false, because
        // RecyclerView attaches holder views itself.
        switch (viewType) {
            case 1:
                ViewDataBinding viewDataBindingCase = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_case_item, parent, false);

                holder = new CaseViewHolder(viewDataBindingCase);
                break;
            case 2:
                ViewDataBinding viewDataBindingArticle = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_article_item, parent, false);
                holder = new ArticleViewHolder(viewDataBindingArticle);
                break;
            case 3:
                ViewDataBinding viewDataBindingVideo = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_video_item, parent, false);

                holder = new VideoViewHolder(viewDataBindingVideo);

                break;
            case 4:
                ViewDataBinding viewDataBindingAd = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_ad_item, parent, false);

                holder = new AdViewHolder(viewDataBindingAd);

                break;
            case 5:
                ViewDataBinding viewDataBindingCustom = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_custom_car_item, parent, false);

                holder = new CustomCarViewHolder(viewDataBindingCustom);
                break;
        }

        return holder;
    }


    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<PageItemObj> adapter) {
        // The type is read again from the item, not from the holder. The cast below matches only
        // because the same value chose the holder class in onAdapterCreateView. For example, an
        // item of type 3 was given a VideoViewHolder and is bound here with getVideo().
        int viewType = adapter.getViewType(position);
        PageItemObj dataObject = adapter.getObjItem(position);

        switch (viewType) {
            case 1:
                CaseViewHolder caseViewHolder = (CaseViewHolder) holder;

                // Cases, videos, ads and custom cars receive the position so the binding gets it
                // through setIndex. Articles are keyed by their id instead.
                caseViewHolder.bindView(position, dataObject.getModi_case());
                break;

            case 2:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;

                articleViewHolder.bindView(dataObject.getArticle());
                break;
            case 3:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                videoViewHolder.bindView(dataObject.getVideo(), position);

                break;
            case 4:
                AdViewHolder adViewHolder = (AdViewHolder) holder;

                adViewHolder.bindView(dataObject.getAd(), position);
                break;

            case 5:
                CustomCarViewHolder customCarViewHolder = (CustomCarViewHolder) holder;

                customCarViewHolder.bindView(position, dataObject.getCc());
                break;
        }
    }


    @Override
    protected PtrListAdapter<PageItemObj> onCreateListAdapter() {
        // The adapter sends holder creation and binding back into the two methods above.
        return new MyAdapter(getActivity());
    }


    /**
     * Used for avatars. The view is hidden when a load starts and shown once the bitmap arrives,
     * so a recycled row does not show the previous image while loading. Only start and completion
     * are overridden, so after a failed or cancelled load the avatar stays hidden.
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
     * Shared by all case rows. The clicked view's tag is cast to int and used as the adapter
     * position, and the item is fetched again from the adapter at click time. It records the
     * main_to_detail event and then opens CaseActivity with the case id and title.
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
     * Same position-tag lookup as caseItemClickListener. It reads the custom car part of the item
     * and opens CustomCarDetailActivity with its id and title.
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
     * The avatar's tag holds the Designer stored during binding, and that object travels through
     * the application's intent params, not the Intent. The avatar's window position and size go
     * along with withAnim so the profile screen can start from that rectangle.
     * overridePendingTransition(0, 0) turns off the default activity transition.
     */
    View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Designer designer = (Designer) v.getTag();

            getBaseActivity().getApp().setIntentParams("designer", designer);

            int[] location = new int[2];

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
     * Uses the same position-tag convention as caseItemClickListener. It records main_to_video and
     * sends the video's wap URL, id and type to VideoActivity.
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
     * Unlike the other row listeners, no event is recorded. The ad's wap URL opens in
     * WebViewShareActivity.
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
     * Reads two keyed tags set during binding. The R.id.model_name key holds the series id (an
     * int), and the R.id.class_name key holds the car name. filter 0 marks a series filter;
     * onTypeClick and onCityClick send 1 and 2 with their own extras.
     */
    View.OnClickListener onSeriesClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int modelId = (int) v.getTag(R.id.model_name);
            String modelName = (String) v.getTag(R.id.class_name);
            Intent intent = new Intent(getActivity(), MixListByTagActivity.class);
            intent.putExtra("filter", 0);
            intent.putExtra("seriesId", modelId);
            intent.putExtra("seriesName", modelName);
            startActivity(intent);
        }
    };

    /**
     * The plain tag is the modification class name set by the holder's bindView.
     */
    View.OnClickListener onTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String type = (String) v.getTag();
            Intent intent = new Intent(getActivity(), MixListByTagActivity.class);
            intent.putExtra("filter", 1);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    };

    /**
     * The plain tag is the city name, sent with filter 2.
     */
    View.OnClickListener onCityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String city = (String) v.getTag();
            Intent intent = new Intent(getActivity(), MixListByTagActivity.class);
            intent.putExtra("filter", 2);
            intent.putExtra("city", city);
            startActivity(intent);
        }
    };

    /**
     * Binds a type-1 row. The three filter listeners are attached once in the constructor because
     * they are the same for every item, while the item-specific values they need are put in tags
     * on each bind.
     */
    class CaseViewHolder extends RecyclerView.ViewHolder {
        DbCaseItemBinding viewDataBinding;

        public CaseViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbCaseItemBinding) binding;
            viewDataBinding.modelName.setOnClickListener(onSeriesClick);
            viewDataBinding.className.setOnClickListener(onTypeClick);
            viewDataBinding.city.setOnClickListener(onCityClick);
        }

        public void bindView(int position, CaseItemObj item) {
            // The item goes to a numeric binding variable id before the null check, so a null item
            // still replaces whatever the recycled binding held.
            viewDataBinding.setVariable(14, item);
            viewDataBinding.setIndex(position);

            if (item != null) {
                // Visibility is restored here because a recycled holder may have been collapsed
                // for a null item earlier.
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"),
                        viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"),
                        viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            } else {
                // A null item collapses the row and returns before any listener or tag is set.
                viewDataBinding.getRoot().setVisibility(View.GONE);
                return;
            }

            // getItemViewType is the type this holder was created for. It chooses which listener
            // opens the detail screen from the row.
            if (getItemViewType() == 1) {
                viewDataBinding.getRoot().setOnClickListener(caseItemClickListener);
            } else if (getItemViewType() == 5) {
                viewDataBinding.getRoot().setOnClickListener(customCarItemClickListener);
            }

            // These tags are exactly what onSeriesClick, onTypeClick and onCityClick read back on
            // tap. Because they are set on every bind, a recycled row never sends the previous
            // item's filter.
            viewDataBinding.modelName.setTag(R.id.model_name, item.getModi_car_series_id());
            viewDataBinding.modelName.setTag(R.id.class_name, item.getModi_car_name());
            viewDataBinding.className.setTag(item.getModi_class_name());
            viewDataBinding.city.setTag(item.getCity_name());
        }
    }

    /**
     * Binds a type-2 row with the same filter-tag wiring as the case row. Its root click opens an
     * article by id.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        DbArticleItemBinding viewDataBinding;

        public ArticleViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbArticleItemBinding) binding;
            viewDataBinding.modelName.setOnClickListener(onSeriesClick);
            viewDataBinding.className.setOnClickListener(onTypeClick);
            viewDataBinding.city.setOnClickListener(onCityClick);
        }

        public void bindView(ArticleItemObj item) {
            // Uses binding variable id 20. Unlike the case row, a null article does not change the
            // row's visibility.
            viewDataBinding.setVariable(20, item);

            if (item != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"),
                        viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"),
                        viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            } else {
                return;
            }

            // The root's tag is the article id, not a position. That is why this holder uses its
            // own itemClickListener, which casts the tag directly to the id.
            viewDataBinding.getRoot().setTag(item.getId());
            viewDataBinding.getRoot().setOnClickListener(itemClickListener);

            viewDataBinding.modelName.setTag(R.id.model_name, item.getModi_car_series_id());
            viewDataBinding.modelName.setTag(R.id.class_name, item.getModi_car_name());
            viewDataBinding.className.setTag(item.getModi_class_name());
            viewDataBinding.city.setTag(item.getCity_name());
        }

        /**
         * Per-holder listener: it records main_to_article and opens ArticleActivity with the id
         * taken from the root's tag.
         */
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUtils.onEvent(getActivity(), "main_to_article");

                int articleId = (int) v.getTag();
                Intent intent = new Intent(getActivity(), ArticleActivity.class);

                intent.putExtra("articleId", articleId);
                startActivity(intent);
            }
        };
    }


    /**
     * Binds a type-5 row with the same flow as CaseViewHolder: visibility toggle, cover and avatar
     * loading, and filter tags.
     */
    class CustomCarViewHolder extends RecyclerView.ViewHolder {
        DbCustomCarItemBinding viewDataBinding;


        public CustomCarViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbCustomCarItemBinding) binding;
            viewDataBinding.modelName.setOnClickListener(onSeriesClick);
            viewDataBinding.className.setOnClickListener(onTypeClick);
            viewDataBinding.city.setOnClickListener(onCityClick);
        }


        public void bindView(int position, CustomCarItemObj item) {
            // Set through the typed setter before the null check, so a null item also clears the
            // binding.
            viewDataBinding.setItem(item);
            viewDataBinding.setIndex(position);

            if (item != null) {
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"),
                        viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"),
                        viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions, imageLoadingListener);
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            } else {
                // A null custom car collapses the row and returns before listeners and tags are
                // set.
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
     * Binds a type-3 row. There are no filter labels here, so the constructor attaches no
     * listeners.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        DbVideoItemBinding viewDataBinding;

        public VideoViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbVideoItemBinding) binding;
        }

        public void bindView(VideoItemObj videoItemObj, int position) {
            // The cover is loaded only for a non-null video. The play button and row listeners are
            // attached only for a non-null video as well.
            viewDataBinding.setVariable(1, videoItemObj);
            viewDataBinding.setIndex(position);

            if (videoItemObj != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(videoItemObj.getCover(), "?type=w64h48&wf=2"),
                        viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
            }

            // Assigning null removes a listener left from an earlier bind, so a recycled row with
            // no video cannot be clicked.
            View.OnClickListener listener = videoItemObj != null ? videoItemClickListener : null;
            viewDataBinding.play.setOnClickListener(listener);
            viewDataBinding.getRoot().setOnClickListener(listener);
        }
    }


    /**
     * Binds a type-4 row. Both the root and the image open the ad's page.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        DbAdItemBinding viewDataBinding;

        public AdViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = (DbAdItemBinding) binding;

        }

        public void bindView(AdItemObj adItemObj, int position) {
            // Binding variable id 1 receives the ad, and the position goes in through setIndex.
            viewDataBinding.setVariable(1, adItemObj);
            viewDataBinding.setIndex(position);

            if (adItemObj != null) {
                // The cover URL is given an empty parameter string, unlike the covers of the other
                // rows.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(adItemObj.getCover(), ""), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                // Both targets get the listener so a tap on either the row or the image opens the
                // ad.
                viewDataBinding.getRoot().setOnClickListener(adItemClickListener);
                viewDataBinding.image.setOnClickListener(adItemClickListener);
            } else {
                // Clearing both listeners stops a recycled row from opening an ad it no longer
                // shows.
                viewDataBinding.getRoot().setOnClickListener(null);
                viewDataBinding.image.setOnClickListener(null);
            }
        }
    }


    /**
     * Item type becomes the view type, and holder creation and binding are handed back to the
     * fragment.
     */
    class MyAdapter extends PtrListAdapter<PageItemObj> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getViewType(int position) {
            PageItemObj pageItemObj = getObjItem(position);

            // The item's type number is used directly as the view type, so only the values 1 to 5
            // reach a holder class in the fragment's switches.
            return pageItemObj.getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            // Passes this adapter so the fragment's method can use it like any other
            // PtrListAdapter.
            return onAdapterCreateView(parent, viewType, this);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            // The fragment reads the item and its type through this adapter again while binding.
            onAdapterBindView(holder, position, this);
        }
    }

    /**
     * Sets the search keyword and reloads the list.
     *
     * @param kw search keyword
     */
    public void refreshOrder(String kw) {
        // Assigned through the class because kw is static, so every instance sees the new keyword.
        // It must come before manuallyRefresh, since the refresh request reads kw when it is sent.
        ModificationWorksFragment.kw = kw;

        manuallyRefresh();
    }
}
