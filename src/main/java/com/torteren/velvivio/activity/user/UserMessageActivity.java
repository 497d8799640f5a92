/*
 * Shows a two-page message screen: a ViewPager holds a reply list fragment and a system message
 * fragment, two title labels switch pages on tap, and a slider view under the labels tracks the
 * selected page. onCreate runs initView, initData and initEvent in that order, because the last
 * two use the views that initView looks up. Page changes, by swipe or by label tap, reach
 * onPageSelected, which recolors the labels and moves the slider.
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
import com.torteren.velvivio.activity.fragment.impl.SystemMsgFragment;
import com.torteren.velvivio.activity.fragment.impl.user.UserReplyListFragment;

import java.util.ArrayList;
import java.util.List;

public class UserMessageActivity extends BaseActivity implements View.OnClickListener {
	
	ImageButton backBtn;
	TextView titleTxt;
	TextView titleTxt1;
	TextView titleTxt2;
	/**
	 * Tab indicator whose width is set once in initView; after that, only its left margin changes.
	 */
	TextView slider;
	ViewPager viewPager;
	
	FrgPagerAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_message_list);
		
		initView();
		initData();
		initEvent();
	}

	private void initView(){
		backBtn = (ImageButton) $(R.id.back);
		titleTxt = (TextView) $(R.id.title);
		titleTxt1 = (TextView) $(R.id.title1);
		titleTxt2 = (TextView) $(R.id.title2);
		slider = (TextView) $(R.id.slider);
		viewPager = (ViewPager) $(R.id.viewpager);
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		int margin = getResources().getDimensionPixelSize(R.dimen.margin_default);
		// Half the screen width minus a margin on each side, so the slider fits inside one tab;
		// with a 1080px screen and a 16px margin it is 540 - 32 = 508px wide and starts 16px from
		// the left.
		layoutParams.width = (int)(this.getScreenWidth()/2f) - margin*2;
		layoutParams.leftMargin = margin;
		slider.setLayoutParams(layoutParams);
	}
	
	private void initData(){
		List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
		UserReplyListFragment fragment = new UserReplyListFragment();
		fragment.setType(0);
		fragmentList.add(fragment);
		fragmentList.add(new SystemMsgFragment());
		// List order fixes the page indexes: 0 is the reply list and 1 is the system messages, and
		// both onClick and onPageSelected depend on this.
		adapter = new FrgPagerAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new PageChangeListener());
	}
	
	private void initEvent(){
		backBtn.setOnClickListener(this);
		titleTxt1.setOnClickListener(this);
		titleTxt2.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title1:
			// Changing the item reports the new page to PageChangeListener, so taps and swipes
			// share one slider update.
			viewPager.setCurrentItem(0);
			break;
		case R.id.title2:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float offset,
				int positionOffset) {
		}

		@Override
		public void onPageSelected(int position) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
			int margin = getResources().getDimensionPixelSize(R.dimen.margin_default);
			// The selected label gets txt_lv1 and the other label gets txt_lv2.
			if (position == 0) {
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
			}else if(position == 1){
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv1));
			}
			// move the slider under the selected tab
			layoutParams.leftMargin = margin + (int)(getScreenWidth()/2f) * position;
			// With the same 1080px screen and 16px margin, the slider sits at 16px for page 0 and
			// at 16 + 540 = 556px for page 1.
			slider.setLayoutParams(layoutParams);
		}
		
	}
	
	class FrgPagerAdapter extends FragmentPagerAdapter{
		
		List<BaseFragment> fragmentList;
		
		public List<BaseFragment> getFragmentList() {
			return fragmentList;
		}

		public FrgPagerAdapter(FragmentManager manager,List<BaseFragment> fragmentList){
			super(manager);
			this.fragmentList = fragmentList;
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
}
