package com.torteren.velvivio.activity.adapter.complete;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder for AdapterViewAdapter: finds each child view of the row once and keeps it by id.
 */
public class ViewHolderHelper {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	public ViewHolderHelper(View convertView) {
		mConvertView = convertView;
	}

	public View getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return view;
	}

	public ViewHolderHelper setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
		return this;
	}
}
