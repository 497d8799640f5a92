/*
 * Uploads one local image file as a multipart POST and reports to an HttpListener through
 * uploadImageSuccess or uploadImageFailure. The reply is parsed with Gson into ImageSendVO and
 * tagged with the original path, so each callback can be tied back to the file that was sent.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.ImageSendVO;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageSendInterface {

	private HttpListener listener;
	private Context context;
	
	public ImageSendInterface(HttpListener listener,Context context){
		this.listener = listener;
		this.context = context;
	}
	
	/**
	 * RequestParams.put with a File throws FileNotFoundException when the file can't be opened;
	 * this method passes it on to the caller instead of reporting it through the listener.
	 */
	public void sendImage(final String filePath,String token) throws FileNotFoundException{
		
		File file = new File(filePath);
		RequestParams rp = new RequestParams();
		rp.put("userToken", token);
		rp.put("imgtype", "picture");
		if(file != null)
		rp.put("upfile", file);
		VelviVioBaseClient.postWithoutBaseUrl(context, "https://img.carshow.example/upload", rp,
				new AsyncHttpResponseHandler(){

					@Override
					public void onSuccess(String content) {
						// A null body produces no callback at all.
						if(content!=null){
							try {
								Gson gson = new Gson();
								ImageSendVO mImageSendVO = gson.fromJson(content, ImageSendVO.class);
								// Tagging the parsed result with filePath lets the listener match
								// this reply to its local file.
								mImageSendVO.setOriPath(filePath);
								listener.uploadImageSuccess(mImageSendVO);
							} catch (Exception e) {
								// Any parse or mapping exception is reported with a fixed message
								// plus the path.
								listener.uploadImageFailure("网络错误", filePath);
							}
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						listener.uploadImageFailure(content, filePath);
					}
					
				});
	}
	
}
