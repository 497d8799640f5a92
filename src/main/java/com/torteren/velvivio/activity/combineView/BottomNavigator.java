/*
 * Bottom bar with four tabs, each made of a container, an icon and a label held at the same index
 * of three arrays. Exactly one tab is shown as selected through the views' selected state. A
 * container click is first passed to an outside listener and then moves the highlight. A pager
 * listener, which the caller must register on its ViewPager, keeps the highlight in step with
 * swipes.
 */
package com.torteren.velvivio.activity.combineView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;

public class BottomNavigator extends RelativeLayout implements View.OnClickListener
{
	/**
	 * Index 0 to 3 maps to main, sale, discover and me, in the same order in all three arrays.
	 */
	View[] containerArr = new View[4];
	ImageButton[] btnArr = new ImageButton[4];
	TextView[] txtArr = new TextView[4];

	View.OnClickListener onClickListener;

	ViewPager.OnPageChangeListener onPageChangeListener = new MyPageChangeListener();

	public BottomNavigator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Attaching to this layout makes the inflated views children, so the findViewById calls in
		// initView find them.
		LayoutInflater.from(context).inflate(R.layout.combine_bottom_navigator, this, true);
		initView();
	}

	private void initView()
	{
		containerArr[0] = findViewById(R.id.navigator_main_container);
		containerArr[1] = findViewById(R.id.navigator_sale_container);
		containerArr[2] = findViewById(R.id.navigator_discover_container);
		containerArr[3] = findViewById(R.id.navigator_me_container);
		btnArr[0] = (ImageButton) findViewById(R.id.navigator_main);
		btnArr[1] = (ImageButton) findViewById(R.id.navigator_sale);
		btnArr[2] = (ImageButton) findViewById(R.id.navigator_discover);
		btnArr[3] = (ImageButton) findViewById(R.id.navigator_me);
		txtArr[0] = (TextView) findViewById(R.id.navigator_main_txt);
		txtArr[1] = (TextView) findViewById(R.id.navigator_sale_txt);
		txtArr[2] = (TextView) findViewById(R.id.navigator_discover_txt);
		txtArr[3] = (TextView) findViewById(R.id.navigator_me_txt);

		// Only the containers receive clicks; the icon and label inside get no listener here.
		for (View view : containerArr)
			view.setOnClickListener(BottomNavigator.this);
		// The first tab starts highlighted.
		btnArr[0].setSelected(true);
		txtArr[0].setSelected(true);
	}

	public void setClickListener(View.OnClickListener l)
	{
		onClickListener = l;
	}

	public ViewPager.OnPageChangeListener getOnPageChangeListener()
	{
		return onPageChangeListener;
	}

	@Override
	public void onClick(View v)
	{
		// The outside listener runs before the highlight changes and receives the container view
		// that was clicked.
		if (onClickListener != null) onClickListener.onClick(v);
		int length = containerArr.length;
		// Every tab is cleared first, so a click whose id matches no case leaves no tab
		// highlighted.
		for (int i = 0; i < length; i++)
		{
			btnArr[i].setSelected(false);
			txtArr[i].setSelected(false);
		}
		switch (v.getId())
		{
			case R.id.navigator_main_container:
				btnArr[0].setSelected(true);
				txtArr[0].setSelected(true);
				break;
			case R.id.navigator_sale_container:
				btnArr[1].setSelected(true);
				txtArr[1].setSelected(true);
				break;
			case R.id.navigator_discover_container:
				btnArr[2].setSelected(true);
				txtArr[2].setSelected(true);
				break;
			case R.id.navigator_me_container:
				btnArr[3].setSelected(true);
				txtArr[3].setSelected(true);
				break;
		}
	}

	/**
	 * Returned by getOnPageChangeListener; it has no effect until the caller adds it to a
	 * ViewPager.
	 */
	class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int state)
		{

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			Log.d("test", "position:" + position + ",offset:" + positionOffset);
		}

		@Override
		public void onPageSelected(int position)
		{
			int length = btnArr.length;
			// Page positions map directly to tab indexes; a position above 3 clears every tab.
			for (int i = 0; i < length; i++)
			{
				if (position == i)
				{
					btnArr[i].setSelected(true);
					txtArr[i].setSelected(true);
				} else
				{
					btnArr[i].setSelected(false);
					txtArr[i].setSelected(false);
				}
			}

		}
	}
}
