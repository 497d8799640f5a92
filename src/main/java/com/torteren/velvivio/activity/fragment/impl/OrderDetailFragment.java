/*
 * Shows the details of one order, either a fitting item or a custom car, as a single-row
 * pull-to-refresh list. A refresh picks a request by orderType and sends it with orderId. The
 * matching callback reports the object to the observer, puts it as the only row in the adapter and
 * ends the refresh. OrderDetailViewHolder then fills in the order header, the contact block, the
 * product card and the foldable status history, and shows state-dependent buttons. Phone-binding
 * flows return through onActivityResult, which rebinds the row so the contact text uses the
 * updated user info.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListPagerListener;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.order.RefundOrderActivity;
import com.torteren.velvivio.activity.user.UserDetailModifyActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.config.OrderState;
import com.torteren.velvivio.databinding.DbOrderAddrInfoBinding;
import com.torteren.velvivio.databinding.DbOrderCustomCarItemBinding;
import com.torteren.velvivio.databinding.DbOrderDetailBinding;
import com.torteren.velvivio.databinding.DbOrderFittingItemBinding;
import com.torteren.velvivio.databinding.DbOrderStatusContentItemBinding;
import com.torteren.velvivio.databinding.DbOrderUserInfoBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.AddrObj;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;
import com.torteren.velvivio.web.entity.OrderStatusListItem;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

import java.util.List;

/**
 * A pull-to-refresh recycler fragment whose list holds at most the one detail object from the
 * latest successful refresh.
 */
public class OrderDetailFragment extends PtrRecyclerFragment {
    /**
     * Values for orderType. Both the request choice in onRefreshBegin and the cast in onBindView
     * branch on them, so any other value means no request is sent and nothing is bound.
     */
    public static final int ORDER_TYPE_FITTING_ITEM = 0;
    public static final int ORDER_TYPE_CUSTOM_CAR = 1;

    /**
     * Request code used when the user detail screen is opened from setPhone or setUserName;
     * onActivityResult checks only this code.
     */
    public final static int REQ_CODE_USERINFO = 98;
    public final static int REQ_CODE_ADDR = 99;

    /**
     * Gets the freshly fetched detail object on every successful refresh, before the adapter is
     * updated. Overloads pick the method by the order kind.
     */
    public interface ObjectGotObserver {
        void onObjectGot(FittingOrderDetailObj obj);
        void onObjectGot(CustomCarOrderDetailObj obj);
    }

    /**
     * Optional; both callbacks check for null before notifying it.
     */
    ObjectGotObserver objectGotObserver;

    /**
     * Shared by the listener and every callback, which reset and clear its refreshing and
     * load-more states.
     */
    PtrPager pager = new PtrPager();
    OrderDetailAdapter adapter;
    MyRecyclerListener recyclerListener;
    /**
     * Callbacks for each order kind, built once in initView so each refresh reuses the same
     * instance. The first constructor argument is 0 for the refresh instance and 1 for the
     * load-more one.
     */
    FittingOrderDetailCallback ftRefreshCallback, ftLoadMoreCallback;
    CustomCarOrderDetailCallback ccRefreshCallback, ccLoadMoreCallback;

    /**
     * Read each time a refresh begins and each time the row is bound, so both should be set before
     * a refresh starts.
     */
    int orderId;
    int orderType;

    @Override
    protected void initView() {
        super.initView();

        // The adapter, listener and callbacks are built before the refresh at the end of this
        // method, because onRefreshBegin and the callbacks use them.
        adapter = new OrderDetailAdapter(getActivity());
        setAdapter(adapter);
        recyclerListener = new MyRecyclerListener(pager);
        ftRefreshCallback = new FittingOrderDetailCallback(0,
                this, adapter, pager);
        ftLoadMoreCallback = new FittingOrderDetailCallback(1,
                this, adapter, pager);

        ccRefreshCallback = new CustomCarOrderDetailCallback(0,
                this, adapter, pager);
        ccLoadMoreCallback = new CustomCarOrderDetailCallback(1,
                this, adapter, pager);

        setPtrRecyclerListener(recyclerListener);
        // Lets the shared image loader pause while the list is flung, so cover images do not load
        // mid-scroll.
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(
                ImageLoaderManager.getLoader(), false, true));

        // Starts the first load as soon as the view is ready, with no user pull needed.
        manuallyRefresh();
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Pass null to stop notifications; the callbacks skip a null observer.
     */
    public void setObjectGotObserver(ObjectGotObserver observer) {
        objectGotObserver = observer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The user detail screen is opened with the fragment's startActivityForResult, so its
        // result comes here. Redrawing the row runs bindView again, which calls refreshPhoneInfo
        // and picks up the changed phone number.
        if (requestCode == REQ_CODE_USERINFO) {
            if ((resultCode == Activity.RESULT_OK)) {
                // 更新用户信息
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns pull-to-refresh events into detail requests. The detail is one object, so the
     * load-more hooks do nothing.
     */
    class MyRecyclerListener extends PtrListPagerListener {
        public MyRecyclerListener(PtrPager pager) {
            super(pager);
        }

        @Override
        public void onRefreshBegin(PtrRecyclerFragment fragment) {
            // Resets the shared pager before the request, so the callbacks always start from a
            // fresh paging state.
            pager.reset();
            // With an orderType of neither constant, no request is sent and the refresh indicator
            // is not stopped by any callback.
            if (orderType == ORDER_TYPE_FITTING_ITEM) {
                VelviVioBaseClient.interfaces().getFittingOrderDetail(orderId)
                        .enqueue(ftRefreshCallback);
            } else if (orderType == ORDER_TYPE_CUSTOM_CAR) {
                VelviVioBaseClient.interfaces().getCustomCarOrderDetail(orderId)
                        .enqueue(ccRefreshCallback);
            }
        }

        @Override
        public void onLoadingMoreBegin(PtrRecyclerFragment fragment) {
        }

        @Override
        public void onLoadingMoreNoData(PtrRecyclerFragment fragment) {
        }
    }

    /**
     * Handles the fitting order response. The pager it clears is the fragment's own field, the
     * same object initView passes in.
     */
    class FittingOrderDetailCallback extends VelviVioBaseClient.PtrBaseCallback<BaseStandardResult<FittingOrderDetailObj>> {
        PtrListAdapter mAdapter;
        PtrRecyclerFragment mPtrRecyclerFragment;

        public FittingOrderDetailCallback(int type,
                                          PtrRecyclerFragment fragment,
                                          PtrListAdapter adapter,
                                          PtrPager pager) {
            super(type);
            mPtrRecyclerFragment = fragment;
            mAdapter = adapter;
        }

        /**
         * Notifies the observer first, then replaces the list contents with just the new object.
         * The list is therefore never longer than one entry after a refresh.
         */
        @Override
        protected void onSuccessRefreshing(BaseStandardResult<FittingOrderDetailObj> result) {
            if (objectGotObserver != null) {
                objectGotObserver.onObjectGot(result.getData());
            }
            List<Object> list = mAdapter.getObjList();
            list.clear();
            list.add(result.getData());
            mAdapter.notifyDataSetChanged();
            // Picks the empty view or the result view from the adapter's count after the change
            // has been posted.
            if (mAdapter.getItemCount() == 0) {
                mPtrRecyclerFragment.showNoContent();
            } else {
                mPtrRecyclerFragment.showResult();
            }
            // Both the pager state and the pull header are cleared on every outcome, so the user
            // can pull again.
            pager.clearRefreshingState();
            mPtrRecyclerFragment.getPtrFrameLayout().refreshComplete();
        }

        /**
         * No request uses the load-more callback, but if one did it would only clear state and
         * leave the list as it is.
         */
        @Override
        protected void onSuccessLoadingMore(BaseStandardResult<FittingOrderDetailObj> result) {
            pager.clearLoadmoreState();
            mPtrRecyclerFragment.getPtrFrameLayout().refreshComplete();
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            super.onFailure(code, errorMsg);
            pager.clearRefreshingState();
            mPtrRecyclerFragment.getPtrFrameLayout().refreshComplete();
            Log.d("test", "code:" + code + "," + "errorMsg:" + errorMsg);
            showToast(errorMsg);
        }
    }

    /**
     * Same flow as FittingOrderDetailCallback for custom car orders, reporting through the other
     * observer overload.
     */
    class CustomCarOrderDetailCallback extends VelviVioBaseClient.PtrBaseCallback<BaseStandardResult<CustomCarOrderDetailObj>> {
        PtrListAdapter mAdapter;
        PtrRecyclerFragment mPtrRecyclerFragment;

        public CustomCarOrderDetailCallback(int type,
                                            PtrRecyclerFragment fragment,
                                            PtrListAdapter adapter,
                                            PtrPager pager) {
            super(type);
            mPtrRecyclerFragment = fragment;
            mAdapter = adapter;
        }

        /**
         * Like the fitting version, the list ends up holding only this response's data object.
         */
        @Override
        protected void onSuccessRefreshing(BaseStandardResult<CustomCarOrderDetailObj> result) {
            if (objectGotObserver != null) {
                objectGotObserver.onObjectGot(result.getData());
            }
            List<Object> list = mAdapter.getObjList();
            list.clear();
            list.add(result.getData());
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getItemCount() == 0) {
                mPtrRecyclerFragment.showNoContent();
            } else {
                mPtrRecyclerFragment.showResult();
            }
            pager.clearRefreshingState();
            mPtrRecyclerFragment.getPtrFrameLayout().refreshComplete();
        }

        @Override
        protected void onSuccessLoadingMore(BaseStandardResult<CustomCarOrderDetailObj> result) {
            pager.clearLoadmoreState();
            mPtrRecyclerFragment.getPtrFrameLayout().refreshComplete();
        }

        /**
         * Leaves the previous row in place, stops the refresh and shows the error text.
         */
        @Override
        public void onFailure(int code, String errorMsg) {
            super.onFailure(code, errorMsg);
            pager.clearRefreshingState();
            mPtrRecyclerFragment.getPtrFrameLayout().refreshComplete();
            Log.d("test", "code:" + code + "," + "errorMsg:" + errorMsg);
            showToast(errorMsg);
        }
    }

    /**
     * Every row uses one layout and one holder type. onBindView casts the stored object by the
     * fragment's current orderType, so the list must hold an object of the matching class.
     */
    public class OrderDetailAdapter extends PtrListAdapter<Object> {

        public OrderDetailAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            DbOrderDetailBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                    R.layout.db_order_detail, parent, false);
            return new OrderDetailViewHolder(getActivity(), mBinding);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder viewHolder, int position) {
            if (orderType == ORDER_TYPE_FITTING_ITEM) {
                OrderDetailViewHolder holder = (OrderDetailViewHolder) viewHolder;
                holder.bindView((FittingOrderDetailObj) getObjItem(position));
            } else if (orderType == ORDER_TYPE_CUSTOM_CAR) {
                OrderDetailViewHolder holder = (OrderDetailViewHolder) viewHolder;
                holder.bindView((CustomCarOrderDetailObj) getObjItem(position));
            }
        }
    }

    /**
     * Binds one order onto the detail layout. The contact block and the product card are inflated
     * lazily into their containers once per holder and then reused on later rebinds.
     */
    class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        DbOrderDetailBinding mBinding;
        DbOrderAddrInfoBinding addrInfoItem;
        DbOrderCustomCarItemBinding ccItem;
        DbOrderFittingItemBinding fittingItem;
        DbOrderUserInfoBinding userInfoItem;
        /**
         * Tracks the fold icon apart from the status list's own open state. It starts true and
         * flips 300 ms after each header tap.
         */
        boolean isFolded = true;


        public OrderDetailViewHolder(Context context, DbOrderDetailBinding binding) {
            super(binding.getRoot());
            mContext = context;
            mBinding = binding;
            // The phone button opens the dialer with a fixed number and does not place the call
            // itself.
            mBinding.tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:4000000000"));
                    startActivity(intent);
                }
            });
        }

        /**
         * Fills in the shared header fields, then the fitting-specific parts, then the status
         * history. The button visibility is then chosen by the numeric order state.
         */
        public void bindView(final FittingOrderDetailObj obj) {
            mBinding.setOrderNo(obj.getCode());
            mBinding.setOrderCreateTime(obj.getCreateDateTime());
            mBinding.setOrderPayTime(obj.getPayDateTime());
            bindFittingOrderDetail(obj);
            bindOrderStatusList(obj.getStatus_list(), obj.getState());
            int state = obj.getState();
            // Every branch sets both buttons' visibility, so a rebind after the state changes
            // never leaves a stale button showing. For example, state 4 shows only confirm, state
            // 2 may show only refund, and any other state shows neither.
            if (state == 4) {
                mBinding.orderRefund.setVisibility(View.GONE);
                mBinding.orderConfirm.setVisibility(View.VISIBLE);
                mBinding.orderConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the server to move this order to state 5. On success a refresh
                        // runs, so the row is rebound with the new state and the confirm button
                        // goes away.
                        VelviVioBaseClient
                                .interfaces()
                                .setFittingOrderState(obj.getId(), 5)
                                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                                    @Override
                                    protected void onSuccess(BaseResult result) {
                                        showToast("确认收货成功");
                                        manuallyRefresh();
                                    }

                                    @Override
                                    protected void onFailure(int code, String errorMsg) {
                                        showToast(errorMsg);
                                    }
                                });
                    }
                });
            } else if (state == 2) {
                // In state 2 the refund button depends on the order's own can-refund flag.
                mBinding.orderConfirm.setVisibility(View.GONE);
                // 是否可退款
                if (obj.isCan_refund()) {
                    mBinding.orderRefund.setVisibility(View.VISIBLE);
                    mBinding.orderRefund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order object goes to the refund screen through the base
                            // activity's setIntentParam under a fixed key, not as an intent extra.
                            BaseActivity activity = getBaseActivity();
                            Intent intent = new Intent(activity, RefundOrderActivity.class);
                            activity.setIntentParam("fitting_order_object", obj);
                            startActivity(intent);
                        }
                    });
                } else {
                    mBinding.orderRefund.setVisibility(View.GONE);
                }
            } else {
                mBinding.orderConfirm.setVisibility(View.GONE);
                mBinding.orderRefund.setVisibility(View.GONE);
            }
        }

        /**
         * Custom car orders show neither the confirm nor the refund button in any state.
         */
        public void bindView(CustomCarOrderDetailObj obj) {
            mBinding.setOrderNo(obj.getCode());
            mBinding.setOrderCreateTime(obj.getCreateDateTime());
            mBinding.setOrderPayTime(obj.getPayDateTime());
            bindCustomCarDetail(obj);
            bindOrderStatusList(obj.getStatus_list(), obj.getState());
            mBinding.orderRefund.setVisibility(View.GONE);
            mBinding.orderConfirm.setVisibility(View.GONE);
            mBinding.orderRefund.setVisibility(View.GONE);
        }

        /**
         * A null list leaves the previous header, click listener and items as they were. An empty
         * list clears the items but still sets the status text.
         */
        private void bindOrderStatusList(List<OrderStatusListItem> items, int state) {
            if (items == null) {
                return;
            }
            // The header listener is set again on each bind. It toggles the list and then blocks
            // taps for 300 ms, so a quick double tap cannot start a second show or hide mid-way.
            final RelativeLayout header = mBinding.statusList.getHeaderRelativeLayout();
            final ImageView ivFolded = (ImageView)header.findViewById(R.id.folded);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    header.setClickable(false);
                    if (mBinding.statusList.isOpened()) {
                        mBinding.statusList.hide();
                    } else {
                        mBinding.statusList.show();
                    }
                    // After the delay, the fold icon is flipped to match and the header can be
                    // clicked again.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isFolded = !isFolded;
                            ivFolded.setImageResource(isFolded ?
                                    R.drawable.icon_folded : R.drawable.icon_unfolded);
                            header.setClickable(true);
                        }
                    }, 300);
                }
            });
            // Custom car orders use their own state-to-text mapping; every other orderType uses
            // the fitting mapping.
            TextView statusView = (TextView) header.findViewById(R.id.status);
            if (orderType == ORDER_TYPE_CUSTOM_CAR) {
                statusView.setText(OrderState.convertState2StrCC(state));
            } else {
                statusView.setText(OrderState.convertState2Str(state));
            }
            LinearLayout itemContainer = (LinearLayout) mBinding.statusList.getContentRelativeLayout()
                    .findViewById(R.id.item_container);
            // Old rows are removed first so that a rebind after a refresh does not duplicate the
            // history.
            itemContainer.removeAllViews();
            DbOrderStatusContentItemBinding itemBinding = null;
            // Each entry gets a one-based index, so the first status is shown as 1.
            for (int i = 0; i < items.size(); i++) {
                OrderStatusListItem item = items.get(i);
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.db_order_status_content_item, null, false);
                itemBinding.setObj(item);
                itemBinding.setIndex(i + 1);
                itemContainer.addView(itemBinding.getRoot());
            }
            // Only the last row's divider is hidden, so no line appears under the final entry.
            // itemBinding stays null when the list is empty.
            if (itemBinding != null) {
                itemBinding.spliter.setVisibility(View.GONE);
            }
        }

        /**
         * The first call clears personalInfo and inflates the address view into it, and later
         * calls only rebind the data. The product card in itemContainer is handled the same way.
         */
        private void bindFittingOrderDetail(final FittingOrderDetailObj fittingOrderDetailObj) {
            if (addrInfoItem == null) {
                mBinding.personalInfo.removeAllViews();
                addrInfoItem = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.db_order_addr_info, mBinding.personalInfo, true);
            }
            addrInfoItem.setObj(fittingOrderDetailObj.getAddr());
            addrInfoItem.executePendingBindings();
            // The entry arrow is hidden because the address cannot be edited from this screen.
            addrInfoItem.iconEnter.setVisibility(View.GONE);
            // Must run after addrInfoItem exists, since refreshPhoneInfo returns early without it.
            refreshPhoneInfo();

            if (fittingItem == null) {
                mBinding.itemContainer.removeAllViews();
                fittingItem = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.db_order_fitting_item, mBinding.itemContainer, true);
            }
            fittingItem.setObj(fittingOrderDetailObj);
            fittingItem.executePendingBindings();
            // The cover URL gets size parameters added, so a small thumbnail is fetched for the
            // card's image.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(fittingOrderDetailObj.getFitting().getCover()
                            , "?type=w64h48&wf=2"), fittingItem.orderImg,
                    ImageLoaderManager.fadeInImgOptions);
            // Opens the fitting's detail screen by id. It does nothing if the fragment is no
            // longer attached to an activity.
            fittingItem.fittingItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, FittingDetailActivity.class);
                        intent.putExtra("fittingId",
                                fittingOrderDetailObj.getFitting().getId());
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Returns before binding anything when no base activity is attached. Name and phone fields
         * are inflated once and disabled, so they only display data.
         */
        private void bindCustomCarDetail(final CustomCarOrderDetailObj customCarOrderDetailObj) {
            BaseActivity activity = getBaseActivity();
            if (activity == null) {
                return;
            }
            if (userInfoItem == null) {
                mBinding.personalInfo.removeAllViews();
                userInfoItem = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.db_order_user_info, mBinding.personalInfo, true);
                userInfoItem.userName.setEnabled(false);
                userInfoItem.userPhone.setEnabled(false);
            }
            // Prefers the contact stored on the order. With no address it falls back to the
            // logged-in user's info, and with neither the fields keep whatever was bound before.
            AddrObj addrObj = customCarOrderDetailObj.getAddr();
            if (addrObj != null) {
                userInfoItem.setName(addrObj.getName());
                userInfoItem.setPhone(addrObj.getPhone());
            } else {
                UserInfo userInfo = activity.getUserInfo();
                if (userInfo != null) {
                    userInfoItem.setName(userInfo.getName());
                    userInfoItem.setPhone(userInfo.getPhone());
                    userInfoItem.executePendingBindings();
                }
            }
            // The card replaces any children of itemContainer the first time only; later binds
            // reuse ccItem.
            if (ccItem == null) {
                mBinding.itemContainer.removeAllViews();
                ccItem = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.db_order_custom_car_item, mBinding.itemContainer, true);
            }
            ccItem.setObj(customCarOrderDetailObj);
            ccItem.executePendingBindings();
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(customCarOrderDetailObj
                            .getCustom_car().getCover(), "?type=w64h48&wf=2"), ccItem.orderImg,
                    ImageLoaderManager.fadeInImgOptions);
            // Opens the custom car's detail screen using the car id from the bound order.
            ccItem.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    Intent intent = new Intent(activity, CustomCarDetailActivity.class);
                    intent.putExtra("customCarId",
                            customCarOrderDetailObj.getCustom_car().getId());
                    startActivity(intent);
                }
            });
        }

        /**
         * Builds the phone notice from the current user's info, not from the order. For example,
         * an empty phone gives the bind prompt with a link, and a set phone gives that number as
         * the link. Either link runs setPhone.
         */
        private void refreshPhoneInfo() {
            BaseActivity activity = getBaseActivity();
            if (addrInfoItem == null || activity == null) {
                return;
            }
            UserInfo userInfo = activity.getUserInfo();
            if (userInfo == null) {
                return;
            }
            if (addrInfoItem == null) {
                return;
            }
            String phone = userInfo.getPhone();
            // Styled in the link color with no underline. A tap on the span opens the phone
            // editing flow.
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    setPhone();
                }
            };

            // A null phone and an empty phone both lead to the bind prompt.
            if (phone == null || phone.isEmpty()) {
                SpannableString spannableString = new SpannableString("立刻绑定");
                spannableString.setSpan(clickSpan, 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addrInfoItem.phoneInfo.setText("您的手机号尚未绑定，请");
                addrInfoItem.phoneInfo.append(spannableString);
                addrInfoItem.phoneInfo.append("，订购商品遇到特殊情况，以便我们第一时间与您联系。");
            } else {
                SpannableString spannableString = new SpannableString(phone);
                spannableString.setSpan(clickSpan, 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addrInfoItem.phoneInfo.setText("您的手机号为");
                addrInfoItem.phoneInfo.append(spannableString);
                addrInfoItem.phoneInfo.append("，如果订购商品遇到特殊情况，我们将在第一时间与您联系。");
            }
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            addrInfoItem.phoneInfo.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Shows the login dialog first, then opens the user detail editor in mode 2 for a result.
         * onActivityResult then redraws the row with the new phone.
         */
        private void setPhone() {
            BaseActivity activity = getBaseActivity();
            if (activity == null) {
                return;
            }
            activity.LoginDialog(new BaseActivity.LoginSuccess() {
                @Override
                public void onLoginSuccess() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        final Intent intent = new Intent(activity, UserDetailModifyActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, REQ_CODE_USERINFO);
                    }
                }
            });
        }

        /**
         * The same flow as setPhone but opens the editor in mode 1. The result comes back through
         * the same request code.
         */
        private void setUserName() {
            BaseActivity activity = getBaseActivity();
            if (activity == null) {
                return;
            }
            activity.LoginDialog(new BaseActivity.LoginSuccess() {
                @Override
                public void onLoginSuccess() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        final Intent intent = new Intent(activity, UserDetailModifyActivity.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, REQ_CODE_USERINFO);
                    }
                }
            });
        }
    }
}
