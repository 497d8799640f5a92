/*
 * Shows a case's fitting list in a two-tab pager with a sliding underline under the tab titles.
 * The first page is a FittingListFragment that asks this activity for the case id and hands its
 * result back through onReceiveResult. That result appends a web page as the second page and, when
 * it carries share info, reveals the share button. Tab-title clicks move the pager, and page
 * selection recolors the titles and moves the slider, so the titles and the slider follow the
 * current page.
 */
package com.torteren.velvivio.activity.cases;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.FrgPagerAdapter;
import com.torteren.velvivio.activity.fragment.impl.FittingListFragment;
import com.torteren.velvivio.activity.fragment.impl.LoadingWebViewFragment;
import com.torteren.velvivio.activity.fragment.impl.WebViewFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.web.entity.ShareInfoObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.FittingResult;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FittingListActivity extends ShareActivity implements FittingListFragment.IFittingListFragment, View.OnClickListener
{

	ImageButton backBtn;
	ImageButton shareBtn;
	TextView    titleTxt;
	TextView    titleTxt1;
	TextView    titleTxt2;
	TextView    slider;

	ViewPager	      viewPager;
	FrgPagerAdapter   adapter;

	int		 caseId;
	String	 title;
	ShareInfoObj shareInfoObj;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fitting_list);
		// A missing extra leaves caseId at 0, and title may be null.
		caseId = getIntent().getIntExtra("caseId", 0);
		title = getIntent().getStringExtra("title");
		// initView must run first, because initData and initEvent use the views it looks up.
		initView();
		initData();
		initEvent();
	}

	private void initView()
	{
		backBtn = (ImageButton) $(R.id.back);
		shareBtn = (ImageButton) $(R.id.share);
		titleTxt = (TextView) $(R.id.title);
		titleTxt1 = (TextView) $(R.id.title1);
		titleTxt2 = (TextView) $(R.id.title2);
		slider = (TextView) $(R.id.slider);
		viewPager = (ViewPager) $(R.id.viewpager);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		int margin = getResources().getDimensionPixelSize(R.dimen.margin_default);
		// The slider spans half the screen less a margin on each side; for example, a 1080 px
		// screen and a 30 px margin give 540 - 60 = 480 px wide at left margin 30, under the first
		// title.
		int sliderWidth = (int) (getScreenWidth() / 2f) - margin * 2;
		layoutParams.width = sliderWidth;
		layoutParams.leftMargin = margin;
		slider.setLayoutParams(layoutParams);
	}

	private void initData()
	{
		titleTxt.setText(title);
		// The pager starts with only the list page; the web page is added later by
		// onReceiveResult.
		List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
		FittingListFragment fraF1 = new FittingListFragment();
		// The fragment reads getCaseId and reports back to onReceiveResult through this listener.
		fraF1.setListener(this);
		fragmentList.add(fraF1);
		adapter = new FrgPagerAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new PageChangeListener());
	}

	private void initEvent()
	{
		backBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		titleTxt1.setOnClickListener(this);
		titleTxt2.setOnClickListener(this);
	}

	@Override
	public int getCaseId()
	{
		return caseId;
	}

	@Override
	public void onReceiveResult(FittingResult.Data data)
	{
		shareInfoObj = data.getShare();
		// The share button is only ever made visible here, never hidden again.
		if(shareInfoObj != null) shareBtn.setVisibility(View.VISIBLE);
		LoadingWebViewFragment frag = new LoadingWebViewFragment();
		frag.setCurrentUrl(data.getCar_para());
		// The web page is loaded with the same headers that the shared API client sends.
		frag.setListener(new WebViewFragment.WebViewFragmentAdapter()
		{
			@Override
			public Map<String, String> getHeaders()
			{
				return VelviVioBaseClient.getInstance().getHeaders();
			}
		});
		// The adapter's own list is changed, and notifyDataSetChanged lets the pager pick up the
		// new page count; each call appends one more page.
		adapter.getFragmentList().add(frag);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.back:
			this.finish();
			break;
		case R.id.share:
			if(shareInfoObj != null)
			{
				openShareBoard();
			}
			break;
		case R.id.title1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.title2:
			// Page 1 only exists after onReceiveResult has added it.
			viewPager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA type)
	{
		ShareBuilder.ShareMessage message = new ShareBuilder.ShareMessage();
		// shareInfoObj is used without a check; the share click only opens the board once it is
		// set.
		shareInfoObj.transform(type, message);
		return message;
	}

	/**
	 * Only onPageSelected does any work; the other callbacks are empty.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			int width = (int) (getScreenWidth() / 2f);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
			int margin = getResources().getDimensionPixelSize(R.dimen.margin_default);
			// Any position other than 0 is treated as the second tab; with a 1080 px screen and a
			// 30 px margin, page 1 puts the slider at left margin 540 + 30 = 570, under the right
			// half.
			if (position == 0)
			{
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv1));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
				layoutParams.leftMargin = margin;
			} else
			{
				titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
				titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv1));
				layoutParams.leftMargin = width + margin;
			}
			slider.setLayoutParams(layoutParams);
		}
	}
}
