package com.torteren.velvivio.activity.other;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap between two columns: even positions get half the space on their right, odd ones on their
 * left; nothing above or below.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	private int space;

	public SpacesItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, 0);
		if (parent.getChildLayoutPosition(view) % 2 == 0) {
			outRect.right = (int) (space / 2f);
		} else {
			outRect.left = (int) (space / 2f);
		}
	}
}
