/*
 * Shows a pull-to-refresh, paged list of custom car orders, fetching each page through the shared
 * web client and drawing rows with data-bound item views. Refresh and load-more both request the
 * page and page size held by the pager and hand the async result to the callback the base fragment
 * supplies. Each row's holder binds the order and its position, loads the car cover, then shows at
 * most one action button chosen by order state. The click listeners are fields shared by all rows;
 * each finds its order by the position stored as the clicked view's tag and opens detail, payment
 * or reorder screens.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.order.NewOrderActivity;
import com.torteren.velvivio.activity.order.NewOrderDetailActivity;
import com.torteren.velvivio.activity.order.NewOrderPayActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbCustomCarOrderItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class CustomCarOrderListFragment extends
        PtrListRecyclerFragment<BaseListResult<CustomCarOrderDetailObj>, CustomCarOrderDetailObj> {

    /**
     * Refresh and load-more make the same call, so which page arrives depends only on the pager's
     * current page at call time.
     */
    @Override
    protected void onRefreshRequest(final PtrRecyclerFragment fragment,
                                    PtrPager pager,
                                    PtrExtListPagerCallback<BaseListResult<CustomCarOrderDetailObj>> callback) {
        // enqueue runs the request asynchronously; results reach the list only through the
        // callback, not through this method.
        VelviVioBaseClient.interfaces().getCustomCarOrderList(pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment,
                                     PtrPager pager,
                                     PtrExtListPagerCallback<BaseListResult<CustomCarOrderDetailObj>> callback) {
        VelviVioBaseClient.interfaces().getCustomCarOrderList(pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<CustomCarOrderDetailObj> adapter) {
        // The inflated root is not attached to parent, since RecyclerView adds row views itself.
        DbCustomCarOrderItemBinding itemBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.db_custom_car_order_item, parent, false);

        return new ItemViewHolder(itemBinding);
    }

    /**
     * The cast holds because onAdapterCreateView creates only ItemViewHolder, whatever the
     * viewType.
     */
    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<CustomCarOrderDetailObj> adapter) {
        ((ItemViewHolder) holder).onBindView(position, adapter.getObjItem(position));
    }

    /**
     * Opens the detail screen for the tapped order; this is each row's default click action.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds a boxed Integer, which the cast unboxes into the adapter position.
            int position = (int) v.getTag();
            CustomCarOrderDetailObj obj = getListAdapter().getObjItem(position);

            // The click is ignored when the adapter has no item at that position or the fragment
            // has no activity, as after detaching.
            if (null != obj) {
                FragmentActivity activity = (FragmentActivity) CustomCarOrderListFragment.this.getActivity();
                if (null != activity) {
                    Intent intent = new Intent(activity, NewOrderDetailActivity.class);
                    intent.putExtra("orderId", obj.getId());
                    intent.putExtra("orderType", 1);
                    CustomCarOrderListFragment.this.startActivity(intent);
                }
            }
        }
    };

    /**
     * Opens the payment screen for the order at the tagged position; payable rows attach it to
     * both the pay button and the whole row.
     */
    View.OnClickListener onPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity baseActivity = CustomCarOrderListFragment.this.getBaseActivity();

            if (null != baseActivity) {
                int position = (int) v.getTag();
                CustomCarOrderDetailObj obj = getListAdapter().getObjItem(position);
                Intent intent = new Intent(baseActivity, NewOrderPayActivity.class);

                intent.putExtra("paramType", 2);
                intent.putExtra("orderId", obj.getId());
                startActivity(intent);
            }
        }
    };

    /**
     * Starts a new order for the same custom car, so it passes the car's id rather than the
     * order's id.
     */
    View.OnClickListener onReOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity baseActivity = CustomCarOrderListFragment.this.getBaseActivity();

            if (null != baseActivity) {
                int position = (int) v.getTag();
                CustomCarOrderDetailObj obj = getListAdapter().getObjItem(position);

                Intent intent = new Intent(CustomCarOrderListFragment.this.getActivity(), NewOrderActivity.class);
                intent.putExtra("paramType", 2);
                intent.putExtra("customCarId", obj.getCustom_car().getId());
                startActivity(intent);
            }
        }
    };

    /**
     * Declared as an inner class so each holder can use the fragment's shared listener fields.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        DbCustomCarOrderItemBinding customCarOrderItemBinding;

        public ItemViewHolder(DbCustomCarOrderItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.customCarOrderItemBinding = itemBinding;
        }

        /**
         * Holders are recycled, so each bind first resets the row click to the detail listener and
         * hides all three buttons before the state switch. For example, a row that showed a state
         * 1 order and is rebound to a state 5 order loses its pay button and pay click and shows
         * reorder instead.
         */
        public void onBindView(int position, CustomCarOrderDetailObj obj) {
            customCarOrderItemBinding.setObj(obj);
            customCarOrderItemBinding.setIndex(position);

            // The fixed query parameters are appended to the cover URL before it loads with a
            // fade-in.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getCustom_car().getCover(), "?type=w64h48&wf=2"),
                    customCarOrderItemBinding.cover, ImageLoaderManager.fadeInImgOptions);

            customCarOrderItemBinding.itemContainer.setOnClickListener(onClickListener);

            customCarOrderItemBinding.pay.setVisibility(View.GONE);
            customCarOrderItemBinding.cancelRefund.setVisibility(View.GONE);
            customCarOrderItemBinding.reorder.setVisibility(View.GONE);

            // Any state other than 1, 3, 5 or 10 leaves every button hidden, and no state here
            // shows cancelRefund.
            switch (obj.getState()) {
                case 1:  // payable: the pay button and the whole item open the payment page
                    customCarOrderItemBinding.pay.setVisibility(View.VISIBLE);
                    customCarOrderItemBinding.pay.setTag(position);
                    customCarOrderItemBinding.pay.setOnClickListener(onPayClickListener);
                    customCarOrderItemBinding.itemContainer.setOnClickListener(onPayClickListener);
                    break;
                case 3:
                case 5:
                case 10:  // these states offer placing the order again
                    customCarOrderItemBinding.reorder.setVisibility(View.VISIBLE);
                    customCarOrderItemBinding.reorder.setTag(position);
                    customCarOrderItemBinding.reorder.setOnClickListener(onReOrderClickListener);
                    break;
                default:
                    break;
            }
        }
    }
}
