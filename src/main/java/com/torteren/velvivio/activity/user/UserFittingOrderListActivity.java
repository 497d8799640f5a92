/*
 * Shows four FittingOrderListFragment pages, types 1 to 4, in a ViewPager under four tab labels
 * with a sliding underline. Tapping a label selects the matching page, and each page selection
 * recolours the labels and moves the slider, so the label row, the fragment list and the
 * hard-coded divisor 4 must stay in step. The back button just finishes the activity. initView
 * runs first because initData and initEvent use the views it looks up.
 */
package com.torteren.velvivio.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.FittingOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class UserFittingOrderListActivity extends BaseActivity implements View.OnClickListener {

	ImageButton backBtn;
	TextView titleTxt;
	TextView titleTxt1;
	TextView titleTxt2;
	TextView titleTxt3;
	TextView titleTxt4;

	TextView slider;
	ViewPager viewPager;
	FrgPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fitting_order_list);

		initView();
		initData();
		initEvent();
	}

	private void initView() {
		backBtn = (ImageButton) $(R.id.back);
		titleTxt = (TextView) $(R.id.title);
		titleTxt1 = (TextView) $(R.id.title1);
		titleTxt2 = (TextView) $(R.id.title2);
		titleTxt3 = (TextView) $(R.id.title3);
		titleTxt4 = (TextView) $(R.id.title4);
		slider = (TextView) $(R.id.slider);
		viewPager = (ViewPager) $(R.id.viewpager);

		// The slider is a quarter of the screen minus the margin on both sides, starting inside
		// the first tab; for example 1080 px and a 16 px margin give (int)(1080 / 4) - 32 = 238 px
		// wide at left 16.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		int c = getResources().getDimensionPixelSize(R.dimen.margin_default);
		float d = getScreenWidth();
		params.width = (int) (d / 4) - c * 2;
		params.leftMargin = c;
		slider.setLayoutParams(params);
	}

	private void initData() {
		List<BaseFragment> fragList = new ArrayList<BaseFragment>();

		// Index 0 to 3, holding types 1 to 4, is the page order that title1 to title4 select in
		// onClick.
		FittingOrderListFragment f1 = new FittingOrderListFragment();
		f1.setType(1);
		fragList.add(f1);

		FittingOrderListFragment f2 = new FittingOrderListFragment();
		f2.setType(2);
		fragList.add(f2);

		FittingOrderListFragment f3 = new FittingOrderListFragment();
		f3.setType(3);
		fragList.add(f3);
		
		FittingOrderListFragment f4 = new FittingOrderListFragment();
		f4.setType(4);
		fragList.add(f4);

		// The page count comes from this list, so adding a page also needs a label, a click case,
		// a colour branch and a new divisor for the slider.
		adapter = new FrgPagerAdapter(getSupportFragmentManager(), fragList);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new PageChangeListener());
	}

	private void initEvent() {
		backBtn.setOnClickListener(this);
		titleTxt1.setOnClickListener(this);
		titleTxt2.setOnClickListener(this);
		titleTxt3.setOnClickListener(this);
		titleTxt4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tap only changes the pager item; the colour and slider update follow in
		// onPageSelected.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.title2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.title3:
			viewPager.setCurrentItem(2);
			break;
		case R.id.title4:
			viewPager.setCurrentItem(3);
			break;
		}
	}

	class FrgPagerAdapter extends FragmentPagerAdapter {
		List<BaseFragment> fragmentList;

		public FrgPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		public List<BaseFragment> getFragmentList() {
			return fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slider.getLayoutParams();
			int margin = getResources().getDimensionPixelSize(R.dimen.margin_default);
			// The selected label gets txt_lv1 and the rest txt_lv2; the else catches position 3
			// and any higher index.
			if (position == 0) {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
			} else if (position == 1) {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
			} else if (position == 2) {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
			} else {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
			}
			// This uses the same truncated quarter width as initView, so the slider lands inside
			// its tab; for example 1080 px, margin 16, position 3 gives 16 + 270 * 3 = 826.
			params.leftMargin = margin + (int) (getScreenWidth() / 4.0F) * position;
			slider.setLayoutParams(params);
		}
	}
}
