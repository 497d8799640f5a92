/*
 * Hosts a CustomCarListFragment behind a back button and a sort button. The sort button builds a
 * two-entry DropdownMenu on first tap and reuses it afterwards. Choosing the first entry asks the
 * fragment to reorder with no sort key, and choosing the second asks it to sort by "create_time".
 */
package com.torteren.velvivio.activity.customcar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.CustomCarListFragment;
import com.torteren.velvivio.views.widget.DropdownMenu;

import java.util.ArrayList;
import java.util.List;

public class CustomCarListActivity extends BaseActivity implements View.OnClickListener {

	ImageButton btnBack;
	ImageView sortBtn;
	DropdownMenu dropdownMenu;
	CustomCarListFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_car_list);
		initView();
		initEvent();
	}

	private void initView() {
		fragment = super.setFragment(R.id.fragment, CustomCarListFragment.class);
		btnBack = (ImageButton) findViewById(R.id.back);
		sortBtn = (ImageView) findViewById(R.id.sort);
	}

	private void initEvent() {
		btnBack.setOnClickListener(this);
		sortBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sort:
			// The menu is built once and kept in the field, so later taps only show it again.
			if (dropdownMenu == null) {

				List<String> items = new ArrayList<String>();
				items.add("默认推荐");
				items.add("最新发布");

				// Index 0 maps to a null key; any other index maps to "create_time".
				dropdownMenu = DropdownMenu.create(this, items, new DropdownMenu.IOnItemSelectListener() {
					@Override
					public void onItemClick(int menuIndex) {
						if (fragment != null && fragment.isAdded()) {
							// The isAdded check skips fragments that are not attached.
							fragment.refreshOrder(menuIndex == 0 ? null : "create_time");
						}
					}
				});
			}
			dropdownMenu.show();
			break;
		}
	}

}
