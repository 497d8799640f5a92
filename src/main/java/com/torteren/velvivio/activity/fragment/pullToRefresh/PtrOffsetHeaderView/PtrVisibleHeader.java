package com.torteren.velvivio.activity.fragment.pullToRefresh.PtrOffsetHeaderView;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Header of PtrVisibleHeaderFrameLayout: the library's classic arrow, text and last-update header;
 * the frame lays it out below the top instead of above the content.
 */
public class PtrVisibleHeader extends PtrClassicDefaultHeader {

	public PtrVisibleHeader(Context context) {
		super(context);
	}
}
