package com.torteren.velvivio.activity.tools.photoview;

import android.content.Context;

/**
 * The app's name for the zoomable image view of the photoview library (uk.co.senab.photoview).
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context) {
		super(context);
	}
}
