package com.torteren.velvivio.activity.tools.imageSelect;

import java.util.List;

/**
 * One picture folder of the media store: its id, display name, and the images in it.
 */
public class ImageBucket {
	private String bucketId;
	private String bucketName;
	private int count;
	private List<ImageItem> imageList;

	public String getBucketId() {
		return bucketId;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<ImageItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageItem> imageList) {
		this.imageList = imageList;
	}
}
