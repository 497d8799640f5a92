package com.torteren.velvivio.activity.tools.imageSelect;

/**
 * One picked or pickable image: media-store id (or a camera id), its "file://" uri, thumbnail,
 * and upload progress. Upload state: 0 not sent, 1 sending, 2 failed, 3 sent.
 */
public class ImageItem {
	private static final String FILE_SCHEME = "file://";

	private String imageId;
	private String imageUri;
	private String thumbnailPath;
	/** 1 for a photo just taken with the camera. */
	private int type;
	private boolean confirm;
	private int uploadState;
	private String uploadUrl;
	private String uploadStub;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	/** The file path: the uri without its "file://" scheme. */
	public String getPath() {
		return imageUri != null && imageUri.startsWith(FILE_SCHEME) ? imageUri.substring(FILE_SCHEME.length()) : imageUri;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}

	public int getUploadState() {
		return uploadState;
	}

	public void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	public String getUploadStub() {
		return uploadStub;
	}

	public void setUploadStub(String uploadStub) {
		this.uploadStub = uploadStub;
	}
}
