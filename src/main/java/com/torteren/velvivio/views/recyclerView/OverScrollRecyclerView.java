/*
 * Reports pulling past the top of the list as a running offset, and reports when that pull is
 * released, alongside scroll callbacks that carry the total vertical scroll offset.
 * dispatchTouchEvent sees every event before normal handling: moves while the list sits at offset
 * 0 feed currentTransY through onOverDrag, and ACTION_UP calls onRelease, which resets it.
 * Listeners receive only numbers; nothing here moves the view.
 */
package com.torteren.velvivio.views.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OverScrollRecyclerView extends RecyclerView{
    /**
     * Empty implementations so a caller can override only the callbacks it needs.
     */
    public static class OnScrollListenerAdapter implements OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy, int currentScrollY) {

        }

        @Override
        public void onOverDrag(float translationY) {

        }

        @Override
        public void onRelease() {

        }
    }

    public interface OnScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy, int currentScrollY);
        void onOverDrag(float translationY);
        void onRelease();
    }


    OnScrollListener onScrollListener;


    public OverScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library scroll callback is forwarded with the current vertical scroll offset added.
        this.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, dx, dy, OverScrollRecyclerView.this.computeVerticalScrollOffset());
                }
            }
        });
    }

    float lastY;
    float currentTransY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float deltaY = y - lastY;
                lastY = ev.getY();
                //Y已经到顶且向上滑和Y没偏移量的情况下向下滑，过度滑动。
                if (computeVerticalScrollOffset() == 0) {
                    // At the top, a downward move (positive deltaY) starts the pull, and while the
                    // offset is positive every move, up or down, adjusts it; an upward move with
                    // no offset is left to normal scrolling.
                    if ((currentTransY == 0 && deltaY > 0) || (currentTransY > 0)) {
                        onOverDrag(deltaY);
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                onRelease();
                break;
        }
        // Events are always passed on, so the list keeps scrolling and children still get touches
        // while the offset is tracked.
        return super.dispatchTouchEvent(ev);
    }

    private void onOverDrag(float deltaY) {
        // The pull moves one third of the finger distance: 30 px down raises currentTransY by 10,
        // and 15 px back up lowers it by 5.
        currentTransY += deltaY / 3;
        if (onScrollListener != null) onScrollListener.onOverDrag(currentTransY);
    }

    private void onRelease() {
        // A release with no positive offset is not reported, yet the offset is zeroed either way
        // so the next gesture starts from zero.
        if (onScrollListener != null && currentTransY >0) onScrollListener.onRelease();
        currentTransY = 0;
    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
