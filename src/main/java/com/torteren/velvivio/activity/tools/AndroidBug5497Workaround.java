package com.torteren.velvivio.activity.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Works round Android issue 5497: a full-screen window does not shrink for the soft keyboard, so
 * the content view is resized by hand to the visible part of the window while the keyboard is up.
 * Call after setContentView.
 */
public class AndroidBug5497Workaround {

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private final View mChild;
	private int mVisibleHeight;

	private AndroidBug5497Workaround(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		mChild = content.getChildAt(0);
		mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				resizeChild();
			}
		});
	}

	private void resizeChild() {
		Rect r = new Rect();
		mChild.getWindowVisibleDisplayFrame(r);
		int visibleHeight = r.bottom - r.top;
		if (visibleHeight == mVisibleHeight) {
			return;
		}
		mVisibleHeight = visibleHeight;
		int fullHeight = mChild.getRootView().getHeight();
		// More than a quarter of the screen hidden means the keyboard is showing.
		ViewGroup.LayoutParams params = mChild.getLayoutParams();
		params.height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
		mChild.requestLayout();
	}
}
