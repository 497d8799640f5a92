/*
 * Pages the user's coupon orders from the server into a pull-to-refresh list and opens
 * UserMyCouponListActivity for a tapped order. Refresh resets the pager and requests a page, while
 * load-more requests the pager's current page. Both answers go to MyCouponListCallback. Its
 * refresh branch replaces the rows and advances the pager; its load-more branch appends rows and
 * advances only when the page is non-empty. A row tap stores the order under "voucher_order" for
 * the next screen to read and clear.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.combineView.CustomListviewContainer;
import com.torteren.velvivio.views.CustomListView;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.MyCouponListResult;
import com.torteren.velvivio.web.vo.MyCoupon;
import com.torteren.velvivio.web.vo.Pager;

import java.util.ArrayList;
import java.util.List;

public class UserMyCouponOrderListActivity extends BaseActivity {

	ImageButton backBtn;
	CustomListviewContainer listviewContainer;
	ObjListAdapter adapter;
	/**
	 * Shared by the request code and the callback: requests read the current page and only a
	 * successful response moves it on, so a failed load-more retries the same page.
	 */
	Pager pager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_my_coupon_order_list);
		initView();
		initData();
		initEvent();
		// Starts the first load after the adapter and the loading listener are set up.
		listviewContainer.manulyRefreshing();
	}
	
	private void initView(){
		backBtn = (ImageButton) findViewById(R.id.activity_user_my_coupon_order_list_back);
		listviewContainer = (CustomListviewContainer) findViewById(R.id.activity_user_my_coupon_order_list_list);
	}
	
	private void initData(){
		pager = new Pager();
		adapter = new ObjListAdapter();
		listviewContainer.setAdapter(adapter);
	}
	
	private void initEvent(){
		backBtn.setOnClickListener(clickListener);
		listviewContainer.setLoadingListener(new CustomListviewContainer.CustomListViewContainerListener() {
			
			@Override
			public void caseRefresh(CustomListView view) {
				// Reset first so that a refresh always asks for the starting page.
				pager.reset();
				VelviVioBaseClient.interfaces().getMyCouponList(pager.getCurrentPage(),pager.getPageCount()).enqueue(new MyCouponListCallback());
			}
			
			@Override
			public void caseLoadMore(CustomListView view) {
				VelviVioBaseClient.interfaces().getMyCouponList(pager.getCurrentPage(),pager.getPageCount()).enqueue(new MyCouponListCallback());
			}
		});
	}
	
	private void animFinish(){
		this.finish();
		this.overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
	}
	
	
	class MyCouponListCallback extends VelviVioBaseClient.Callback<MyCouponListResult>{

		@Override
		protected void onSuccess(MyCouponListResult data) {
			final List<MyCoupon> objList = data.getOrder_list();
			listviewContainer.getListFinish(new CustomListviewContainer.CustomListViewContainerListener() {
				@Override
				public void caseRefresh(CustomListView view) {
					// A refresh replaces the rows even with an empty list and still advances the
					// page.
					adapter.setObjList(objList);
					adapter.notifyDataSetChanged();
					pager.incCurrentPage();
				}
				@Override
				public void caseLoadMore(CustomListView view) {
					if(objList.size() > 0){						
						adapter.addObjList(objList);
						adapter.notifyDataSetChanged();
						pager.incCurrentPage();
					}else{
						// An empty load-more page ends paging without advancing the pager.
						listviewContainer.setHasMoreData(false);
					}
				}
			});
		}

		@Override
		protected void onFailure(int code, String message) {
			// Ends the loading state and leaves rows and pager unchanged.
			listviewContainer.getListFinish();
			showToast(message);
		}
		
	}
	
	class ObjListAdapter extends BaseAdapter{
		
		List<MyCoupon> objList;
		/**
		 * A single holder field is reused across calls; getView reassigns it from the row's tag
		 * each time.
		 */
		ViewHolder holder;
		
		public ObjListAdapter(){
		}
		

		public void setObjList(List<MyCoupon> objList) {
			this.objList = objList;
		}

		public void addObjList(List<MyCoupon> objList) {
			if (this.objList == null) {
				this.objList = new ArrayList<MyCoupon>();
			}
			this.objList.addAll(objList);
		}

		@Override
		public int getCount() {
			return objList == null ? 0 : objList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_user_my_coupon_order_list, null);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.item_user_my_coupon_order_list_avatar);
				holder.titleTxt = (TextView) convertView.findViewById(R.id.item_user_my_coupon_order_list_title);
				holder.descriptionTxt = (TextView) convertView.findViewById(R.id.item_user_my_coupon_order_list_summary);
				holder.count = (TextView) convertView.findViewById(R.id.item_user_my_coupon_order_list_count);
				
			
				convertView.setTag(holder);
			}
			
			holder = (ViewHolder) convertView.getTag();
			// Recycled rows get the new position, which the shared click listener uses to find the
			// row's order.
			holder.position = position;
			
			MyCoupon tempObj = this.objList.get(position);
			
			holder.titleTxt.setText(tempObj.getName());
			holder.descriptionTxt.setText("有效期至："+DateUtils.format(tempObj.getVoucher().getEnd_time(), "yyyy-MM-dd"));
			holder.count.setText(tempObj.getVoucher_code_count()+"");
			
			
			convertView.setOnClickListener(clickListener);
			
			return convertView;
		}
		
		class ViewHolder{
			ImageView avatar;
			TextView titleTxt;
			TextView descriptionTxt;
			TextView count;
			int position;
		}
		
		View.OnClickListener clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ViewHolder vholder = (ViewHolder) v.getTag();
				Intent intent = new Intent(UserMyCouponOrderListActivity.this, UserMyCouponListActivity.class);
				
				// Must be stored before startActivity, because UserMyCouponListActivity reads it
				// in onCreate and finishes when it is null.
				getApp().setIntentParams("voucher_order", objList.get(vholder.position));
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
			}
		};
	}
	
	
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int vid = v.getId();
			// Only the back button uses this listener; it closes the screen with the slide-out
			// animation.
			if (vid == R.id.activity_user_my_coupon_order_list_back) {
				animFinish();
			}
		}
	};
}
