/*
 * Screen for a single case: a picture list from CasePicListAdapter plus a footer showing case
 * details and a consult button, with pull-to-refresh turned off. setCaseId fetches the case detail
 * asynchronously. On success, setCaseDetailObj hands the object to the footer, the adapter and an
 * optional observer, and the footer is then shown. Whatever onScrollListener holds when initView
 * runs is what gets attached to the list.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.CommentListActivity;
import com.torteren.velvivio.activity.adapter.CasePicListAdapter;
import com.torteren.velvivio.activity.cases.CasePostActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.databinding.DbItemCaseFooterBinding;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.web.entity.CaseDetailObj;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

/**
 * 案例页
 */


public class CaseFragment extends PtrRecyclerFragment{
    /**
     * Id of the shown case, used by the detail request and passed on to the comment list.
     */
    int caseId;
    CaseDetailObj obj;

    FooterViewHolder footerViewHolder;
    CasePicListAdapter adapter;
    ObjectGotObserver objectGotObserver;

    public RecyclerView.OnScrollListener onScrollListener;

    @Override
    protected void initView() {
        super.initView();
        setPullToRefreshEnable(false);
        adapter = new CasePicListAdapter(getActivity());
        // Inflated against the RecyclerView for layout params but not attached; the adapter places
        // it as a footer.
        DbItemCaseFooterBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_item_case_footer, getRecyclerView(), false);
        footerViewHolder = new FooterViewHolder(binding);
        adapter.addFooterView(2, footerViewHolder);

        binding.getRoot().setVisibility(View.INVISIBLE);//先隐藏起来，等着异步请求设置数据，再显示出来。
        setAdapter(adapter);
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), false, true));
        // Added as the field stands at this moment; assigning onScrollListener later does not
        // reach the view.
        getRecyclerView().addOnScrollListener(onScrollListener);
    }

    public int getCaseId() {
        return caseId;
    }

    /**
     * Stores the id and starts the request. The response is applied only while getBaseActivity()
     * is non-null, so results arriving after the screen is gone are dropped. The footer is made
     * visible even if the returned data is null.
     */
    public void setCaseId(int caseId) {
        this.caseId = caseId;
        VelviVioBaseClient.interfaces()
                .getCaseDetail(caseId)
                .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<CaseDetailObj>>() {
                    @Override
                    protected void onSuccess(BaseStandardResult<CaseDetailObj> result) {
                        if (getBaseActivity() != null) {
                            setCaseDetailObj(result.getData());
                            footerViewHolder.getBinding().getRoot().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) {
                        // Errors are toasted only while the fragment still has an activity.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast(message);
                        }
                    }
                });
    }

    public CaseDetailObj getCaseDetailObj() {
        return obj;
    }

    /**
     * A null object is ignored and the previous one kept. Each receiver is null-checked because it
     * may not exist yet, but the object is still stored for getCaseDetailObj.
     */
    public void setCaseDetailObj(CaseDetailObj obj) {
        if (obj != null) {
            this.obj = obj;
            if (footerViewHolder != null) {
                footerViewHolder.bindView(obj);
            }
            if (adapter != null) {
                adapter.setCaseDetailObj(obj);
            }
            if (objectGotObserver != null) {
                objectGotObserver.onObjectGot(obj);
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        DbItemCaseFooterBinding mBinding;

        public FooterViewHolder(DbItemCaseFooterBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.mBinding = viewDataBinding;
        }

        /**
         * Consulting requires login. The activity is looked up again inside the login callback
         * because the fragment may have lost it while the dialog was open. The case id comes from
         * the item bound to this footer.
         */
        public void bindView(final CaseDetailObj item) {
            mBinding.setObj(item);
            mBinding.consult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BaseActivity activity = getBaseActivity();
                    if (activity != null) {
                        activity.LoginDialog(new BaseActivity.LoginSuccess() {
                            @Override
                            public void onLoginSuccess() {
                                BaseActivity activity = getBaseActivity();
                                if (activity != null) {
                                    Intent intent = new Intent(activity, CasePostActivity.class);
                                    intent.putExtra("caseId", item.getId());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            });
        }

        public DbItemCaseFooterBinding getBinding() {
            return mBinding;
        }
    }

    /**
     * Logs an analytics event, then opens the comment list with the comment count and case id. It
     * reads obj, so the detail must have been loaded.
     */
    View.OnClickListener footerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PublicUtils.onEvent(getActivity(),"ExDetail_Click_CommentBar");
            Intent intent = new Intent(getActivity(), CommentListActivity.class);
            intent.putExtra("commentNum",obj.getComment_num());
            intent.putExtra("caseId",caseId);
            startActivity(intent);
        }
    };

    /**
     * Called each time a non-null case detail is set, including repeats.
     */
    public interface ObjectGotObserver {
        void onObjectGot(CaseDetailObj obj);
    }

    public ObjectGotObserver getObjectGotObserver() {
        return objectGotObserver;
    }

    public void setObjectGotObserver(ObjectGotObserver objectGotObserver) {
        this.objectGotObserver = objectGotObserver;
    }
}
