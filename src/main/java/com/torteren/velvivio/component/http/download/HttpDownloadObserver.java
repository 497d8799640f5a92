/*
 * Callbacks for one download, keyed by its id: start, percentage progress, finish, error text and
 * cancel.
 */
package com.torteren.velvivio.component.http.download;

public interface HttpDownloadObserver 
{
	public void DownloadStart(int id);
	public void ProgressDownload(int id, int percentage);
	public void DownloadFinish(int id);
	public void DownloadError(int id, String error_info);
	public void DownloadCancel(int id);
}
