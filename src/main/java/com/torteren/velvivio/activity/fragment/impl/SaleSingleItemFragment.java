/*
 * Shows the detail of one sale: a header with the cover, the countdown and a buy button, an
 * image-and-text list from the main fitting, and a footer that opens that fitting's detail.
 * Pull-to-refresh is turned off; content comes only from setSaleId, which requests the detail and
 * passes it to setSaleDetailObj. setSaleDetailObj binds the header and footer, replaces the list
 * and then notifies the observer. The buy button first goes through the activity's login dialog
 * and then opens the order screen. onStop stops the countdown and onStart requests the detail
 * again.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.ImageTextListAdapter;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.order.NewOrderActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.databinding.DbSaleSingleItemFooterBinding;
import com.torteren.velvivio.databinding.DbSaleSingleItemHeaderBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.SaleDetailObj;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

/**
 * FragmentSaleSingle,filled with header,descriptons(for more),
 * and the lastly display detail page of the main fitting.
 */
public class SaleSingleItemFragment extends PtrRecyclerFragment {
    /**
     * Created in initView; setSaleDetailObj skips the list update while it is still null.
     */
    ImageTextListAdapter adapter;
    /**
     * Last detail received; when it is non-null, onStart requests the detail again.
     */
    SaleDetailObj saleDetailObj;
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;
    HeaderViewHolder headerViewHolder;
    FooterViewHolder footerViewHolder;
    /**
     * Kept so onStart can repeat the request with the same id.
     */
    int saleId;

    @Override
    protected void initView() {
        super.initView();
        // No refresh gesture is offered; data is loaded only through setSaleId.
        setPullToRefreshEnable(false);
        adapter = new ImageTextListAdapter(getActivity());

        DbSaleSingleItemHeaderBinding dbHeader =
                DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_sale_single_item_header,
                        getRecyclerView(), false);
        headerViewHolder = new HeaderViewHolder(dbHeader);
        // The header is never recycled, so this holder's binding, and the timer onStop stops, stay
        // the ones on screen.
        headerViewHolder.setIsRecyclable(false);
        adapter.addHeaderView(TYPE_HEADER, headerViewHolder);

        DbSaleSingleItemFooterBinding dbFooter =
                DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_sale_single_item_footer,
                        getRecyclerView(), false);
        footerViewHolder = new FooterViewHolder(dbFooter);
        adapter.addFooterView(TYPE_FOOTER, footerViewHolder);

        setAdapter(adapter);
        // Better Image Loader Policy
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(),
                false,
                true));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the detail again after a stop so the countdown restarts with the current
        // remaining time.
        if (saleDetailObj != null) {
            // Calling setSaleId with the stored id repeats the request, and its result restarts
            // the timer through bindView.
            setSaleId(saleId);
        }
    }

    @Override
    public void onStop() {
        if (headerViewHolder != null) {
            headerViewHolder.mBinding.timer.stop();
        }
        super.onStop();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        DbSaleSingleItemHeaderBinding mBinding;

        public HeaderViewHolder(DbSaleSingleItemHeaderBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public void bindView(SaleDetailObj obj) {
            mBinding.setObj(obj);
            ImageLoaderManager.getLoader().displayImage(
                    Utils.addUrlParameters(obj.getCover(), "?type=w64h48&wf=2"),
                    mBinding.cover, ImageLoaderManager.fadeInImgOptions);
            // The countdown runs only for time-limited sales with a non-zero remaining time.
            if (obj.isTimeLimited() && 0 != obj.getTimeRemaining()) {
                mBinding.timerContainer.setVisibility(View.VISIBLE);
                mBinding.timer.start(obj.getTimeRemaining());
            } else {
                // Stops any countdown left from an earlier bind, because the same holder is bound
                // again on each reload.
                mBinding.timer.stop();
                mBinding.timerContainer.setVisibility(View.GONE);
            }

            // Buying is enabled only while stock is positive; the fitting id goes into the tag for
            // the click handler.
            mBinding.buy.setEnabled(obj.getOne().getStock_count() > 0);
            mBinding.buy.setTag(obj.getOne().getFitting_id());
            mBinding.buy.setOnClickListener(onBuyClickListener);
        }
        View.OnClickListener onBuyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing once the fragment has no BaseActivity; otherwise the order screen
                // opens only after the login dialog reports success.
                final BaseActivity ba = getBaseActivity();
                if (ba != null) {
                    final int fittingId = (int) v.getTag();
                    ba.LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            Intent intent = new Intent(ba, NewOrderActivity.class);
                            intent.putExtra("paramType", 0);
                            intent.putExtra("fittingId", fittingId);
                            startActivity(intent);
                        }
                    });
                }

            }
        };
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        DbSaleSingleItemFooterBinding mBinding;

        public FooterViewHolder(DbSaleSingleItemFooterBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public void bindView(SaleDetailObj obj) {
            mBinding.setObj(obj);
            // The click handler reads the detail back from this tag to find the fitting id.
            mBinding.getRoot().setTag(obj);
            mBinding.getRoot().setOnClickListener(footerOnClickListener);
        }

        View.OnClickListener footerOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null activity means the fragment is detached, so the click is ignored.
                FragmentActivity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    SaleDetailObj obj = (SaleDetailObj) v.getTag();
                    Intent intent = new Intent(activity, FittingDetailActivity.class);
                    intent.putExtra("fittingId", obj.getOne().getFitting_id());
                    startActivity(intent);
                }
            }
        };
    }

    public int getSaleId() {
        return saleId;
    }

    /**
     * Stores the id and requests the detail asynchronously; both callbacks drop the result when
     * the fragment has no BaseActivity anymore.
     */
    public void setSaleId(int saleId) {
        this.saleId = saleId;
        VelviVioBaseClient.interfaces().getSaleDetail(this.saleId)
                .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<SaleDetailObj>>() {
                    @Override
                    protected void onSuccess(BaseStandardResult<SaleDetailObj> result) {
                        if (getBaseActivity() != null) {
                            setSaleDetailObj(result.getData());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorString) {
                        if (getBaseActivity() != null) {
                            getBaseActivity().showToast(errorString);
                        }
                    }
                });
    }

    /**
     * Null results are ignored. Holders and adapter are null-checked because this can run before
     * initView. The list is replaced only when the fitting has a p_list. The observer is told
     * last.
     */
    public void setSaleDetailObj(SaleDetailObj obj) {
        if (obj == null) {
            return;
        }
        this.saleDetailObj = obj;
        if (headerViewHolder != null) {
            headerViewHolder.bindView(obj);
        }

        if (footerViewHolder != null) {
            footerViewHolder.bindView(obj);
        }

        if (adapter != null && obj.getOne().getP_list() != null) {
            adapter.setObjList(obj.getOne().getP_list());
            adapter.notifyDataSetChanged();
        }

        if (objectGotObserver != null) {
            objectGotObserver.onObjectGot(obj);
        }
    }

    /**
     * Receives every non-null detail that setSaleDetailObj accepts, after the views are bound.
     */
    public static interface ObjectGotObserver {
        public void onObjectGot(SaleDetailObj obj);
    }

    ObjectGotObserver objectGotObserver;

    public ObjectGotObserver getObjectGotObserver() {
        return objectGotObserver;
    }

    public void setObjectGotObserver(ObjectGotObserver objectGotObserver) {
        this.objectGotObserver = objectGotObserver;
    }
}
