package com.torteren.velvivio.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns single taps on a RecyclerView's rows into onItemClick(row view, adapter position). Touches
 * are never consumed, so scrolling and child buttons keep working.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private OnItemClickListener mListener;
	private GestureDetector mGestureDetector;

	public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
		mListener = listener;
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}
		});
	}

	// OnItemTouchListener is the framework RecyclerView's own type, so its methods take that class.
	@Override
	public boolean onInterceptTouchEvent(com.android.internal.widget.RecyclerView view, MotionEvent e) {
		if (mGestureDetector.onTouchEvent(e)) {
			View child = view.findChildViewUnder(e.getX(), e.getY());
			int position = child == null ? RecyclerView.NO_POSITION : view.getChildAdapterPosition(child);
			if (position != RecyclerView.NO_POSITION) {
				mListener.onItemClick(child, position);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(com.android.internal.widget.RecyclerView view, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
