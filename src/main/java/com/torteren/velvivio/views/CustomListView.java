/*
 * A ListView that adds pull-to-refresh by sliding the whole list down with a translationY
 * animation, and load-more by showing a footer when the last row comes into view.
 * dispatchTouchEvent sends each gesture through shouldInterceptDispatch, which tracks vertical
 * moves and drags the view with processHeaderDragY. On release it animates either back to 0 or to
 * the refresh height, and the end of that animation moves the state on and reports to
 * CustomListener. The caller ends a refresh with completeRefreshing and a load with
 * completeLoadingMore. The constructor installs its own scroll listener, which forwards events to
 * the caller's listener.
 */
package com.torteren.velvivio.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torteren.velvivio.R;

public class CustomListView extends ListView {
	/**
	 * NORMAL is at rest and DRAGGING is while the finger pulls. The two RETURNING states cover the
	 * release animation toward 0 or toward the refresh height. REFRESHING means the list is held
	 * open at the refresh height.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_DRAGGING = 1;
	public static final int STATE_RELEASE_RETURNING_NORMAL = 2;
	public static final int STATE_RELEASE_RETURNING_REFRESHING = 3;
	public static final int STATE_RELEASE_REFRESHING = 4;
	int state = STATE_NORMAL;
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	LinearLayout listViewHeader;
	
	LinearLayout listViewFooter;
	RelativeLayout listViewFooterContainer;
	/**
	 * Set when the footer is shown and onLoadingMore fires; it blocks further load requests until
	 * completeLoadingMore clears it.
	 */
	boolean isLoadingMore;
	
	public interface CustomListener {
		/**
		 * 拉动过程中
		 */
    	public void onDrag(float percent);
    	/**
    	 * 松开释放时
    	 */
    	public void onResolve(float percent, int duration);
    	/**
    	 * 开始刷新
    	 */
    	public void onRefreshing(CustomListView listView);
    	/**
    	 * 刷新结束
    	 */
    	public void onRefreshEnd(CustomListView listView);
    	/**
    	 * 加载更多
    	 */
    	public void onLoadingMore(CustomListView listView);
    	 /**
    	 * 加载更多走完
    	 */
    	public void onLoadingMoreEnd(CustomListView listView);
    }
	
	boolean shouldInterceptDispatch = false;
	float lastX;
	float lastY;
	/**
	 * A vertical step of this many pixels or less is ignored, so tiny jitter does not start a
	 * drag.
	 */
	float minMoveY = 0.1f;
	int defaultDuration = 300;
	
	/**
	 * How far the list is currently shifted down, in pixels; drag progress is computed from it,
	 * and a drag never leaves it below 0.
	 */
	float currTranslationY = 0;
	
	OnScrollListener onScrollListener;
	
	boolean headerVisible = true;
	
	boolean hasMoreData = true;
	
	CustomListener customListener;
	
	int footerTextColor;
	
	@TargetApi(9)
	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomListView);
		headerVisible = ta.getBoolean(R.styleable.CustomListView_header_visible, true);
		footerTextColor = ta.getColor(R.styleable.CustomListView_footer_textcolor,
				getResources().getColor(R.color.txt_lv1));
		ta.recycle();
		initHeaderFooter();
		if(Integer.parseInt(Build.VERSION.SDK)>= Build.VERSION_CODES.GINGERBREAD){
			setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}
		// Installed through super, so the override of setOnScrollListener below cannot replace it;
		// the caller's listener runs first, then the load-more check.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(onScrollListener!=null) {
					onScrollListener.onScrollStateChanged(view, scrollState);
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(onScrollListener!=null) {
					onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// Example: with 10 rows in total, first visible 4 and 6 visible, 4 + 6 equals 10,
				// so the end is reached. The "> 2" guard keeps a list of two rows or fewer, such
				// as only header and footer, from asking for more.
				if(firstVisibleItem + visibleItemCount > 2 && firstVisibleItem + visibleItemCount == totalItemCount
						&& hasMoreData && customListener != null && !isLoadingMore) {
		        	synchronized (this) {
		    			// Checked again inside the lock so that only one caller flips the flag and
		    			// asks for more.
		    			if(!isLoadingMore) {
		    				isLoadingMore = true;
		    				listViewFooterContainer.setVisibility(View.VISIBLE);
		    				customListener.onLoadingMore(CustomListView.this);
		    			}
		        	}
		        }
			}
		});
	}
	
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		onScrollListener = l;
	}

	private void initHeaderFooter() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setState(STATE_NORMAL);
		if(headerVisible) {
			listViewHeader = (LinearLayout)inflater.inflate(R.layout.widget_custom_listview_header, null);
			addHeaderView(listViewHeader);
		}
		listViewFooter = (LinearLayout)inflater.inflate(R.layout.widget_custom_listview_footer, null);
		((TextView)listViewFooter.findViewById(R.id.footer_loading)).setTextColor(footerTextColor);
		listViewFooterContainer = (RelativeLayout)listViewFooter.findViewById(R.id.listview_footer_container);
		addFooterView(listViewFooter);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Either exception from the base handling is logged and treated as "not intercepted"
			// instead of propagating.
			Log.e("test", "hacky custom listview error1");
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("test", "hacky custom listview error2");
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//拦截系统TouchEvent，如果手指是垂直滑动的，使用自定义动画处理，
		//如果是水平滑动的就用系统的。
		//具体做法是找出listView出现垂直滚动条的条件，如果这个条件不满足就用系统的。
		if(shouldInterceptDispatch(ev)){
			/**
			 * if dispatchTouchEvent(Event)
			 * 返回false，不在往下分发， onTouchEvent()也不会被执行
			 * 如果返回super.dispatchTouchEvent(ev)就往下分发Event。
			 */
			return false;
		}else{
			return super.dispatchTouchEvent(ev);
		}
	}

	private boolean shouldInterceptDispatch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			// Every gesture starts without interception; only a move that passes canDrag turns it
			// on.
			shouldInterceptDispatch = false;
			break;
		case MotionEvent.ACTION_MOVE:
				float currY = ev.getY();
				float currX = ev.getX();
				// dy and dx are the step since the previous event, not the distance from the
				// touch-down point.
				float dy = currY - lastY;
				float dx = currX - lastX;
				lastY = currY;
				lastX = currX;
				
				if(Math.abs(dy)<=minMoveY){
					break;
				}
				//if animating
				if(getAnimation() != null && !getAnimation().hasEnded()) {
					break;
				}
				if(canDrag(dx, dy)){
					processHeaderDragY(dy);
					shouldInterceptDispatch = true;
				}
			break;
		case MotionEvent.ACTION_UP:
			// A release after a drag or during a refresh runs the release logic. The UP is
			// rewritten to CANCEL unless the list is now refreshing, and since interception is
			// then switched off, super receives the cancelled event and the row under the finger
			// is not clicked.
			if(getState() != STATE_NORMAL){
				processHeaderRelease();
				if(getState() != STATE_RELEASE_REFRESHING)
					ev.setAction(MotionEvent.ACTION_CANCEL);
				shouldInterceptDispatch = false;
			}
			break;
		default:
			break;
		}
		return shouldInterceptDispatch;
	}
	
	/**
	 * The pull distance that triggers a refresh, which is also the offset held while refreshing,
	 * in pixels.
	 */
	public int getDragRefreshHeight(){
		return getResources().getDimensionPixelSize(R.dimen.listview_header_bottom_height);
	}
	
	private boolean canDrag(float dx, float dy) {
		// Mostly horizontal moves are left to the normal list handling.
		if(Math.abs(dx) > Math.abs(dy)){
			return false;
		}
		int idx = getFirstVisiblePosition();
		View view = getChildAt(idx);
		// Dragging is only allowed when the first child sits at the top. It covers a downward pull
		// from rest, any move while already dragging (so pushing back up works), and moves while
		// refreshing as long as the offset is not negative.
		if(idx==0 && view != null && view.getTop() == 0)
			return getState() == STATE_NORMAL && dy>0 || getState() == STATE_DRAGGING
					||
					(getState() ==  STATE_RELEASE_REFRESHING) && currTranslationY >= 0
						;
		//若视图不属于第一个位置
		return false;
	}

	private void processHeaderDragY(float dy) {
		setState(STATE_DRAGGING);
		// Dividing by 3 adds resistance: a 90 px finger move shifts the list by 30 px, and pushing
		// up stops at 0.
		currTranslationY += dy /3;
		if(currTranslationY < 0){
			currTranslationY = 0;
		}
		ObjectAnimator oa = ObjectAnimator.ofFloat(this, "translationY", currTranslationY);
		// Zero duration applies the offset at once, so the list follows the finger.
		oa.setDuration(0);
		oa.start();
		// Progress is reported only up to the refresh height, as a fraction from 0 to 1; for
		// example, 60 px with a 120 px height reports 0.5.
		if(currTranslationY <= getDragRefreshHeight()) {
			if(customListener != null) {
				customListener.onDrag(currTranslationY / getDragRefreshHeight());
			}
		}
	}
	
	private void processHeaderRelease() {
		//if animating
		if(getAnimation() != null && !getAnimation().hasEnded()) {
			return;
		}
		if(getState()!= STATE_DRAGGING)
			return;
		if(currTranslationY == 0){
			setState(STATE_NORMAL);
			return;
		}
		float to;
		// Past the threshold, the list settles at the refresh height and refreshing starts when
		// the animation ends; otherwise it springs back to 0.
		if(currTranslationY > getDragRefreshHeight()){
			to = getDragRefreshHeight();
			setState(STATE_RELEASE_RETURNING_REFRESHING);
		}else{
			to = 0;
			setState(STATE_RELEASE_RETURNING_NORMAL);
		}
		resetHeaderPosition(to);
	}
	
	private void resetHeaderPosition(final float to) {
		resetHeaderPosition(to, defaultDuration);
	}
	
	private void resetHeaderPosition(final float to, int duration) {
		// Negative targets are ignored and no animation starts.
		if(to<0){
			return;
		}
		ObjectAnimator oa = ObjectAnimator.ofFloat(this, "translationY", to);
		oa.setDuration(duration);
		oa.addListener(new Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator arg0) {
			}
			@Override
			public void onAnimationEnd(Animator arg0) {
				onEnd();
			}
			@Override
			public void onAnimationRepeat(Animator arg0) {
			}
			@Override
			public void onAnimationStart(Animator arg0) {
			}
			private void onEnd() {
				// currTranslationY only takes the target value once the animation has finished.
				currTranslationY = to;
				if(getState() == STATE_RELEASE_RETURNING_REFRESHING){
					setState(STATE_RELEASE_REFRESHING);
					// Snaps exactly to the refresh height before telling the listener that
					// refreshing has begun.
					ObjectAnimator.ofFloat(CustomListView.this,  "translationY", getDragRefreshHeight()).setDuration(0).start();
					if(customListener != null){
						customListener.onRefreshing(CustomListView.this);
					}
				}else{
					setState(STATE_NORMAL);
					ObjectAnimator.ofFloat(CustomListView.this,  "translationY", 0).setDuration(0).start();
				}
			}
		});
		oa.start();
		if(customListener != null){
			// Reported right after the animation starts, using the offset from before it: a
			// release at 150 px with a 120 px height reports 1.25.
			customListener.onResolve(currTranslationY/getDragRefreshHeight(), defaultDuration);
		}
	}

	public boolean hasMoreData() {
		return hasMoreData;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	public CustomListener getCustomListener() {
		return customListener;
	}

	public void setCustomListener(CustomListener customListener) {
		this.customListener = customListener;
	}

	/**
	 * Starts a refresh from code by animating straight to the refresh height; onRefreshing fires
	 * when the animation arrives.
	 */
	public void manulyRefreshing() {
		setState(STATE_RELEASE_RETURNING_REFRESHING);
		resetHeaderPosition(getDragRefreshHeight());
	}
	
	public void completeRefreshing() {
		// The state is REFRESHING rather than RETURNING_REFRESHING, so the animation end takes the
		// list back to NORMAL at 0.
		resetHeaderPosition(0);
		// A refreshed list may have more pages again, so load-more is re-enabled.
		hasMoreData = true;
		if(customListener != null) {
			customListener.onRefreshEnd(this);
		}
	}
	
	/**
	 * Hides the footer and clears the loading flag so the next scroll to the end can ask for more.
	 */
	public void completeLoadingMore() {
		if(customListener != null) {
			isLoadingMore = false;
			listViewFooterContainer.setVisibility(View.GONE);
			customListener.onLoadingMoreEnd(this);
		}
	}
}
