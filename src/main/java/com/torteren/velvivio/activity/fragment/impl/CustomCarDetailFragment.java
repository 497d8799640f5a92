/*
 * Shows a custom car's detail page: a picture list adapter with a comment section, plus a footer
 * bound to the car's detail object. setCustemCarId stores the id and requests the detail. On
 * success, setCustomCarDetailObj passes the object to the footer, the adapter and an optional
 * observer, and the hidden footer is made visible. Comment pages come through MyRecyclerListener
 * and two MyCallback instances that share one pager. Each callback writes custemCarId into every
 * comment before the base class handles the page. Like, unlike and reply calls go to the
 * custom-car comment endpoints.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.adapter.CommentListAdapter;
import com.torteren.velvivio.activity.adapter.CustomCarPicListAdapter;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListPagerListener;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.databinding.DbItemCcFooterBinding;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.CustomCarDetailObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import retrofit.Call;

public class CustomCarDetailFragment extends PtrRecyclerFragment {
    /**
     * This view type is handed to addFooterView so the adapter can tell the footer row apart from
     * other rows.
     */
    public static final int VIEW_TYPE_FOOTER = -1;

    CustomCarPicListAdapter adapter;

    PtrPager pager = new PtrPager();
    MyCallback refreshCallback;
    MyCallback loadMoreCallback;
    /**
     * The same id is used for the detail request, for every comment-page request and for the
     * item_id stamped on comments. It is 0 until setCustemCarId is called.
     */
    int custemCarId;
    MyRecyclerListener recyclerListener;
    FooterViewHolder footerViewHolder;
    /**
     * Holds the last non-null detail passed to setCustomCarDetailObj. It stays null until the
     * detail request succeeds.
     */
    CustomCarDetailObj obj;
    ObjectGotObserver objectGotObserver;

    @Override
    protected void initView() {
        super.initView();
        // The pull gesture is turned off, and unlike the comment list fragment this initView
        // starts no refresh itself.
        setPullToRefreshEnable(false);
        adapter = new CustomCarPicListAdapter(getActivity(), new CommentListAdapter.CommentHandler() {
            @Override
            public void onClickComment(CommentObj commentObj) {

            }

            @Override
            public void onClickReply(CommentObj commentItemObj, int replyId) {

            }

            @Override
            public Call<BaseResult> delCommentLikeIF(int id) {
                return VelviVioBaseClient.interfaces().delCustomCommentLike(id);
            }

            @Override
            public Call<BaseResult> addCommentLikeIF(int id) {
                return VelviVioBaseClient.interfaces().addCustomCommentLike(VelviVioBaseClient.makeRequestBody(id));
            }

            @Override
            public Call<BaseResult> replyCommentIF(int item_id, String text, int reply_id) {
                return VelviVioBaseClient.interfaces().commentOnCustomCar(item_id, text, reply_id);
            }

            @Override
            public Call<BaseResult> reportCommentIF(int id) {
                return null;
            }
        });
        // The RecyclerView is passed for layout parameters only; attachToParent is false because
        // the adapter places the footer itself.
        DbItemCcFooterBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_item_cc_footer, getRecyclerView(), false);
        footerViewHolder = new FooterViewHolder(binding);
        adapter.addFooterView(VIEW_TYPE_FOOTER, footerViewHolder);
        // INVISIBLE keeps the footer's space while hiding it. It becomes visible only when the
        // detail request in setCustemCarId succeeds.
        binding.getRoot().setVisibility(View.INVISIBLE);
        setAdapter(adapter);

        recyclerListener = new MyRecyclerListener(pager);
        refreshCallback = new MyCallback(0, this, adapter, pager);
        loadMoreCallback = new MyCallback(1, this, adapter, pager);
        setPtrRecyclerListener(recyclerListener);
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), false, true));
        // The listener registered is whatever onScrollListener holds when initView runs. Assigning
        // the field later does not reach the RecyclerView.
        getRecyclerView().addOnScrollListener(onScrollListener);
    }

    public RecyclerView.OnScrollListener onScrollListener;

    public int getCustemCarId() {
        return custemCarId;
    }

    public void setCustemCarId(int custemCarId) {
        this.custemCarId = custemCarId;
        VelviVioBaseClient.interfaces().getCustomCarDetail(custemCarId).enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<CustomCarDetailObj>>() {
            @Override
            protected void onSuccess(BaseStandardResult<CustomCarDetailObj> body) {
                // When the fragment is no longer attached, the result is dropped. Otherwise
                // footerViewHolder is used directly, so initView must have run before the response
                // arrives.
                if (getBaseActivity() == null)
                    return;
                setCustomCarDetailObj(body.getData());
                footerViewHolder.getBinding().getRoot().setVisibility(View.VISIBLE);

            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    class MyCallback extends PtrExtListPagerCallback<BaseListResult<CommentObj>> {

        public MyCallback(int type,
                          PtrRecyclerFragment ptrFragment,
                          PtrListAdapter mAdapter,
                          PtrPager pager) {
            super(type, ptrFragment, mAdapter, pager);
        }

        /**
         * The id is written before super runs, so the base class and adapter receive comments that
         * already carry the car id.
         */
        @Override
        protected void onSuccessRefreshing(BaseListResult<CommentObj> responseBody) {
            for (CommentObj commentObj : responseBody.getList()) {
                commentObj.setItem_id(custemCarId);
            }
            super.onSuccessRefreshing(responseBody);

        }

        @Override
        protected void onSuccessLoadingMore(BaseListResult<CommentObj> responseBody) {
            for (CommentObj commentObj : responseBody.getList()) {
                commentObj.setItem_id(custemCarId);
            }
            super.onSuccessLoadingMore(responseBody);
        }

        @Override
        public void onFailure(int i, String s) {
            super.onFailure(i, s);
            Log.d("test", "code:" + i + ",errorMsg:" + s);
        }
    }

    public CustomCarDetailObj getCustomCarDetailObj() {
        return obj;
    }

    /**
     * A null argument is ignored and the previous object is kept. A footer or adapter that is
     * still missing at call time is skipped, and it is not bound later when created.
     */
    public void setCustomCarDetailObj(CustomCarDetailObj obj) {
        if (obj != null) {
            this.obj = obj;
            if (footerViewHolder != null)
                footerViewHolder.bindView(obj);
            if (adapter != null)
                adapter.setCustomCarDetailObj(obj);
            if(objectGotObserver!=null)
                objectGotObserver.onObjectGot(obj);

        }
    }

    class MyRecyclerListener extends PtrListPagerListener {

        public MyRecyclerListener(PtrPager pager) {
            super(pager);
        }

        @Override
        public void onRefreshBegin(PtrRecyclerFragment ptrFragment) {
            pager.reset();

            // The pager is reset before the request, so the refresh always fetches the first
            // comment page.
            VelviVioBaseClient.interfaces().getCustomCarCommentList(pager.getCurrentPage(), pager.getPageCount(), custemCarId).enqueue(refreshCallback);


        }

        @Override
        public void onLoadingMoreBegin(PtrRecyclerFragment ptrFragment) {
            // When the pager has no more data, no request is sent.
            if (pager.hasMoreData()) {
                VelviVioBaseClient.interfaces().getCustomCarCommentList(pager.getCurrentPage(), pager.getPageCount(), custemCarId).enqueue(loadMoreCallback);
            }

        }

        @Override
        public void onLoadingMoreNoData(PtrRecyclerFragment ptrFragment) {

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        DbItemCcFooterBinding mBinding;

        public FooterViewHolder(DbItemCcFooterBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The click casts the host activity to CustomCarDetailActivity, so this footer only
            // works inside that activity. When the fragment is detached, getActivity returns null
            // and the click is ignored.
            mBinding.comment.setOnClickListener(onClickListener);
        }

        public void bindView(CustomCarDetailObj obj) {
            mBinding.setObj(obj);
        }

        public DbItemCcFooterBinding getBinding() {
            return mBinding;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomCarDetailActivity activity = (CustomCarDetailActivity) getActivity();
                if (activity != null) {
                    activity.onCommentButtonClick(v);
                }
            }
        };
    }

    /**
     * This scrolls to the row right after the comment header, which is the first comment. For
     * example, a header at position 5 scrolls to 6. Nothing happens when the adapter is null.
     */
    public void scrollToComment() {
        if(adapter!=null)
        getRecyclerView().smoothScrollToPosition(adapter.getCommentHeaderPosition()+1);
    }

    /**
     * The observer is called from setCustomCarDetailObj for each non-null detail. It is not called
     * on registration, so an observer set after the detail arrived misses it.
     */
    public interface ObjectGotObserver{
        public void onObjectGot(CustomCarDetailObj obj);
    }

    public ObjectGotObserver getObjectGotObserver() {
        return objectGotObserver;
    }

    public void setObjectGotObserver(ObjectGotObserver objectGotObserver) {
        this.objectGotObserver = objectGotObserver;
    }

    /**
     * Unlike the comment list fragment, the comment is passed on without a null check. showResult
     * runs only when the adapter's insert returns exactly 1.
     */
    public void insertCommentAtTop(CommentObj commentObj) {
        if (adapter != null) {
            int n = adapter.insertCommentAtTop(commentObj);
            if (n == 1) {
                showResult();
            }

        }

    }
}
