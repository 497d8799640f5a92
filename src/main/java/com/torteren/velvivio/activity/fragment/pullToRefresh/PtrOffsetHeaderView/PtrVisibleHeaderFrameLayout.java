/*
 * Gives the pull-to-refresh frame one PtrVisibleHeader. Each constructor creates it and registers
 * it as both header view and UI handler, the setters pass last-update settings on to it, and
 * layoutHeader places it with a custom rule.
 */
package com.torteren.velvivio.activity.fragment.pullToRefresh.PtrOffsetHeaderView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrVisibleHeaderFrameLayout extends PtrFrameLayout {
	
	private PtrVisibleHeader mPtrVisibleHeader;
	
	public PtrVisibleHeaderFrameLayout(Context context) {		
		super(context);		
		initViews();
	}	
	
	public PtrVisibleHeaderFrameLayout(Context context, AttributeSet attrs) {		
		super(context, attrs);		
		initViews();
	}	
	
	public PtrVisibleHeaderFrameLayout(Context context, AttributeSet attrs,		
									   int defStyle) {		
		super(context, attrs, defStyle);		
		initViews();
	}
	
	/**
	 * Every constructor runs this after super, so the same header instance is drawn and also
	 * receives pull-state callbacks.
	 */
	private void initViews() {		
		mPtrVisibleHeader = new PtrVisibleHeader(getContext());		
		setHeaderView(mPtrVisibleHeader);
		addPtrUIHandler(mPtrVisibleHeader);	
	}

	public PtrVisibleHeader getHeader() {		
		return mPtrVisibleHeader;	
	}	
	
	public void setLastUpdateTimeKey(String key) {		
		if (mPtrVisibleHeader != null) {			
			mPtrVisibleHeader.setLastUpdateTimeKey(key);		
		}	
	}	
	
	public void setLastUpdateTimeRelateObject(Object object) {		
		if (mPtrVisibleHeader != null) {	
			mPtrVisibleHeader.setLastUpdateTimeRelateObject(object);		
		}	
	}	
	
	/**
	 * The top edge is shifted down by the header height, and the bottom is anchored to the frame's
	 * measured height. For example, header 120, topMargin 0 and frame 900 give a span from y 120
	 * to 900.
	 */
	protected void layoutHeader(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
		Log.d("test", "======top:" + topMargin);
		getHeaderView().layout(leftMargin , getHeaderHeight() + topMargin,
				rightMargin, topMargin + getMeasuredHeight());	
	}
}
