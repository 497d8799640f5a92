/*
 * A ListView that shifts an image in its first row as the list is dragged and calls onLoadingMore
 * when its footer scrolls into view. onTouchEvent finds the image, moves it by a tenth of how far
 * the first row has scrolled up, and forwards touches to the listener; onScroll resets the image
 * and reports reaching the top. Loading more is guarded by isLoadingMore: after onLoadingMore
 * fires, no further call comes until the caller runs completeLoadingMore. That method resets the
 * flag and hides the footer only when a listener is set.
 */
package com.torteren.velvivio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.torteren.velvivio.R;

public class MoveListView extends ListView {

    private float initY = 0;

    private int initHeight = 0;

    /**
     * Parallax factor for the top image: a first row scrolled 200 px above the list top gives a
     * translationY of 20 px.
     */
    private float coefficient = 0.1f;
    
    private float scale = 0;

    private ImageView topImage;
    
    
    /**
     * Set on every ACTION_MOVE and cleared by onScroll once the list is back at its top, so
     * srcollToTop fires at most once until the next move.
     */
    private boolean isScroll  = false;

    private OnListViewTouchEventListener mTEListener;
    
    private View mParentView;
    
    /**
     * Checked by onScroll; setHasMoreData(false) stops further onLoadingMore calls.
     */
    boolean hasMoreData = true;
    
    boolean isLoadingMore;
    
    LinearLayout listViewFooter;
    
    RelativeLayout listViewFooterContainer;
    
    
    public boolean isScroll() {
        return isScroll;
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public MoveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        listViewFooter = (LinearLayout) mInflater.inflate(R.layout.widget_custom_listview_footer, null);
        listViewFooterContainer = (RelativeLayout) listViewFooter.findViewById(R.id.listview_footer_container);
        // The footer counts in onScroll's totalItemCount, so the load-more test trips when the
        // footer row itself becomes visible.
        addFooterView(listViewFooter);
        setOnScrollListener(new OnScrollListener(){

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
                if(firstVisibleItem == 0){
                    View viewTest = (View)getChildAt(firstVisibleItem);
                    // The image is snapped back to zero offset with a zero-length animation only
                    // when row 0 sits flush with the top.
                    if(viewTest != null && viewTest.getTop() == 0){
                        if(null != topImage){
                            if(isScroll){
                                if(mTEListener != null){
                                    mTEListener.srcollToTop();
                                }
                                isScroll = false;
                            }
                            ObjectAnimator oa = ObjectAnimator.ofFloat(topImage, "translationY",new float[]{ 0.0f });
                            oa.setDuration(0);
                            oa.start();
                        }
                    }
                }
                
                int lastInScreen = firstVisibleItem + visibleItemCount; 
                // lastInScreen counts rows through the last visible one. A list showing only the
                // footer gives 0 + 1 = 1, so no load is requested.
                if (lastInScreen > 1) {
                	if (lastInScreen == totalItemCount && hasMoreData) {
                		if (mTEListener != null && !isLoadingMore) {
                			// Rechecking isLoadingMore under the lock keeps a second onScroll from
                			// sending another request before completeLoadingMore runs.
                			synchronized (this) {
                				if (!isLoadingMore) {
                					isLoadingMore = true;
                					listViewFooterContainer.setVisibility(View.VISIBLE);
                					mTEListener.onLoadingMore(MoveListView.this);
                				}
                			}
                		}
                	}
                }
            }
        });
        // With no child yet, topImage stays null here, and the ACTION_DOWN branch of onTouchEvent
        // repeats this lookup.
        View view =  ((ListView) this).getChildAt(0);
        if(view != null){
            topImage = (ImageView)view.findViewById(R.id.page_modified_car_detail_image);
        }
    }

    public void setOnListViewTouchEventListener(OnListViewTouchEventListener listener) {
        this.mTEListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(topImage == null){
                    View view =  ((ListView) this).getChildAt(0);
                    if(view != null){
                        topImage = (ImageView)view.findViewById(R.id.page_modified_car_detail_image);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
            	isScroll = true;
                // Skipped once the last adapter position is on screen; otherwise the offset is 0.1
                // times the first row's distance above the list top.
                if(getFirstVisiblePosition() == 0 && getLastVisiblePosition() != getAdapter().getCount() - 1){

                    View viewTest = (View)getChildAt(0);
                    float offset = coefficient * (-viewTest.getTop());


                    if(topImage != null){
                        ObjectAnimator oa = ObjectAnimator.ofFloat(topImage, "translationY",new float[]{ offset });
                        oa.setDuration(0);
                        oa.start();
                    }
                }
                break;
            default:
                break;
        }
        if (mTEListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
            		mTEListener.onTouchEvent(ev);
            		break;
            		
                case MotionEvent.ACTION_MOVE:
                	// MOVE reaches the listener only while the last position is off screen; DOWN
                	// and UP always reach it.
                	if (getLastVisiblePosition() != getAdapter().getCount() - 1) {
	                    mTEListener.onTouchEvent(ev);
                	}
                    break;
                    
                case MotionEvent.ACTION_UP:
                	mTEListener.onTouchEvent(ev);
                default:
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }
    
    public boolean hasMoreData() {
    	return hasMoreData;
    }
    
    public void setHasMoreData(boolean yes) {
    	hasMoreData = yes;
    }

    public void completeLoadingMore() {
    	if (mTEListener != null) {
    		isLoadingMore = false;
    		listViewFooterContainer.setVisibility(View.INVISIBLE);
    	}
    	
    }

    /**
     * Callbacks for raw touch events, for the list returning to its top after a drag, and for a
     * load-more request that the receiver ends with completeLoadingMore.
     */
    public static interface OnListViewTouchEventListener {
        void onTouchEvent(MotionEvent event);
        void srcollToTop();
        void onLoadingMore(MoveListView listView);
    }

}
