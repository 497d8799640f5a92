/*
 * Slides a header container up out of sight and back in response to a list's drags, flings and
 * scrolls, and fades it in and out. The detector from getDetector must receive the list's touch
 * events, and getOnScrollListener must be attached to the RecyclerView; without them neither path
 * runs. Drags move the container by direct layout through dragY. On finger lift, or when the list
 * reaches its top, positionResolve animates it to fully shown (top 0) or fully hidden (top
 * -height). The int state gates each step: SHOW_END and SCROLLING allow dragging, SLIDING blocks a
 * second settle, and INVISIABLE returns only by a settle. Fades animate the same view, so they
 * first finish any slide.
 */
package com.torteren.velvivio.views.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class Navigator {

    public static final int STATE_INVISIABLE = 0;//隐藏
    public static final int STATE_SCROLLING = 1;//正在滚动
    public static final int STATE_SLIDING = 2;//正在滑动
    public static final int STATE_SHOW_END = 3;//完全显示
    public static final int ALPHA_STATE_SHOW  = 0;//完全显示
    public static final int ALPHA_STATE_HIDE = 1; //完全隐藏
    public static final int TYPE_POSITION_RESOLVE_NORMAL = 0;//一般情况下状态
    public static final int TYPE_POSITION_RESOLVE_FORCE_SHOW = 1;//强制稳定到显示
    public static final int TYPE_POSITION_RESOLVE_FORCE_HIDE = 2;//强制稳定到隐藏


    /**
     * The container starts fully shown. Its state moves SHOW_END → SCROLLING while dragged →
     * SLIDING while animating → SHOW_END or INVISIABLE at the end.
     */
    int state = STATE_SHOW_END;
    int alphaState = ALPHA_STATE_SHOW;
    int defaultSlideDuration = 300;
    /**
     * Fraction of the height that must be hidden before a normal settle hides rather than shows.
     * With 0.5 and a 100-pixel container, a top of -51 hides and a top of -50 shows.
     */
    float animFactor = 0.5f;
    int defaultFadeDuration = 300;//透明变换时间

    /**
     * Minimum downward fling speed, in pixels per second as GestureDetector reports it, that
     * brings a hidden container back.
     */
    float minShowVx = 300;
    NavigatorGestureListener gestureListener = new NavigatorGestureListener();
    NavigatorOnScrollListener onScrollListener = new NavigatorOnScrollListener();
    View navigatorContainer;
    GestureDetector detector;
    private Animation.AnimationListener slideEndListener;

    public Navigator(Context context, View navigator) {
        this.navigatorContainer = navigator;
        // The detector is subclassed so every event first reaches the gesture listener's own
        // onTouchEvent. That is how finger lift and cancel are caught, since the standard
        // callbacks do not report them.
        this.detector = new GestureDetector(context, gestureListener) {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                gestureListener.onTouchEvent(ev);
                return super.onTouchEvent(ev);
            }
        };
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getAnimFactor() {
        return animFactor;
    }

    public void setAnimFactor(float animFactor) {
        this.animFactor = animFactor;
    }

    public GestureDetector getDetector() {
        return detector;
    }

    public NavigatorGestureListener getGestureListener() {
        return gestureListener;
    }

    public void setGestureListener(NavigatorGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public NavigatorOnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setOnScrollListener(NavigatorOnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public int getHeight() {
        return navigatorContainer.getHeight();
    }

    /**
     * Top position of the container when fully hidden: exactly its own height above the parent's
     * top edge.
     */
    public int getDefaultTopMargin() {
        return -getHeight();
    }

    public int getWidth() {
        return navigatorContainer.getWidth();
    }

    public int getLeft() {
        return navigatorContainer.getLeft();
    }

    public int getTop() {
        return navigatorContainer.getTop();
    }

    /**
     * 是否允许拖动
     */
    public boolean canDrag() {
        // Dragging is refused while a settle animation runs or while the container is hidden, so a
        // hidden container comes back only through positionResolve.
        if ((state == STATE_SCROLLING || state == STATE_SHOW_END)) {
            return true;
        }
        return false;
    }

    /**
     * 滑动实现
     */
    public void dragY(float scrollY) {
        //当处于完全显示状态时,scrollY固定为1
        scrollY = getState() == STATE_SHOW_END ? 1 : scrollY;
        // From fully shown, the first drag always moves one pixel up whatever its direction. This
        // takes the top from 0 to -1, inside the accepted range, and the state becomes SCROLLING.
        int curTopMargin = navigatorContainer.getTop() - (int) scrollY;
        // Only tops in [-height, 0) are applied; a drag that would pass either edge is dropped and
        // the view stays put. With height 100 and top -90, a scrollY of 20 gives -110 and nothing
        // moves.
        if (curTopMargin >= -getHeight() && curTopMargin < 0) {
            setState(STATE_SCROLLING);
            int paddingLeft = getLeft();
            int paddingTop = curTopMargin;
            int paddingRight = paddingLeft + getWidth();
            int paddingBottom = paddingTop + getHeight();
            layout(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    private void layout(int l, int t, int r, int b) {
        // Moves the view by setting its bounds directly instead of changing layout params, then
        // redraws it.
        navigatorContainer.layout(l, t, r, b);
        navigatorContainer.invalidate();
    }

    public void positionResolve() {
        positionResolve(TYPE_POSITION_RESOLVE_NORMAL);
    }

    public void positionResolve(int type) {
        positionResolve(type,defaultSlideDuration);
    }

    /**
     * Works out scrollY, the vertical distance from the current top to the chosen edge, animates
     * by that distance, then lays the view out at that edge. With height 100 and animFactor 0.5, a
     * top of -30 gives scrollY 30 and ends shown at 0; a top of -70 gives -100 - (-70) = -30 and
     * ends hidden at -100.
     */
    public void positionResolve(int type, int duration) {
        //状态判定
        float scrollY ;
        // A hidden container sits at -height, so -getTop() equals the height and the settle always
        // shows it. The force types are not consulted in this state.
        if (state == STATE_INVISIABLE) {
            //此时只能增高,增高到完全显示,scrollY>0
            scrollY = -getTop();
        } else {
            if (getTop() < animFactor * (-getHeight())) {
                //隐藏部分超出一半,稳定成隐藏状态,scrollY==-fullHeight-curTopMargin
                scrollY = (-getHeight() - getTop());
            } else {
                //一般状态下隐藏部分小于等于一半,scrollY>=0
                scrollY =  -getTop();
            }
            // Force types override the threshold choice; any other type value keeps it.
            switch (type){
                case TYPE_POSITION_RESOLVE_FORCE_SHOW:
                    scrollY = -getTop();
                    break;
                case TYPE_POSITION_RESOLVE_FORCE_HIDE:
                    scrollY= (-getHeight() - getTop());
                    break;
            }
        }
        // A settle that is already running is left alone, so repeated lift or scroll events cannot
        // stack animations.
        if (state == STATE_SLIDING) {
            return;
        }
        setState(STATE_SLIDING);
        final int targetTop;
        // The sign of scrollY alone picks the edge: positive ends shown at 0, and zero or negative
        // ends hidden at -height.
        if (scrollY > 0) {
            targetTop = 0;
        } else {
            targetTop = -getHeight();
        }
        // The animation only shifts where the view is drawn; its real position changes in
        // onAnimationEnd.
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, scrollY);
        translate.setDuration(duration);
        //动画完成时设置View的位置
        translate.setAnimationListener(slideEndListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation first drops the filled-after offset, which would
                // otherwise be added on top of the new layout position.
                navigatorContainer.clearAnimation();
                int left = getLeft();
                int right = left + getWidth();
                int bottom = targetTop + getHeight();
                layout(left, targetTop, right, bottom);
                // Landing at 0 makes the container draggable again; landing at -height leaves it
                // waiting for a settle to show it.
                setState(targetTop == 0 ? STATE_SHOW_END : STATE_INVISIABLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Fill-after holds the shifted drawing between the animation's end and the relayout that
        // follows.
        translate.setFillAfter(true);
        translate.setInterpolator(new DecelerateInterpolator());
        navigatorContainer.startAnimation(translate);
    }

    public int getAlphaState() {
        return alphaState;
    }

    /**
     * Snaps a running slide to its target by invoking its end callback directly, so the view is
     * laid out at the edge before another animation takes over the container.
     */
    private void finishSlide() {
        if (state == STATE_SLIDING && slideEndListener != null) {
            slideEndListener.onAnimationEnd(navigatorContainer.getAnimation());
        }
    }

    /**
     * 变透明
     */
    public void fadeOut() {
        fadeOut(defaultFadeDuration);
    }

    /**
     * 变透明
     */
    public void fadeOut(int duration) {
        // Fades share the container with the slide animation, so any running slide is first
        // finished at its target before the fade starts.
        finishSlide();
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(duration);
        // Fill-after keeps the view transparent after the fade ends. alphaState changes only when
        // the animation ends, so it still reports the old value while fading.
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                alphaState = ALPHA_STATE_HIDE;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        navigatorContainer.startAnimation(alpha);
    }

    /**
     * 变不透明
     */
    public void fadeIn() {
        fadeIn(defaultFadeDuration);
    }

    /**
     * 变不透明
     */
    public void fadeIn(int duration) {
        finishSlide();
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(duration);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                alphaState = ALPHA_STATE_SHOW;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        navigatorContainer.startAnimation(alpha);
    }

    /**
     * 滚动时进行状态的设置
     */
    public class NavigatorOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Adapter position of the first visible item, refreshed on every scroll callback; 0 means
         * the list's top item is in view.
         */
        int firstVisibleItem = 0;
        int currentState;

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            currentState = newState;
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            }else if(layoutManager instanceof GridLayoutManager){
                GridLayoutManager mLayoutManager = (GridLayoutManager) layoutManager;
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            }else if(layoutManager instanceof StaggeredGridLayoutManager){
                StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Staggered grids report one first-visible position per span; only the first
                // span's value is kept.
                int firstVisibleItemPositions[] = new int[mLayoutManager.getSpanCount()];
                mLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
                firstVisibleItem = firstVisibleItemPositions[0];
            }else{
                // Any other layout manager fails on the first scroll rather than leaving
                // firstVisibleItem stale.
                throw new RuntimeException("layoutManager must be instance of LinearLayoutManager,GridLayoutManager or StaggeredGridLayoutManager");
            }
            // Reaching the top of the list while hidden forces the container back into view.
            if (isTopItemVisiable()) {
                if (getState() == Navigator.STATE_INVISIABLE) {
                    positionResolve(TYPE_POSITION_RESOLVE_FORCE_SHOW);
                }
            }
        }

        public boolean isTopItemVisiable() {
            return firstVisibleItem == 0;
        }
    }

    /**
     * 手势监听回调
     */
    public class NavigatorGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //可拖动状态(完全显示或正在滚动）时拖动ToolBar
            if (canDrag()) {
                // distanceY is the previous y minus the current y, so moving the finger up gives a
                // positive value and raises the container.
                dragY(distanceY);
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A positive velocityY is a downward fling. A normal settle from the hidden state
            // always shows the container.
            if (velocityY > minShowVx && getState() == Navigator.STATE_INVISIABLE) {
                positionResolve();
            }
            return false;
        }

        //抬起或取消事件
        public boolean onTouchEvent(MotionEvent ev) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onTouchUp(ev);
            }
            // Returning false leaves the outcome to the detector's own handling, whose result the
            // wrapped onTouchEvent returns.
            return false;
        }

        public void onTouchUp(MotionEvent ev) {
            //滚动完成后的状态判定处理
            if (getState() == STATE_SCROLLING) {
                if(onScrollListener.isTopItemVisiable()){
                    positionResolve(TYPE_POSITION_RESOLVE_FORCE_SHOW);
                }else {
                    positionResolve();
                }
            }
        }
    }
}
