/*
 * Holds one file's upload data, shared between the manager and its HttpUpload: the local path, the
 * URL returned by the server, the state constant, and the count of failed attempts that the
 * manager uses to decide on retries.
 */
package com.velvivio.upload;

public class HttpUploadVo {

	private int mImageErrorSize = 0;
	/**
	 * Starts as PROCESS; startUploadFile sets READY before any upload begins.
	 */
	private int uploadState = UPLOAD_PROCESS;
	public final static int UPLOAD_READY = 0 ;
	public final static int UPLOAD_PROCESS = 1 ;
	public final static int UPLOAD_SUCCESS = 2 ;
	public final static int UPLOAD_ERROR = 3 ;
	public final static int UPLOAD_CANCEL = 4 ;
	public final static int UPLOAD_ERROR_MAX_SIZE = 3;
	protected String mFilePath="";
	protected String mFileUrl="";
	
	public String getFilePath() {
		return mFilePath;
	}
	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}
	public String getFileUrl() {
		return mFileUrl;
	}
	public void setFileUrl(String mFileUrl) {
		this.mFileUrl = mFileUrl;
	}
	public int getImageErrorSize() {
		return mImageErrorSize;
	}
	public void addImageErrorSize() {
		this.mImageErrorSize++;
	}
	public void setImageErrorSize(int mImageErrorSize) {
		this.mImageErrorSize = mImageErrorSize;
	}
	public int getUploadState() {
		return uploadState;
	}
	public void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}
	
	
}
