/*
 * Shows one article as a recycler list. A header holds the author, ArticlePicListAdapter holds the
 * article's pictures and the comments, and a footer is registered as the comment-count holder.
 * setArticleId fetches the article detail, and setArticleDetailObj pushes it into the header,
 * footer, adapter and an optional observer. Comments are paged separately: MyRecyclerListener
 * enqueues getArticleCommentList with one of two MyCallback instances that share one PtrPager.
 * setArticleDetailObj skips any holder or adapter that initView has not yet created. A detail that
 * arrives before initView is therefore stored but not shown until it is set again.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.ArticlePicListAdapter;
import com.torteren.velvivio.activity.adapter.CommentListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListPagerListener;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.databinding.DbItemArticleFooterBinding;
import com.torteren.velvivio.databinding.DbItemArticleHeaderBinding;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.ArticleDetailObj;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

import java.util.List;

import retrofit.Call;

/**
 * 描述:案例文章页
 *
 */
public class ArticleFragment extends PtrRecyclerFragment {

    /**
     * Id of the shown article. It is sent with each comment-page request and stamped on each
     * received comment.
     */
    int articleId;

    /**
     * Paging state shared by the listener and both callbacks.
     */
    PtrPager pager = new PtrPager();
    MyRecyclerListener recyclerListener;
    MyCallback refreshCallback, loadMoreCallback;
    ArticlePicListAdapter adapter;
    ArticleDetailObj articleDetailObj;
    HeaderViewHolder headerViewHolder;
    FooterViewHolder footerViewHolder;
    /**
     * Optional listener, told each time a non-null detail is applied.
     */
    ObjectGotObserver objectGotObserver;

    public interface ObjectGotObserver {
        void onObjectGot(ArticleDetailObj articleDetailObj);
    }

    @Override
    protected void initView() {
        super.initView();
        // Turns off the pull-down gesture for this page.
        setPullToRefreshEnable(false);
        // The comment handler supplies the article-specific calls for liking, unliking and
        // replying to comments. The remaining hooks do nothing here.
        adapter = new ArticlePicListAdapter(getActivity()
                , new CommentListAdapter.CommentHandler() {
            @Override
            public Call<BaseResult> addCommentLikeIF(int obj_id) {
                return VelviVioBaseClient.interfaces().addArticleCommentLike(VelviVioBaseClient.makeRequestBody(obj_id));
            }

            @Override
            public Call<BaseResult> delCommentLikeIF(int obj_id) {
                return VelviVioBaseClient.interfaces().delArticleCommentLike(obj_id);
            }

            @Override
            public Call<BaseResult> replyCommentIF(int obj_id, String body, int to_uid) {
                return VelviVioBaseClient.interfaces().replyOnArticleComment(obj_id, body, to_uid);
            }

            @Override
            public Call<BaseResult> reportCommentIF(int obj_id) {
                return null;
            }

            @Override
            public void onClickComment(CommentObj commentObj) {

            }

            @Override
            public void onClickReply(CommentObj target, int position) {

            }
        });

        DbItemArticleHeaderBinding headerBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater()
                , R.layout.db_item_article_header, getRecyclerView(), false);
        headerViewHolder = new HeaderViewHolder(headerBinding);
        // The header goes into the adapter as a header view. The footer, by contrast, is handed
        // over as the comment-count holder.
        adapter.addHeaderView(-1, headerViewHolder);


        DbItemArticleFooterBinding footerBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater()
                , R.layout.db_item_article_footer, getRecyclerView(), false);
        footerViewHolder = new FooterViewHolder(footerBinding);
        adapter.setCommentNumViewHolder(footerViewHolder);

        setAdapter(adapter);
        recyclerListener = new MyRecyclerListener(pager);
        // Pattern 0 is the refresh callback and 1 the load-more callback. Both write into the same
        // adapter and pager.
        refreshCallback = new MyCallback(0, this, adapter, pager);
        loadMoreCallback = new MyCallback(1, this, adapter, pager);
        setPtrRecyclerListener(recyclerListener);
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), false, true));
    }


    public int getArticleId() {
        return articleId;
    }

    /**
     * Stores the id, then fetches the detail asynchronously. The reply is dropped if the fragment
     * has no base activity by then; otherwise it goes to setArticleDetailObj. Comments are not
     * requested here.
     */
    public void setArticleId(int articleId) {
        this.articleId = articleId;
        VelviVioBaseClient.interfaces().getArticleDetail(articleId).enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<ArticleDetailObj>>() {

            @Override
            protected void onSuccess(BaseStandardResult<ArticleDetailObj> obj) {
                if (getBaseActivity() == null) {
                    return;
                }
                setArticleDetailObj(obj.getData());
            }

            @Override
            protected void onFailure(int errCode, String errMsg) {
                if (getBaseActivity() == null) {
                    return;
                }
                getBaseActivity().showToast(errMsg);
            }
        });
    }

    public ArticleDetailObj getArticleDetailObj() {
        return articleDetailObj;
    }

    public void setArticleDetailObj(ArticleDetailObj articleDetailObj) {
        // A null detail is ignored and any earlier one is kept.
        if (articleDetailObj == null) {
            return;
        }
        this.articleDetailObj = articleDetailObj;
        // Each target is updated only if initView has already created it.
        if (null != headerViewHolder) {
            headerViewHolder.bindView(articleDetailObj);
        }
        if (null != footerViewHolder) {
            footerViewHolder.bindView(articleDetailObj);
        }
        if (null != adapter) {
            adapter.setArticlePicList(articleDetailObj.getP_list());
            adapter.notifyDataSetChanged();
        }
        if (objectGotObserver != null) {
            objectGotObserver.onObjectGot(articleDetailObj);
        }
    }

    public ObjectGotObserver getObjectGotObserver() {
        return objectGotObserver;
    }

    public void setObjectGotObserver(ObjectGotObserver objectGotObserver) {
        this.objectGotObserver = objectGotObserver;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        DbItemArticleHeaderBinding mBinding;

        public HeaderViewHolder(DbItemArticleHeaderBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Returns early without an author, leaving the avatar, click and follow button unbound.
         * The follow button is hidden when the logged-in user is the author.
         */
        public void bindView(final ArticleDetailObj obj) {
            mBinding.setObj(obj);
            if (null == obj || null == obj.getNr()) {
                return;
            }
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getNr().getAvatar()
                    , "?type=u200&wf=2"), mBinding.dbItemArticleNrAvatar
                    , ImageLoaderManager.fadeInImgOptions);

            mBinding.dbItemArticleNrContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicUtils.onEvent(ArticleFragment.this.getActivity(), "PaDetail_Click_Personpage");
                    BaseActivity context = getBaseActivity();
                    // Reads the field at click time rather than obj, so the most recently applied
                    // detail is used.
                    if (articleDetailObj == null || context == null) {
                        return;
                    }
                    Designer item = articleDetailObj.getNr();
                    // Sends the avatar's window position and size along with withAnim. The
                    // designer itself travels through the app's intent params, not the Intent.
                    int[] location = new int[2];
                    mBinding.dbItemArticleNrAvatar.getLocationInWindow(location);

                    Intent intent = new Intent(context, OtherUserPageGaiActivity.class);
                    intent.putExtra("withAnim", true);
                    intent.putExtra("fromLocation", location);
                    intent.putExtra("width", mBinding.dbItemArticleNrAvatar.getWidth());
                    intent.putExtra("height", mBinding.dbItemArticleNrAvatar.getHeight());
                    context.getApp().setIntentParams("designer", item);
                    context.startActivity(intent);
                }
            });

            UserInfo userInfo = ArticleFragment.this.getBaseActivity().getUserInfo();
            final Designer designer = articleDetailObj.getNr();
            mBinding.setIsFollowed(designer.is_attention());
            if (userInfo != null && designer.getId() == userInfo.getId()) {
                mBinding.dbItemArticleNrGuanzhu.setVisibility(View.GONE);
            } else {
                mBinding.dbItemArticleNrGuanzhu.setVisibility(View.VISIBLE);
            }
            mBinding.dbItemArticleNrGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicUtils.onEvent(ArticleFragment.this.getActivity(), "PaDetail_Click_Concern");
                    // The follow logic runs inside the LoginSuccess callback passed to
                    // LoginDialog. The user is re-read there, so a login that makes the user the
                    // author just hides the button.
                    ArticleFragment.this.getBaseActivity().LoginDialog(
                            new BaseActivity.LoginSuccess() {
                                @Override
                                public void onLoginSuccess() {
                                    UserInfo userInfo = ArticleFragment.this.getBaseActivity().getUserInfo();
                                    // 不允许自己关注自己
                                    if (designer.getId() != userInfo.getId()) {
                                        // Toggles from the current is_attention. onFollowBtnClick
                                        // sends the change and flips the model, and the binding is
                                        // flipped at once instead of waiting for the reply.
                                        boolean isFollowed = articleDetailObj.getNr().is_attention();
                                        onFollowBtnClick(articleDetailObj.getNr(), isFollowed);
                                        mBinding.setIsFollowed(!isFollowed);
                                    } else {
                                        mBinding.dbItemArticleNrGuanzhu.setVisibility(View.GONE);
                                    }
                                }
                            }
                    );

                }
            });

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        DbItemArticleFooterBinding mBinding;

        public FooterViewHolder(DbItemArticleFooterBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Footer clicks go to footerOnClickListener, whose body is empty.
         */
        public void bindView(ArticleDetailObj obj) {
            mBinding.setObj(obj);
            mBinding.getRoot().setOnClickListener(footerOnClickListener);


        }

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    View.OnClickListener footerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * 关注或取消关注设计师
     */
    private void onFollowBtnClick(final Designer item, boolean isFollowYet) {

        // The request is enqueued and the local model is changed right away, without waiting for
        // the reply. onFailure only shows the message.
        final BaseActivity context = getBaseActivity();
        Call<BaseResult> call = VelviVioBaseClient.interfaces().
                followDesigner(item.getId(), isFollowYet ? 0 : 1);
        call.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult obj) {
            }

            @Override
            protected void onFailure(int errCode, String errMsg) {
                if (getBaseActivity() != null) {
                    getBaseActivity().showToast(errMsg);
                }
            }
        });

        // For example, following an author with 10 followers sets 11, and unfollowing sets 9.
        if (isFollowYet) {
            item.setAttention_num(item.getAttention_num() - 1);
        } else {
            item.setAttention_num(item.getAttention_num() + 1);
        }
        item.setIs_attention(!isFollowYet);

        // Two broadcasts tell other screens to refresh. The second carries the new followed state
        // as isFollowed.
        Intent intent = new Intent();
        intent.setAction("com.torteren.velvivio.case.refresh");
        context.sendBroadcast(intent);

        Intent intent1 = new Intent();
        intent1.setAction("com.torteren.velvivio.designer.follow.list.refresh");
        intent1.putExtra("isFollowed", !isFollowYet);
        context.sendBroadcast(intent1);
    }


    class MyRecyclerListener extends PtrListPagerListener {

        public MyRecyclerListener(PtrPager pager) {
            super(pager);
        }

        @Override
        public void onRefreshBegin(PtrRecyclerFragment fragment) {
            // Resets the pager before requesting, so a refresh asks for the pager's initial page.
            pager.reset();
            VelviVioBaseClient.interfaces().getArticleCommentList(pager.getCurrentPage(),
                    pager.getPageCount(), articleId).enqueue(refreshCallback);
        }

        @Override
        public void onLoadingMoreBegin(PtrRecyclerFragment fragment) {
            // Once the pager reports no more data, load-more sends nothing.
            if (pager.hasMoreData()) {

                VelviVioBaseClient.interfaces().getArticleCommentList(pager.getCurrentPage(),
                        pager.getPageCount(), articleId).enqueue(loadMoreCallback);
            }
        }

        @Override
        public void onLoadingMoreNoData(PtrRecyclerFragment fragment) {

        }
    }

    /**
     * description:{请求成功后的后续操作}
     */
    class MyCallback extends PtrExtListPagerCallback<BaseListResult<CommentObj>> {

        public MyCallback(int pattern, PtrRecyclerFragment fragment, PtrListAdapter adapter, PtrPager
                pager) {
            super(pattern, fragment, adapter, pager);
        }

        @Override
        protected void onSuccessRefreshing(BaseListResult<CommentObj> result) {
            // Tags every received comment with this article's id before the base callback
            // processes the list. Load-more does the same below.
            List<CommentObj> objList = result.getList();
            for (CommentObj obj : objList) {
                obj.setItem_id(articleId);
            }
            super.onSuccessRefreshing(result);
        }

        @Override
        protected void onSuccessLoadingMore(BaseListResult<CommentObj> result) {
            List<CommentObj> objList = result.getList();
            for (CommentObj obj : objList) {
                obj.setItem_id(articleId);
            }
            super.onSuccessLoadingMore(result);
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            super.onFailure(errCode, errMsg);
            Log.d("test", "code:" + errCode + ",errorMsg:" + errMsg);
        }
    }


    /**
     * 请求发送后插入页面顶端
     */
    public void insertCommentAtTop(CommentObj articleComment) {
        // Does nothing until initView has created the adapter. showResult is called only when the
        // adapter's insert returns 1.
        if (null != adapter) {
            // The comment count is updated only once the detail has loaded.
            if (null != articleDetailObj) {
                articleDetailObj.setComment_num(articleDetailObj.getComment_num() + 1);
            }
            int result = adapter.insertCommentAtTop(articleComment);
            if (1 == result) {
                showResult();
            }
        }
    }
}
