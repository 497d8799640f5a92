/*
 * A WebView that inspects each touch gesture before normal dispatch. Every event feeds a
 * VelocityTracker, and DOWN and UP record raw screen coordinates. On UP it tests for a mostly
 * horizontal rightward swipe longer than the touch slop, then recycles the tracker. Events always
 * continue to WebView's own dispatch.
 */
package com.torteren.velvivio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.WebView;

public class MyWebView extends WebView {
	
	Context ctx;
	private int touchSlop;
    private float xDown;  
    private float xUp;  
    private float yDown; 
    private float yUp;
    
    public static final int SNAP_VELOCITY = 200;  
    
    VelocityTracker mVelocityTracker;  

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
    private void createVelocityTracker(MotionEvent event) {  
        if (mVelocityTracker == null) {  
            mVelocityTracker = VelocityTracker.obtain();  
        }  
        mVelocityTracker.addMovement(event);  
    }  
  
    private int getScrollVelocityX() {  
        // Units of 1000 give pixels per second; the absolute value drops the direction.
        mVelocityTracker.computeCurrentVelocity(1000);  
        int velocity = (int) mVelocityTracker.getXVelocity();  
        return Math.abs(velocity);  
    }  
  
    private void recycleVelocityTracker() {  
        mVelocityTracker.recycle();  
        // Nulling the field makes the next createVelocityTracker obtain a fresh tracker for the
        // next gesture.
        mVelocityTracker = null;  
    }  
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) { 
		createVelocityTracker(ev);
		
		switch (ev.getAction()) { 
		case MotionEvent.ACTION_DOWN: 
			xDown = ev.getRawX(); 
			yDown = ev.getRawY();
			break; 
		case MotionEvent.ACTION_UP: 
			xUp = ev.getRawX();
			yUp = ev.getRawY();
			float moveDistance = xUp - xDown;
			// a mostly horizontal swipe to the right (angle under 30 degrees)
			if (yUp != yDown && moveDistance > touchSlop && Math.abs((xDown - xUp) / (yUp - yDown)) > 1.732) {
				getScrollVelocityX();
			}
			recycleVelocityTracker();
			break;
			
		default:
			break;
		} 
		return super.dispatchTouchEvent(ev); 
	};
}
