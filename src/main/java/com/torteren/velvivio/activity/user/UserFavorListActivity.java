/*
 * Builds a five-page ViewPager of list fragments under a row of five tab labels with a sliding
 * underline. The userId intent extra chooses which fragment set is built: -1 gives the current
 * user's own lists, and any other id gives that user's lists with the id passed to each fragment.
 * Tapping a label moves the pager through onClick, and every page change, whether from a tap or a
 * swipe, runs onPageSelected, which recolours the labels and moves the slider. initView must run
 * before initData and initEvent because both use the views it looks up.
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
import com.torteren.velvivio.activity.fragment.impl.FavorListFragment;
import com.torteren.velvivio.activity.fragment.impl.user.UserTopicListFragment;
import com.torteren.velvivio.web.vo.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserFavorListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used for both the slider width and its per-page offset, so it has to equal the number of tab
	 * labels and fragments, five here, or the slider drifts out of line with the tabs.
	 */
	public static int TAB_COUNT = 5;

	ImageButton backBtn;
	TextView titleTxt;
	TextView titleTxt1;
	TextView titleTxt2;
	TextView titleTxt3;
	TextView titleTxt4;
	TextView titleTxt5;

	TextView slider;
	ViewPager viewPager;
	FrgPagerAdapter adapter;

	/**
	 * -1 means no other user was given and selects the current-user branch in initData.
	 */
	int userId = -1;
	String titleStr = "我喜欢的";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favor_list);
		// A missing extra leaves -1, which selects the current user's own lists.
		userId = getIntent().getIntExtra("userId", -1);
		titleStr = getIntent().getStringExtra("title");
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
		titleTxt5 = (TextView) $(R.id.title5);
		slider = (TextView) $(R.id.slider);
		viewPager = (ViewPager) $(R.id.viewpager);

		// The slider is one tab's width minus the default margin on each side, and leftMargin
		// places it inside the first tab; for example a 1080 px screen and 16 px margin give
		// (int)(1080 / 5) - 32 = 184 px wide at left 16.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		int c = getResources().getDimensionPixelSize(R.dimen.margin_default);
		float d = getScreenWidth();
		params.width = (int) (d / TAB_COUNT) - c * 2;
		params.leftMargin = c;
		slider.setLayoutParams(params);
	}

	private void initData() {
		List<BaseFragment> fragList = new ArrayList<BaseFragment>();

		// Own lists get a fixed title, favor types 0, 1, 2 and 8 with no user id, and topic type
		// 0; another user's lists get the intent title, favor types 5, 6, 7 and 9 and topic type
		// 2, each carrying that user's id.
		if (userId == -1) {
			titleTxt.setText("我喜欢的");
			FavorListFragment f1 = new FavorListFragment();
			f1.setType(0);
			fragList.add(f1);

			FavorListFragment f2 = new FavorListFragment();
			f2.setType(1);
			fragList.add(f2);

			FavorListFragment f3 = new FavorListFragment();
			f3.setType(2);
			fragList.add(f3);

			UserTopicListFragment f4 = new UserTopicListFragment();
			f4.setType(0);
			UserInfo info = getUserInfo();
			// Without user info the topic fragment is added with no id set.
			if (info != null) {
				f4.setUserId(info.getId());
			}
			fragList.add(f4);

			FavorListFragment f5 = new FavorListFragment();
			f5.setType(8);
			fragList.add(f5);
		} else {
			titleTxt.setText(titleStr);
			FavorListFragment f1 = new FavorListFragment();
			f1.setType(5);
			f1.setUserId(userId);
			fragList.add(f1);

			FavorListFragment f2 = new FavorListFragment();
			f2.setType(6);
			f2.setUserId(userId);
			fragList.add(f2);

			FavorListFragment f3 = new FavorListFragment();
			f3.setType(7);
			f3.setUserId(userId);
			fragList.add(f3);

			UserTopicListFragment f4 = new UserTopicListFragment();
			f4.setType(2);
			f4.setUserId(userId);
			fragList.add(f4);

			FavorListFragment f5 = new FavorListFragment();
			f5.setType(9);
			f5.setUserId(userId);
			fragList.add(f5);
		}

		// The list order is the page order that onClick and onPageSelected assume: index 0 to 4
		// belongs to title1 to title5.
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
		titleTxt5.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each label jumps straight to its page; the resulting page change calls onPageSelected,
		// which does the recolouring and slider move, so nothing else is needed here.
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
		case R.id.title5:
			viewPager.setCurrentItem(4);
			break;
		}
	}

	/**
	 * Hands the pager the fragments built in initData, already configured by their setters; the
	 * page count is simply the list size.
	 */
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
			// The selected label gets txt_lv1 and all the others txt_lv2; the final else covers
			// position 4 and any larger index.
			if (position == 0) {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt5.setTextColor(getResources().getColor(R.color.txt_lv2));
			} else if (position == 1) {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt5.setTextColor(getResources().getColor(R.color.txt_lv2));
			} else if (position == 2) {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt5.setTextColor(getResources().getColor(R.color.txt_lv2));
			} else if (position == 3) {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt5.setTextColor(getResources().getColor(R.color.txt_lv2));
			} else {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt5.setTextColor(getResources().getColor(R.color.txt_lv1));
			}
			// The offset is the margin plus the truncated tab width times the position, the same
			// width used in initView, so the slider stays inside its tab; for example 1080 px,
			// margin 16, position 2 gives 16 + 216 * 2 = 448.
			params.leftMargin = margin + (int) ((float) getScreenWidth() / TAB_COUNT) * position;
			slider.setLayoutParams(params);
		}
	}
}
