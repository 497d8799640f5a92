/*
 * Pages through activity items fetched from VelviVioBaseClient into a pull-to-refresh list. Each
 * row shows the designer's avatar, the title, and the designer's name with the month of creation.
 * Pager holds the page shared by requests and callbacks: a refresh resets it before loading, a
 * load-more requests the current page, and each successful load advances it. A refresh replaces
 * the adapter's list, a load-more appends to it, and an empty load-more turns off further paging.
 * Tapping an avatar opens the designer screen; tapping a row opens the item's url in a web view,
 * asking for login first when the item needs it.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.torteren.velvivio.activity.combineView.DesignerActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.views.CustomListView;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.ActivityListResult;
import com.torteren.velvivio.web.vo.ActivityItem;
import com.torteren.velvivio.web.vo.Pager;

import java.util.ArrayList;
import java.util.List;

public class UserCouponListActivity extends BaseActivity {
	ImageButton backBtn;
	CustomListviewContainer listviewContainer;
	ObjListAdapter adapter;
	/**
	 * The page advances only in the success callbacks, so after a failed load-more the next
	 * attempt asks for the same page again.
	 */
	Pager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_coupon);
		initView();
		initData();
		initEvent();
		// The first load is started only after initEvent, so the loading listener is already in
		// place when the refresh fires.
		listviewContainer.manulyRefreshing();
	}

	private void initView() {
		backBtn = (ImageButton) findViewById(R.id.activity_user_coupon_back);
		listviewContainer = (CustomListviewContainer) findViewById(R.id.activity_user_coupon_list);
	}

	private void initData() {
		pager = new Pager();
		adapter = new ObjListAdapter();
		listviewContainer.setAdapter(adapter);
	}

	private void initEvent() {
		backBtn.setOnClickListener(clickListener);
		listviewContainer.setLoadingListener(new CustomListviewContainer.CustomListViewContainerListener() {
			@Override
			public void caseRefresh(CustomListView listView) {
				// Resetting before the request makes every refresh ask for the pager's starting
				// page, whatever was loaded before.
				pager.reset();
				VelviVioBaseClient.interfaces().getActivityList(pager.getCurrentPage(), pager.getPageCount())
						.enqueue(new ActivityListInterface());
			}

			@Override
			public void caseLoadMore(CustomListView listView) {
				VelviVioBaseClient.interfaces().getActivityList(pager.getCurrentPage(), pager.getPageCount())
						.enqueue(new ActivityListInterface());
			}
		});
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			switch (viewId) {
			case R.id.activity_user_coupon_back:
				animFinish();
				break;
			default:
				break;
			}
		}
	};

	private void animFinish() {
		finish();
		overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
	}

	class ActivityListInterface extends VelviVioBaseClient.Callback<ActivityListResult> {
		@Override
		protected void onSuccess(ActivityListResult response) {
			final List<ActivityItem> objList = response.getActivity_list();
			// The branch that runs decides what the result does: refresh always stores the list
			// and advances the page, even when it is empty, while load-more with zero items only
			// marks that there is no more data and leaves the page unchanged.
			listviewContainer.getListFinish(new CustomListviewContainer.CustomListViewContainerListener() {
				@Override
				public void caseRefresh(CustomListView listView) {
					// The response list itself becomes the adapter's backing list, so later
					// load-more pages are appended into that same list.
					adapter.setObjList(objList);
					adapter.notifyDataSetChanged();
					pager.incCurrentPage();
				}

				@Override
				public void caseLoadMore(CustomListView listView) {
					if (objList.size() > 0) {
						adapter.addObjList(objList);
						adapter.notifyDataSetChanged();
						pager.incCurrentPage();
					} else {
						listviewContainer.setHasMoreData(false);
					}
				}
			});
		}

		@Override
		protected void onFailure(int code, String msg) {
			// A failure ends the loading state without touching the pager or the list, and shows
			// the message from the callback.
			listviewContainer.getListFinish();
			showToast(msg);
		}
	}

	class ObjListAdapter extends BaseAdapter {
		List<ActivityItem> objList;
		ViewHolder holder;

		public void setObjList(List<ActivityItem> objList) {
			this.objList = objList;
		}

		public void addObjList(List<ActivityItem> objList) {
			// Appending before any refresh has stored a list starts from a new empty list.
			if (this.objList == null) {
				this.objList = new ArrayList<ActivityItem>();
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
				convertView = getLayoutInflater().inflate(R.layout.item_user_coupon_list, null);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.item_user_coupon_avatar);
				holder.titleTxt = (TextView) convertView.findViewById(R.id.item_user_coupon_title);
				holder.descriptionTxt = (TextView) convertView.findViewById(R.id.item_user_coupon_summary);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The position is rewritten on every bind because the row click reads it from the
			// holder stored in the convertView's tag; a recycled row would otherwise point at its
			// old item.
			holder.position = position;
			ActivityItem obj = objList.get(position);
			// Every item is expected to carry a designer, because getAvatar and getName are called
			// on it without a check.
			Designer designer = obj.getDesigner();
			ImageLoaderManager.getLoader().displayImage(
					designer.getAvatar() + "?type=u200&wf=2",
					holder.avatar);
			holder.titleTxt.setText(obj.getTitle());
			holder.descriptionTxt.setText(designer.getName() + " "
					+ DateUtils.format(obj.getCreate_time(), "yyyy年MM月"));
			// The avatar's tag holds a boxed position, which avatarClickListener unboxes to find
			// the item.
			holder.avatar.setTag(Integer.valueOf(position));
			holder.avatar.setOnClickListener(avatarClickListener);
			// This clickListener is the adapter's own field, which shadows the activity's
			// back-button listener of the same name.
			convertView.setOnClickListener(clickListener);
			return convertView;
		}

		public void localRefresh(boolean isMovement, int periodTime) {
		}

		class ViewHolder {
			int position;
			ImageView avatar;
			TextView titleTxt;
			TextView descriptionTxt;
		}

		View.OnClickListener avatarClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				Designer designer = objList.get(position).getDesigner();
				// The designer is handed over through the application's shared params, and
				// DesignerActivity receives the avatar's window coordinates and size as extras;
				// overridePendingTransition(0, 0) turns off the default transition.
				getApp().setIntentParams("designer", designer);
				int[] location = new int[2];
				v.getLocationInWindow(location);
				Intent intent = new Intent(UserCouponListActivity.this, DesignerActivity.class);
				intent.putExtra("fromLocation", location);
				intent.putExtra("width", v.getWidth());
				intent.putExtra("height", v.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
		};

		private void openWap(String url) {
			// A null or empty url does nothing, so items without a link are not clickable in
			// effect.
			if (TextUtils.isEmpty(url)) {
				return;
			}
			Intent intent = new Intent(UserCouponListActivity.this, WebViewShareActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewHolder holder = (ViewHolder) v.getTag();
				final ActivityItem item = objList.get(holder.position);
				// A login-required item opened while logged out opens its url only from the
				// login-success callback; in every other case it opens at once.
				if (item.isNeed_login() && !getApp().isLogin()) {
					LoginDialog(new BaseActivity.LoginSuccess() {
						@Override
						public void onLoginSuccess() {
							openWap(item.getUrl());
						}
					});
				} else {
					openWap(item.getUrl());
				}
			}
		};
	}
}
