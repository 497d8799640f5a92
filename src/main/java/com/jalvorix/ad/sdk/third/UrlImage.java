/*
 * Wraps an image URL string as a JalvoRixImage of unknown size, reported as 0 by 0. An image
 * counts as valid only when its URL is non-empty.
 */
package com.jalvorix.ad.sdk.third;

import android.text.TextUtils;

import com.jalvorix.ad.sdk.JalvoRixImage;

import java.util.ArrayList;
import java.util.List;

public class UrlImage implements JalvoRixImage {

	private String url;

	public UrlImage(String url) {
		this.url = url;
	}

	@Override
	public String getImageUrl() {
		return url;
	}

	@Override
	public boolean isValid() {
		return !TextUtils.isEmpty(url);
	}

	public static JalvoRixImage create(String url) {
		// Only null gives null; an empty string still gives an image, one that reports invalid.
		return url == null ? null : new UrlImage(url);
	}

	/**
	 * 用来包装图片url列表
	 *
	 * @param urls 图片url
	 */
	public static List<JalvoRixImage> createList(List<String> urls) {
		// A null or empty input yields null rather than an empty list. Null entries inside the
		// list are still wrapped and report invalid.
		if (urls == null || urls.isEmpty()) {
			return null;
		}
		List<JalvoRixImage> images = new ArrayList<>();
		for (String url : urls) {
			images.add(new UrlImage(url));
		}
		return images;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getWidth() {
		return 0;
	}

}
