/*
 * Lists the user's fitting orders of one kind, chosen by the type passed to getFittingOrderList,
 * with pull-to-refresh and paged loading. Each row shows the order and its fitting's cover, and
 * its actions depend on the order's state code. For unpaid orders, both the pay button and the row
 * open NewOrderPayActivity. States 3, 5, 9 and 10 show a reorder button that opens
 * NewOrderActivity for the same fitting. Otherwise a row tap opens NewOrderDetailActivity. All
 * rows share the click handlers, which find their order through the view tag and the current
 * adapter.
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
import com.torteren.velvivio.databinding.DbFittingOrderItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.FittingOrderItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class FittingOrderListFragment extends PtrListRecyclerFragment<BaseListResult<FittingOrderItemObj>, FittingOrderItemObj> {

    /**
     * State codes compared against FittingOrderItemObj.getState() in ItemViewHolder.onBindView; of
     * these, only ORDER_STATE_YIJIAOYI is used there by name.
     */
    public static final int ORDER_STATE_WEIZHIFU=1;
    public static final int ORDER_STATE_DAISHOUHUO=2;
    public static final int ORDER_STATE_YIJIAOYI=3;//已完成
    public static final int ORDER_STATE_TUIKUAN=4;
    /**
     * Order kind sent with every request. It must be set through setType before the first refresh,
     * otherwise 0 is sent.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public FittingOrderListFragment() {
        super();
    }



    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<FittingOrderItemObj>> callback) {
        // Refresh and load more issue the same call; the pager alone decides which page is fetched
        // and how many rows it holds.
        VelviVioBaseClient.interfaces().getFittingOrderList(type,pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<FittingOrderItemObj>> callback) {
        VelviVioBaseClient.interfaces().getFittingOrderList(type,pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<FittingOrderItemObj> ptrListAdapter) {
        DbFittingOrderItemBinding binding= DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_fitting_order_item,parent,false);
        return new ItemViewHolder(binding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<FittingOrderItemObj> adapter) {
        ItemViewHolder h= (ItemViewHolder) holder;
        // The cast holds because onAdapterCreateView only creates ItemViewHolder instances.
        h.onBindView(position,adapter.getObjItem(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        DbFittingOrderItemBinding dbFittingOrderItemBinding;
        public ItemViewHolder(DbFittingOrderItemBinding dbFittingOrderItemBinding) {
            super(dbFittingOrderItemBinding.getRoot());
            this.dbFittingOrderItemBinding=dbFittingOrderItemBinding;
        }

        public void onBindView(int position,FittingOrderItemObj obj){
            dbFittingOrderItemBinding.setObj(obj);
            dbFittingOrderItemBinding.setIndex(position);

            // Loads the fitting's cover with the extra query parameters appended and a fade-in;
            // getFitting() must not return null here.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getFitting().getCover(),"?type=w64h48&wf=2"),dbFittingOrderItemBinding.cover, ImageLoaderManager.fadeInImgOptions);
            // The default row action is the order detail page; the state switch below may replace
            // or remove it.
            dbFittingOrderItemBinding.itemContainer.setOnClickListener(onClickListener);

            // Holders are recycled, so every optional button is hidden first and only the current
            // state shows one again; without this a row could keep the pay or reorder button of an
            // earlier order.
            dbFittingOrderItemBinding.pay.setVisibility(View.GONE);

            dbFittingOrderItemBinding.cancelRefund.setVisibility(View.GONE);
            dbFittingOrderItemBinding.reorder.setVisibility(View.GONE);

            // State 1 shows pay and sends the row tap to payment too. State 3 removes the row tap
            // and, having no break, falls into the reorder branch shared with 5, 9 and 10. Any
            // other state keeps only the detail action and shows no button.
            switch (obj.getState()) {
                case 1://未支付
                    dbFittingOrderItemBinding.pay.setVisibility(View.VISIBLE);
                    // The tag carries the row's position, which onPayClickListener reads back to
                    // find the order.
                    dbFittingOrderItemBinding.pay.setTag(position);
                    dbFittingOrderItemBinding.pay.setOnClickListener(onPayClickListener);
                    dbFittingOrderItemBinding.itemContainer.setOnClickListener(onPayClickListener);
                    break;
                case ORDER_STATE_YIJIAOYI://已交易
                    dbFittingOrderItemBinding.itemContainer.setOnClickListener(null);
                case 5:
                case 9:
                case 10:
                    dbFittingOrderItemBinding.reorder.setVisibility(View.VISIBLE);
                    dbFittingOrderItemBinding.reorder.setTag(position);
                    dbFittingOrderItemBinding.reorder.setOnClickListener(onReOrderClickListener);
                    break;
            }
        }
    }

    /**
     * Opens the order detail page. The position comes from the clicked view's tag, and a missing
     * item or a fragment without an activity ends the click silently.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index= (int) v.getTag();
            FittingOrderItemObj item = getListAdapter().getObjItem(index);
            if(item == null){
                return;
            }

            FragmentActivity activity = (FragmentActivity) getActivity();
            if(activity == null){
                return;
            }

            Intent intent = new Intent(activity, NewOrderDetailActivity.class);
            intent.putExtra("orderId",item.getId());
            intent.putExtra("orderType",0);
            startActivity(intent);

        }
    };

    /**
     * Opens payment for the tapped order. It serves both the pay button and, for unpaid orders,
     * the whole row, so both views must carry the position as their tag.
     */
    View.OnClickListener onPayClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity activity=getBaseActivity();
            if(activity == null)
                return;

            int index= (int) v.getTag();
            FittingOrderItemObj item=getListAdapter().getObjItem(index);

            Intent intent= new Intent(activity, NewOrderPayActivity.class);
            intent.putExtra("paramType",0);
            intent.putExtra("orderId",item.getId());
            startActivity(intent);
        }
    };

    /**
     * Starts a new order for the same fitting as the tapped order, passing the fitting's id rather
     * than the order's id.
     */
    View.OnClickListener onReOrderClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity activity=getBaseActivity();
            if(activity == null)
                return;

            int index= (int) v.getTag();

            FittingOrderItemObj obj=getListAdapter().getObjItem(index);

            Intent intent=new Intent(getActivity(), NewOrderActivity.class);
            intent.putExtra("paramType",0);
            intent.putExtra("fittingId",obj.getFitting().getId());
            startActivity(intent);
        }
    };
}
