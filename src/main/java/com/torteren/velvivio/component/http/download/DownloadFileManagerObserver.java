/*
 * Callbacks reporting a download's start, finish or error, each carrying an int tag.
 */
package com.torteren.velvivio.component.http.download;

public interface DownloadFileManagerObserver 
{
	public void DownloadFileStart(int msg);
	public void DownloadFileFinish(int msg);
	public void DownloadFileError(String message, int msg);
}
