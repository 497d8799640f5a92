/*
 * Shows a paged, pull-to-refresh list of cases, articles, videos or custom cars that the current
 * user or another user has favorited, or the current user's own cases and articles, chosen by the
 * type field. onRefreshRequest and onLoadMoreRequest map the type to the same server call, pass it
 * the pager's current page and page count, and hand the response to the callback they receive.
 * Rows are inflated through data binding. onAdapterBindView fills in the author for the user's own
 * items, then ItemViewHolder binds text, images and the click listener that fits the type. type,
 * and userId for the OTHER_* types, are read at request time, so they must be set before the first
 * load.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbFavorItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.FavorItemResult;
import com.torteren.velvivio.web.vo.UserInfo;

/**
 * 收藏的Fragment，还有显示我的分享详情的Fragment
 */
public class FavorListFragment
    extends PtrListRecyclerFragment<BaseListResult<FavorItemResult>, FavorItemResult>
{
    /**
     * Type codes pick both the request endpoint and the row click behaviour. FAVOR_* fetch the
     * current user's favorites and pass no user id. MY_* fetch the current user's own items, keyed
     * by the id in the activity's UserInfo.
     */
    public static final int FAVOR_TYPE_CASE = 0;
    public static final int FAVOR_TYPE_ARTICLE = 1;
    public static final int FAVOR_TYPE_VIDEO = 2;

    public static final int MY_TYPE_CASE = 3;
    public static final int MY_TYPE_ARTICLE = 4;

    /**
     * OTHER_FAVOR_* pass userId so the server returns that user's favorites instead of the current
     * user's.
     */
    public static final int OTHER_FAVOR_TYPE_CASE = 5;
    public static final int OTHER_FAVOR_TYPE_ARTICLE = 6;
    public static final int OTHER_FAVOR_TYPE_VIDEO = 7;

    /**
     * The custom car codes follow the same split as the others: 8 needs no user id and 9 uses
     * userId.
     */
    public static final int FAVOR_TYPE_CUSTOM_CAR = 8;
    public static final int OTHER_FAVOR_TYPE_CUSTOM_CAR = 9;

    /**
     * Stays 0, which is FAVOR_TYPE_CASE, if setType is never called. A value that matches no
     * constant makes both request methods send nothing and leaves rows without a click listener.
     */
    int type;

    /**
     * Stays 0 unless set. The FAVOR_* and MY_* branches ignore it.
     */
    int userId;//user whose favorites are listed for the OTHER_* types

    /**
     * Only stores the value. It does not reload the list, so call it before the fragment makes its
     * first request.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    /**
     * The PtrPager state that the base class prepared decides which page is fetched. This method
     * only chooses the endpoint and forwards the page values and the callback.
     */
    @Override
    protected void onRefreshRequest(
        PtrRecyclerFragment ptrRecyclerFragment,
        PtrPager ptrPager,
        PtrExtListPagerCallback<BaseListResult<FavorItemResult>> ptrPagerCallback)
    {
        switch (type)
        {
            case FAVOR_TYPE_CASE:
                VelviVioBaseClient.interfaces().getFavorCaseList(ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            case FAVOR_TYPE_ARTICLE:
                VelviVioBaseClient.interfaces().getFavorArtilceList(ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            case FAVOR_TYPE_VIDEO:
                VelviVioBaseClient.interfaces().getFavorVideoList(ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            // The MY_* branches read the user id from the host activity's UserInfo on every
            // request, so getUserInfo must return a value by then.
            case MY_TYPE_CASE:
                VelviVioBaseClient.interfaces()
                        .getMyCaseList(getBaseActivity().getUserInfo().getId(), ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            case MY_TYPE_ARTICLE:
                VelviVioBaseClient.interfaces()
                        .getNrArtilceList(getBaseActivity().getUserInfo().getId(), ptrPager.getCurrentPage(),
                            ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            case OTHER_FAVOR_TYPE_ARTICLE:
                VelviVioBaseClient.interfaces()
                        .getUserFavorArtilceList(userId, ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            case OTHER_FAVOR_TYPE_CASE:
                VelviVioBaseClient.interfaces().getUserFavorCaseList(userId, ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            case OTHER_FAVOR_TYPE_VIDEO:
                VelviVioBaseClient.interfaces().getUserFavorVideoList(userId, ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            case FAVOR_TYPE_CUSTOM_CAR:
                VelviVioBaseClient.interfaces().getFavorCustomCarList(ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
            case OTHER_FAVOR_TYPE_CUSTOM_CAR:
                VelviVioBaseClient.interfaces().getUserFavorCustomCarList(userId, ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerCallback);
                break;
        }
    }

    /**
     * Uses the same type-to-endpoint mapping as onRefreshRequest, and only the pager position
     * differs. A new type code therefore has to be added to both switches and to the holder's
     * switch.
     */
    @Override
    protected void onLoadMoreRequest(
        PtrRecyclerFragment ptrRecyclerFragment,
        PtrPager ptrPager,
        PtrExtListPagerCallback<BaseListResult<FavorItemResult>> ptrPagerPagerCallback)
    {
        switch (type)
        {
            case FAVOR_TYPE_CASE:
                VelviVioBaseClient.interfaces().getFavorCaseList(ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case FAVOR_TYPE_ARTICLE:
                VelviVioBaseClient.interfaces().getFavorArtilceList(ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case FAVOR_TYPE_VIDEO:
                VelviVioBaseClient.interfaces().getFavorVideoList(ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case MY_TYPE_CASE:
                VelviVioBaseClient.interfaces()
                        .getMyCaseList(getBaseActivity().getUserInfo().getId(), ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case MY_TYPE_ARTICLE:
                VelviVioBaseClient.interfaces()
                        .getNrArtilceList(getBaseActivity().getUserInfo().getId(), ptrPager.getCurrentPage(),
                            ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case OTHER_FAVOR_TYPE_ARTICLE:
                VelviVioBaseClient.interfaces()
                        .getUserFavorArtilceList(userId, ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case OTHER_FAVOR_TYPE_CASE:
                VelviVioBaseClient.interfaces().getUserFavorCaseList(userId, ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case OTHER_FAVOR_TYPE_VIDEO:
                VelviVioBaseClient.interfaces().getUserFavorVideoList(userId, ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case FAVOR_TYPE_CUSTOM_CAR:
                VelviVioBaseClient.interfaces().getFavorCustomCarList(ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
            case OTHER_FAVOR_TYPE_CUSTOM_CAR:
                VelviVioBaseClient.interfaces().getUserFavorCustomCarList(userId, ptrPager.getCurrentPage(), ptrPager.getPageCount())
                        .enqueue(ptrPagerPagerCallback);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(
        ViewGroup parent,
        int viewType,
        PtrListAdapter<FavorItemResult> adapter)
    {
        // attachToRoot is false because RecyclerView attaches the row view itself. Passing parent
        // still lets the layout's XML params apply. Every row uses db_favor_item, whatever the
        // viewType.
        ViewDataBinding itemBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_favor_item, parent, false);
        return new ItemViewHolder(itemBinding);
    }

    @Override
    protected void onAdapterBindView(
        RecyclerView.ViewHolder holder,
        int position,
        PtrListAdapter<FavorItemResult> adapter)
    {
        // For MY_* types the author is built from the local UserInfo: a Designer with avatar, id
        // and name. This lets the holder show the author and lets the avatar click open that
        // profile.
        if(type == MY_TYPE_CASE || type == MY_TYPE_ARTICLE){
            UserInfo userInfo = getBaseActivity().getUserInfo();
            Designer designer = new Designer();
            designer.setAvatar(userInfo.getAvatar());
            designer.setId(userInfo.getId());
            designer.setName(userInfo.getName());
            // Writes into the adapter's own list item, so the author stays on that item after this
            // bind. It is rebuilt on every bind of a MY_* row.
            adapter.getObjItem(position).setNr(designer);
        }

        ((ItemViewHolder) holder).onBindView(position, adapter.getObjItem(position));
    }

    /**
     * All row listeners are shared across rows. Each one reads the clicked view's tag as an int
     * position into the list adapter, so the tag must be an Integer that is still a valid position
     * when the click happens.
     */
    View.OnClickListener caseClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int index = (int) v.getTag();
            FavorItemResult item = getListAdapter().getObjItem(index);
            // CaseActivity receives the item id and title, so the title can be shown before the
            // case itself loads.
            Intent intent = new Intent(getActivity(), CaseActivity.class);
            intent.putExtra("caseId", item.getId());
            intent.putExtra("title", item.getTitle());
            startActivity(intent);
        }
    };

    View.OnClickListener customCarClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int index = (int) v.getTag();
            FavorItemResult item = getListAdapter().getObjItem(index);
            // Only the id is sent. The detail screen receives nothing else from this row.
            Intent intent = new Intent(getActivity(), CustomCarDetailActivity.class);
            intent.putExtra("customCarId", item.getId());
            startActivity(intent);
        }
    };

    View.OnClickListener articleClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int index = (int) v.getTag();
            FavorItemResult item = getListAdapter().getObjItem(index);
            Intent intent = new Intent(getActivity(), ArticleActivity.class);
            intent.putExtra("articleId", item.getId());
            startActivity(intent);
        }
    };

    View.OnClickListener videoClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int index = (int) v.getTag();
            FavorItemResult item = getListAdapter().getObjItem(index);
            // A video needs the item's wap URL as well as its id and type. The id alone does not
            // open it.
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("url", item.getWap());
            intent.putExtra("videoId", item.getId());
            intent.putExtra("videoType", item.getType());
            startActivity(intent);
        }
    };

    /**
     * The author object goes through the app's intent-params store under "designer" instead of the
     * Intent. The avatar's window position and size go as extras so the next screen can start its
     * animation from that spot.
     */
    View.OnClickListener avatarOnclickListener = new View.OnClickListener()
    {
        /**
         * 点击作者
         */
        @Override
        public void onClick(View view)
        {
            int index = (int) view.getTag();
            FavorItemResult item = getListAdapter().getObjItem(index);
            getBaseActivity().getApp().setIntentParams("designer", item.getNr());

            // getLocationInWindow fills index 0 with x and index 1 with y, in window pixels.
            int[] location = new int[2];
            view.getLocationInWindow(location);

            Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
            intent.putExtra("withAnim", true);
            intent.putExtra("fromLocation", location);
            intent.putExtra("width", view.getWidth());
            intent.putExtra("height", view.getHeight());
            startActivity(intent);
            // Called after startActivity with 0, 0 to turn off the default transition, so only the
            // target screen's own animation plays.
            getActivity().overridePendingTransition(0, 0);
        }
    };

    /**
     * An inner class, so it reads the fragment's type and shares the fragment's listener instances
     * instead of creating its own per row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        DbFavorItemBinding dbFavorItemBinding;

        public ItemViewHolder(ViewDataBinding dataBinding)
        {
            super(dataBinding.getRoot());
            // The cast only holds for bindings inflated from db_favor_item, which
            // onAdapterCreateView always uses.
            dbFavorItemBinding = (DbFavorItemBinding) dataBinding;
        }

        public void onBindView(int index, FavorItemResult item)
        {
            // Sets the row position and then the title into the binding, using generated variable
            // ids.
            dbFavorItemBinding.setVariable(19, index);

            //0是案例 1是文章 2是视频
            dbFavorItemBinding.setVariable(8, item.getTitle());
            // Holders are recycled, so every branch sets the root listener again. Video rows also
            // show the play overlay.
            switch (type)
            {
                case FAVOR_TYPE_CASE:
                case MY_TYPE_CASE:
                case OTHER_FAVOR_TYPE_CASE:
                    dbFavorItemBinding.getRoot().setOnClickListener(caseClickListener);
                    break;
                case FAVOR_TYPE_ARTICLE:
                case MY_TYPE_ARTICLE:
                case OTHER_FAVOR_TYPE_ARTICLE:
                    dbFavorItemBinding.getRoot().setOnClickListener(articleClickListener);
                    break;
                case FAVOR_TYPE_VIDEO:
                case OTHER_FAVOR_TYPE_VIDEO:
                    dbFavorItemBinding.getRoot().setOnClickListener(videoClickListener);
                    dbFavorItemBinding.play.setVisibility(View.VISIBLE);
                    break;
                case FAVOR_TYPE_CUSTOM_CAR:
                case OTHER_FAVOR_TYPE_CUSTOM_CAR:
                    dbFavorItemBinding.getRoot().setOnClickListener(customCarClickListener);
                    break;
            }

            // The cover URL gets small-size query parameters through Utils.addUrlParameters before
            // loading.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=small&wf=2"),
                dbFavorItemBinding.cover);

            // The readable creation time from the item is bound as it is, with no formatting here.
            dbFavorItemBinding.setVariable(16, item.getReadableCreate_time());
            //设置作者
            if (item.getNr() != null && item.getNr().getName() != null)
            {
                dbFavorItemBinding.setVariable(28, item.getNr().getName());
                ImageLoaderManager.getLoader()
                    .displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"),
                        dbFavorItemBinding.avatar);
                dbFavorItemBinding.avatar.setOnClickListener(avatarOnclickListener);
            }
            else
            {
                dbFavorItemBinding.setVariable(28, null);
                dbFavorItemBinding.avatar.setImageDrawable(null);
                dbFavorItemBinding.avatar.setOnClickListener(null);
            }
        }
    }
}
