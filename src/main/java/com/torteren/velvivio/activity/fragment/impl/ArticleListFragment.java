/*
 * Shows a paged list of articles with pull-to-refresh and load-more. Both requests fetch the
 * article list using the pager's current page, its page size and the current sort order, and hand
 * the response to the callback the base class supplies. Each row is built with data binding and
 * loads a cover image and the author's avatar. Tapping the row opens the article screen by id, and
 * tapping the avatar opens the author's page with the avatar's on-screen bounds for an animated
 * transition. refreshOrder swaps the sort order and reloads the list.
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
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbArticleItemBinding;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.ArticleItemObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class ArticleListFragment extends PtrListRecyclerFragment<BaseListResult<ArticleItemObj>, ArticleItemObj> {

    /**
     * Sort order sent as the third argument of every getArticleList call; it stays 0 until
     * refreshOrder changes it.
     */
    int order = 0;
    /**
     * Refresh and load-more send identical requests, so which page comes back depends only on what
     * the pager reports when the base class calls in.
     */
    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<ArticleItemObj>> ptrListCallback) {
        VelviVioBaseClient.interfaces()
                .getArticleList(pager.getCurrentPage(), pager.getPageCount(), order)
                .enqueue(ptrListCallback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<ArticleItemObj>> ptrListCallback) {
        VelviVioBaseClient.interfaces()
                .getArticleList(pager.getCurrentPage(), pager.getPageCount(), order)
                .enqueue(ptrListCallback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<ArticleItemObj> adapter) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_article_item, parent, false);
        return new ArticleViewHolder(binding);
    }

    /**
     * The cast holds because onAdapterCreateView only ever creates ArticleViewHolder instances.
     */
    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<ArticleItemObj> adapter) {
        ((ArticleViewHolder) holder).bindView(adapter.getObjItem(position));
    }

    /**
     * The binding is cast to DbArticleItemBinding, so it must come from the db_article_item
     * layout, which onAdapterCreateView guarantees.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        DbArticleItemBinding viewDataBinding;
        public ArticleViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.viewDataBinding = (DbArticleItemBinding) viewDataBinding;
        }

        public void bindView(final ArticleItemObj item){
            // Set even for a null item, so a recycled row does not keep the previous item's bound
            // data.
            viewDataBinding.setVariable(20, item);
            if (item != null){
                // The cover and avatar URLs get different size parameters appended before loading.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"),
                        viewDataBinding.image,
                        ImageLoaderManager.fadeInImgOptions);
                // getNr() must be non-null for every non-null item; listeners cast its value to
                // Designer.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"),
                        viewDataBinding.avatar,
                        ImageLoaderManager.fadeInImgOptions);
                // avatarOnclickListener reads the Designer back from this tag.
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            }
            // A null item leaves the row without an id and without a click action.
            viewDataBinding.getRoot().setTag(item != null ? item.getId() : null);
            viewDataBinding.getRoot().setOnClickListener(item != null ? itemClickListener : null);
        }
    }

    /**
     * The tag set in bindView is unboxed by the int cast, so it must be a non-null Integer id; the
     * listener is only attached to rows with an item. An analytics event is logged before
     * ArticleActivity starts with the id in "articleId".
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PublicUtils.onEvent(getActivity(),"main_to_article");
            int id = (int) v.getTag();
            Intent intent = new Intent(getActivity(), ArticleActivity.class);
            intent.putExtra("articleId", id);
            startActivity(intent);
        }
    };

    /**
     * The designer goes through app-level intent params rather than an extra. The avatar's window
     * position, width and height are passed so the next screen can animate from the tapped avatar,
     * and overridePendingTransition(0,0) suppresses the default window animation.
     */
    View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Designer designer = (Designer)v.getTag();
            getBaseActivity().getApp().setIntentParams("designer",designer);
            int[] location = new int[2] ;
            v.getLocationInWindow(location);
            Intent intent = new Intent(getActivity(),OtherUserPageGaiActivity.class);
            intent.putExtra("withAnim",true);
            intent.putExtra("fromLocation",location);
            intent.putExtra("width",v.getWidth());
            intent.putExtra("height",v.getHeight());
            startActivity(intent);
            getActivity().overridePendingTransition(0,0);
        }
    };

    /**
     * The order must be stored before manuallyRefresh so the refresh request already carries the
     * new value.
     */
    public void refreshOrder(int order){
        this.order = order;
        manuallyRefresh();
    }
}
