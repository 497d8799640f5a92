/*
 * Shows the user's delivery addresses in a pull-to-refresh list. Refresh and load-more both
 * enqueue the same address request with the callback they are given. Each row is a data-bound item
 * held by AddrItemHolder. Its shared listeners expect the clicked view's tag to hold the row
 * position as an Integer, and they act on the adapter's list: they set the default, hand the
 * picked address back to the host activity, open the editor, or delete. Results from the editor
 * return through onActivityResult under REQ_CODE_EDIT_ADDR and trigger a manual refresh.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.EditAddrActivity;
import com.torteren.velvivio.databinding.DbAddrItemBinding;
import com.torteren.velvivio.web.entity.AddrObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import retrofit.Call;

/**
 * description:{收货地址列表}
 */
public class AddrListFragment extends
		PtrListRecyclerFragment<BaseListResult<AddrObj>, AddrObj> {
     
	/**
	 * Request code for the address editor. onActivityResult refreshes only when this code comes
	 * back with RESULT_OK.
	 */
	public static final int REQ_CODE_EDIT_ADDR=99;
	
	/***UI初始化回调*/
	@Override
	protected void initView() {
		super.initView();
		// Separates rows with a transparent divider whose height is the default margin dimension.
		getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
		.colorResId(R.color.transparent).sizeResId(R.dimen.margin_default).build());
	}
	
	/***进入页面刷新时回调*/
	@Override
	protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager,
			 PtrExtListPagerCallback<BaseListResult<AddrObj>> callback) {
		 Call<BaseListResult<AddrObj>> call =
				 VelviVioBaseClient.interfaces().getUserDeliveryAddr();
		 call.enqueue(callback);
	}
	
	/***加载更多数据时回调*/
	@Override
	protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager,
			 PtrExtListPagerCallback<BaseListResult<AddrObj>> callback) {
		 // The pager is not consulted, so load-more sends exactly the request that refresh sends
		 // and hands the reply to the load-more callback.
		 Call<BaseListResult<AddrObj>> call =
				 VelviVioBaseClient.interfaces().getUserDeliveryAddr();
		 call.enqueue(callback);
	}

	/***创建Item视图*/
	@Override
	protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType,
			PtrListAdapter<AddrObj> adapter) {
		
		// Inflates the row through data binding without attaching it to parent, because the
		// RecyclerView attaches item views itself.
		DbAddrItemBinding mBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
				                     R.layout.db_addr_item, parent, false);
		return new AddrItemHolder(mBinding);
	}

	/***绑定Item视图*/
	@Override
	protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position,
			PtrListAdapter<AddrObj> adapter) {
		
		((AddrItemHolder)holder).onBindView(adapter.getObjItem(position),position);
	}
    /***处理回调Intent*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For other request codes, or a cancelled edit, only the superclass handling runs.
		if(requestCode==REQ_CODE_EDIT_ADDR
		 &&resultCode==Activity.RESULT_OK){
			 BaseActivity context=getBaseActivity();
			 if(context!=null){
				 context.getIntentParam("address_object");
			 }
			 // Reloads the list so the page shows the addresses as they stand after editing.
			 manuallyRefresh();
		}
	}

	/**
     * 描述:{item视图管理器}
	 */
	class AddrItemHolder extends RecyclerView.ViewHolder{
		
		/**
		 * The click has already toggled the box, so isChecked gives the new state. A check sends
		 * setDefaultDeliveryAddr with flag 1. On success it clears is_default on every loaded
		 * address, marks this one, and redraws all rows so each checkbox label and colour is
		 * rebuilt.
		 */
		View.OnClickListener onCheckBoxClickListener
	              =new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(Integer)v.getTag();
				final CheckBox cb=(CheckBox)v;
				final AddrObj item=(AddrObj)getListAdapter().getObjItem(position);
				if(cb.isChecked()){//执行选中默认地址的操作
					//将该地址设置为新的默认地址
					Call<BaseResult> call
					   =VelviVioBaseClient.interfaces()
					    .setDefaultDeliveryAddr(item.getId(),1);
					call.enqueue(
							new VelviVioBaseClient.Callback<BaseResult>() {

								@Override
								protected void onSuccess(
										BaseResult t) { 
									for(AddrObj addr:getListAdapter().getObjList()){
										addr.setIs_default(false);
									}
									item.setIs_default(true);
									getAdapter().notifyDataSetChanged();
									showToast("设置默认地址成功");
								}

								@Override
								protected void onFailure(int code,
										String errorMsg) {
									
									showToast(errorMsg);
								}
							}
					);
				}
				else{
					// The current default cannot be unchecked: its box is forced back to checked.
					// The default changes only when another row is checked.
					if(item.is_default()){
						cb.setChecked(true);
					}else{
						//设置默认地址不能取消，只能变更
					}
				}
			}
		};
		
		/**
		 * Tapping the address body stores the item on the host activity under "address_object",
		 * sets RESULT_OK and finishes that activity.
		 */
		View.OnClickListener onAddrClickListener
		        =new View.OnClickListener() {
			
			@Override
	
		
			public void onClick(View v) {
				int position=(Integer)v.getTag();
				AddrObj item=getListAdapter().getObjItem(position);
				BaseActivity context=getBaseActivity();
				if(context!=null){
					context.setIntentParam("address_object", item);
					context.setResult(Activity.RESULT_OK);
					context.finish();
				}
			}
		};
		
		/**
		 * Passes the item to EditAddrActivity through the host activity's "address_object" param,
		 * not through the Intent. Because the fragment starts it, the result arrives in this
		 * fragment's onActivityResult.
		 */
		View.OnClickListener onModClickListener
		     =new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(Integer)v.getTag();
				AddrObj item=getListAdapter().getObjItem(position);
				BaseActivity context=getBaseActivity();
				if(context!=null){
					Intent intent=new Intent(context,EditAddrActivity.class);
					intent.putExtra("paramType", 1);
					context.setIntentParam("address_object", item);
					startActivityForResult(intent, REQ_CODE_EDIT_ADDR);
				}
			}
		};
		
		/**
		 * The default address is never deleted from here; an alert is shown instead. Any other
		 * address is deleted only when the confirm dialog reports which == 1.
		 */
		View.OnClickListener onDelClickListener
		       =new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(Integer)v.getTag();
				final AddrObj item=(AddrObj)getListAdapter().getObjItem(position);
				BaseActivity context=getBaseActivity();
				if(context!=null){
					if(item.is_default()){
						//提示警告（必须先选择默认地址才能删除地址）
						context.showAlertDialog("删除前请先选择默认地址");
					}else{
						//确认删除
						context.showConfirmDialog("确认要删除此收货地址吗？"
								, new BaseActivity.OnConfirmListener() {
								
								@Override
								public void onClick(int which) {
									if(which==1){
										deleteAddr(item);
									}
								}
						});
					}
				}
			}
		};
		
		
         /**
          * Rebound on every reuse of the holder, so data, texts and listeners always follow the
          * current position.
          */
         DbAddrItemBinding mBinding;
		
		public AddrItemHolder(DbAddrItemBinding binding){
			super(binding.getRoot());
			mBinding=binding;
		}
		
		/**
		 * The listeners are holder fields shared across bindings. They find the item through the
		 * view tag, not through the item passed here.
		 */
		public void onBindView(AddrObj item,int position){
			
			mBinding.setObj(item);
			mBinding.setIndex(position);
			mBinding.defaultAddr.setChecked(item.is_default());
			mBinding.defaultAddr.setText(item.is_default()?"默认地址":"设为默认地址");
			mBinding.defaultAddr.setTextColor(getResources()
					 .getColor(item.is_default()?R.color.voucher_green:R.color.txt_lv3));
			mBinding.defaultAddr.setOnClickListener(onCheckBoxClickListener);
			mBinding.addrContainer.setOnClickListener(onAddrClickListener);
			mBinding.modify.setOnClickListener(onModClickListener);
			mBinding.delete.setOnClickListener(onDelClickListener);
		}
		
		/**
		 * On success the item is removed from the adapter's list with List.remove, which matches
		 * by equals, and the rows are redrawn. On failure only the error message is shown.
		 */
		private void deleteAddr(final AddrObj item){
			Call<BaseResult> delAddrCall
			  =VelviVioBaseClient.interfaces().delDeliveryAddr(item.getId());
			delAddrCall.enqueue(
					new VelviVioBaseClient.Callback<BaseResult>() {

						@Override
						protected void onSuccess(BaseResult t) {
							showToast("删除地址成功");
							getListAdapter().getObjList().remove(item);
							getListAdapter().notifyDataSetChanged();
						}

						@Override
						protected void onFailure(int code, String errorMsg) {
							showToast(errorMsg);
						}
					}
			);
		}
	}
}
