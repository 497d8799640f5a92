/*
 * Shows the signed-in user's cached case bookings, read once from the local CaseBookingTable when
 * the activity is created. Each row shows the case image, name, price and booking time, with a
 * badge once the booking time has passed, and tapping a row opens the case detail screen. onCreate
 * builds the table helper before initView, because initView reads the rows for the current user
 * id. The back button closes the screen with a slide-out transition.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.component.db.CaseBookingTable;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.FittingDetailObj;
import com.torteren.velvivio.web.entity.Price;

import java.text.ParseException;
import java.util.List;

public class UserCaseBookingActivity extends BaseActivity implements View.OnClickListener {
	CaseBookingTable cacheTable;
	ListViewAdapter adapter;
	ListView listView;
	ImageButton back;
	ImageView noContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_case_booking);
		cacheTable = new CaseBookingTable(UserCaseBookingActivity.this);
		initView();
		initEvent();
	}

	private void initView() {
		back = (ImageButton) findViewById(R.id.back);
		noContent = (ImageView) findViewById(R.id.activity_user_case_booking_no_content);
		listView = (ListView) findViewById(R.id.activity_user_case_booking_list);
		adapter = new ListViewAdapter();
		// The table is queried only here, so the list does not change while this activity stays
		// open.
		List<FittingDetailObj> datas = cacheTable.getDatas(getUserInfo().getId(), 50);
		// The placeholder is only ever made visible, never hidden, because there is no later
		// reload; a null list still reaches the adapter, whose getCount treats it as empty.
		if (datas == null || datas.size() == 0) {
			noContent.setVisibility(View.VISIBLE);
		}
		adapter.setItems(datas);
		listView.setAdapter(adapter);
	}

	private void initEvent() {
		back.setOnClickListener(this);
	}

	private void animFinish() {
		finish();
		// Calling overridePendingTransition right after finish() replaces the default exit
		// animation with these two.
		overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.back:
			animFinish();
			break;
		default:
			break;
		}
	}

	class ListViewAdapter extends BaseAdapter {
		List<FittingDetailObj> items;
		/**
		 * One holder field is shared across all rows and reassigned on every getView call, so it
		 * always points at the row being bound.
		 */
		ViewHolder holder;

		public void setItems(List<FittingDetailObj> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled convertView already carries its holder in its tag, so inflating and
			// findViewById run only for new rows.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_user_case_booking_list, null);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.item_user_case_booking_list_img);
				holder.name = (TextView) convertView.findViewById(R.id.item_user_case_booking_list_name);
				holder.price = (TextView) convertView.findViewById(R.id.item_user_case_booking_list_price);
				holder.date = (TextView) convertView.findViewById(R.id.item_user_case_booking_list_date);
				holder.outDate = (TextView) convertView.findViewById(R.id.item_user_case_booking_list_out_of_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The item is final so the click listener below captures this row's item.
			final FittingDetailObj item = items.get(position);
			String imgUrl = "";
			// If there is no image list, or it is empty, the exception is swallowed and imgUrl
			// stays an empty string.
			try {
				imgUrl = (String) item.getImg_list().get(0);
			} catch (Exception e) {
			}
			ImageLoaderManager.getLoader().displayImage(
					Utils.addUrlParameters(imgUrl, "?type=w64h48&wf=2"), holder.img);
			holder.name.setText(item.getName());
			holder.price.setText(Price.makeCurPriceLabel(item.getCur_price_obj()));
			holder.date.setText("预约时间：" + item.getBookingDate());
			try {
				// The parsed value is compared with the current time in seconds; for example, a
				// parse result of 1000 against a current value of 2000 shows the badge.
				long parseDate = DateUtils.parse(item.getBookingDate(), "yyyy-MM-dd HH:mm");
				if (parseDate < (System.currentTimeMillis() / 1000)) {
					holder.outDate.setVisibility(View.VISIBLE);
				} else {
					holder.outDate.setVisibility(View.INVISIBLE);
				}
			} catch (ParseException e) {
				holder.outDate.setVisibility(View.INVISIBLE);
			}
			// A new listener is attached on every bind, so a recycled row opens the item it now
			// shows rather than an earlier one.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UserCaseBookingActivity.this, FittingDetailActivity.class);
					intent.putExtra("fittingId", item.getId());
					startActivity(intent);
				}
			});
			return convertView;
		}

		class ViewHolder {
			ImageView img;
			TextView name;
			TextView price;
			TextView date;
			TextView outDate;
		}
	}
}
