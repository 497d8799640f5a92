package com.torteren.velvivio.activity.tools.photoview;

import android.widget.ImageView;

/**
 * The app's name for the photoview library's zoom attacher (uk.co.senab.photoview).
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

	public PhotoViewAttacher(ImageView imageView) {
		super(imageView);
	}
}
