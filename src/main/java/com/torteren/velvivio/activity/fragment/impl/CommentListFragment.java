/*
 * Shows a paged comment list for either a case or a custom car, depending on which id was set on
 * the fragment. initView builds the adapter, registers MyRecyclerListener and two MyCallback
 * instances that share one PtrPager, and starts a first refresh. The listener builds each page
 * request from caseId, or from customCarId if caseId is unset, and queues it on the matching
 * callback. The callbacks then stamp each returned comment with the owning item's id so later like
 * and reply actions know their target. The id must be set before a refresh begins, because a
 * request is only built when at least one id differs from -1.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.util.Log;

import com.torteren.velvivio.activity.adapter.CommentListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListPagerListener;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import retrofit.Call;

public class CommentListFragment extends PtrRecyclerFragment {
    CommentListAdapter adapter;
    PtrPager pager = new PtrPager();
    MyCallback refreshCallback;
    MyCallback loadMoreCallback;
    MyRecyclerListener recyclerListener;

    /**
     * -1 means unset. Every branch tests caseId first, so a case wins when both ids are set.
     */
    int caseId = -1;
    int customCarId = -1;

    @Override
    protected void initView() {
        super.initView();
        recyclerListener = new MyRecyclerListener(pager);

        // A click on a comment opens the reply dialog with reply id -1, meaning a reply to the
        // comment itself. A click on a reply passes that reply's id instead.
        adapter = new CommentListAdapter(getActivity(), new CommentListAdapter.CommentHandler() {
            @Override
            public void onClickComment(CommentObj commentObj) {
                adapter.showReplyDialog(commentObj, -1);
            }

            @Override
            public void onClickReply(CommentObj commentItemObj, int replyId) {
                adapter.showReplyDialog(commentItemObj, replyId);
            }

            @Override
            public Call<BaseResult> delCommentLikeIF(int id) {
                // Only caseId is checked here, so the custom-car endpoint is chosen whenever
                // caseId is -1, even if customCarId is also -1.
                if (caseId != -1) {
                    return VelviVioBaseClient.interfaces().delCaseCommentLike(id);
                } else {
                    return VelviVioBaseClient.interfaces().delCustomCommentLike(id);
                }
            }

            @Override
            public Call<BaseResult> addCommentLikeIF(int id) {
                if (caseId != -1) {
                    return VelviVioBaseClient.interfaces().addCaseCommentLike(VelviVioBaseClient.makeRequestBody(id));
                } else {
                    return VelviVioBaseClient.interfaces().addCustomCommentLike(VelviVioBaseClient.makeRequestBody(id));
                }
            }

            @Override
            public Call<BaseResult> replyCommentIF(int item_id, String text, int reply_id) {
                return null;
            }

            @Override
            public Call<BaseResult> reportCommentIF(int id) {
                return null;
            }
        });
        adapter.setOtherType(CommentListAdapter.NEITHER);
        // Type 0 marks the refresh callback and type 1 the load-more callback. Both share the same
        // pager, so load-more continues from the pages that refresh has counted.
        refreshCallback = new MyCallback(0, this, adapter, pager);
        loadMoreCallback = new MyCallback(1, this, adapter, pager);
        setPtrRecyclerListener(recyclerListener);
        setAdapter(adapter);
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), false, true));
        // This runs last so the first load goes through the listener and adapter that were just
        // installed.
        manuallyRefresh();
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public int getCustomCarId() {
        return customCarId;
    }

    public void setCustomCarId(int customCarId) {
        this.customCarId = customCarId;
    }

    class MyCallback extends PtrExtListPagerCallback<BaseListResult<CommentObj>> {

        public MyCallback(int type,
                          PtrRecyclerFragment ptrFragment,
                          PtrListAdapter mAdapter,
                          PtrPager pager) {
            super(type, ptrFragment, mAdapter, pager);
        }

        /**
         * The base class handles the page first, then each comment gets the owner's id and type. A
         * case gives type 1 and a custom car gives type 5. For example, with caseId 12 every
         * comment gets item_id 12 and item_type 1.
         */
        @Override
        protected void onSuccessRefreshing(BaseListResult<CommentObj> responseBody) {
            super.onSuccessRefreshing(responseBody);

            int item_id = -1;
            int item_type = -1;
            if (caseId != -1) {
                item_id = caseId;
                item_type = 1;
            } else if (customCarId != -1) {
                item_id = customCarId;
                item_type = 5;
            }

            if (item_id != -1) {
                for (CommentObj commentObj : responseBody.getData()) {
                    commentObj.setItem_id(item_id);
                    commentObj.setItem_type(item_type);
                }
            }
        }

        /**
         * Load-more pages get only item_id. item_type is left as the server sent it.
         */
        @Override
        protected void onSuccessLoadingMore(BaseListResult<CommentObj> responseBody) {
            super.onSuccessLoadingMore(responseBody);

            int item_id = -1;
            if (caseId != -1) {
                item_id = caseId;
            } else if (customCarId != -1) {
                item_id = customCarId;
            }

            if (item_id != -1) {
                for (CommentObj commentObj : responseBody.getData()) {
                    commentObj.setItem_id(item_id);
                }
            }
        }

        @Override
        public void onFailure(int i, String s) {
            super.onFailure(i, s);
            Log.d("test", "code:" + i + ",errorMsg:" + s);
        }
    }

    class MyRecyclerListener extends PtrListPagerListener {

        public MyRecyclerListener(PtrPager pager) {
            super(pager);
        }

        @Override
        public void onRefreshBegin(PtrRecyclerFragment ptrFragment) {
            // The pager is reset before it is read, so a refresh always asks for the first page
            // again.
            pager.reset();
            Call<BaseListResult<CommentObj>> call = null;

            if (caseId != -1) {
                call = VelviVioBaseClient.interfaces().getCaseCommentList(pager.getCurrentPage(), pager.getPageCount(), caseId);
            } else if (customCarId != -1) {
                call = VelviVioBaseClient.interfaces().getCustomCarCommentList(pager.getCurrentPage(), pager.getPageCount(), customCarId);
            }

            if (call != null) {
                call.enqueue(refreshCallback);
            }

        }

        @Override
        public void onLoadingMoreBegin(PtrRecyclerFragment ptrFragment) {
            // When the pager reports no more data, no request is sent and the callbacks do not
            // run.
            if (pager.hasMoreData()) {
                Call<BaseListResult<CommentObj>> call = null;

                if (caseId != -1) {
                    call = VelviVioBaseClient.interfaces().getCaseCommentList(pager.getCurrentPage(), pager.getPageCount(), caseId);
                } else if (customCarId != -1) {
                    call = VelviVioBaseClient.interfaces().getCustomCarCommentList(pager.getCurrentPage(), pager.getPageCount(), customCarId);
                }

                if (call != null) {
                    call.enqueue(loadMoreCallback);
                }

            }

        }

        @Override
        public void onLoadingMoreNoData(PtrRecyclerFragment ptrFragment) {

        }
    }

    /**
     * Nothing happens before initView has created the adapter, or when the comment is null.
     * showResult runs only when the adapter's insert returns exactly 1.
     */
    public void insertCommentAtTop(CommentObj commentObj) {
        if (adapter != null && commentObj != null) {
            int n = adapter.insertCommentAtTop(commentObj);
            if (n == 1) {
                showResult();
            }

        }

    }
}
