/*
 * Uploads an image file as a multipart POST to a full upload URL, bypassing the base path. The
 * imgtype field separates avatars from ordinary pictures. The raw text reply is parsed by Gson
 * into UploadImgObj and reported through uploadImgSuccess. Every failure is reported through
 * uploadImgFailure with code -1.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.UploadImgObj;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadImgInterface extends BaseInterface{

	public UploadImgInterface(HttpListener listener, Context context) {
		super(listener, context);
	}
	
	/**
	 * 上报灵感图片
	 * @param filePath
	 * @param userToken
	 */
	public void request(String filePath,String userToken){
		// Ordinary picture upload, tagged with imgtype picture.
		request(filePath, userToken, "picture");
	}
	
	/**
	 * 上报头像
	 * @param filePath
	 * @param userToken
	 */
	public void requestAvatar(String filePath, String userToken) {
		// Avatar upload, tagged with imgtype user.
		request(filePath, userToken, "user");
	}
	
	/**
	 * 上传图片
	 * @param filePath
	 * @param userToken
	 * @param imgType
	 */
	public void request(String filePath,String userToken,String imgType) {
		RequestParams params = new RequestParams();
		File file = new File(filePath);
		
		params.put("userToken", userToken);
		// user表示上传头像图片
		// picture表示上传普通图片
		params.put("imgtype", imgType);
		try {
			// upfile is added only when the file exists; the put still declares
			// FileNotFoundException, for example if the file can't be opened, hence the catch
			// below.
			if (file.exists()) {
				params.put("upfile", file);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing or unreadable file is reported with code -1, the same code used for
			// network and parse failures.
			listener.uploadImgFailure("图片不存在", -1);
		}
		
		String url = "https://img.carshow.example/upload";
		
		VelviVioBaseClient.postWithoutBaseUrl(context, url, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				// A null reply body triggers neither callback.
				if (response != null) {
					try {
						Gson gson = new Gson();
						UploadImgObj imgObj = gson.fromJson(response, new TypeToken<UploadImgObj>() {
						}.getType());
						
						listener.uploadImgSuccess(imgObj);
					} catch (Exception e) {
						// Any exception while mapping the reply is reported with a fixed message
						// and -1, whatever imgtype was used.
						listener.uploadImgFailure("上传头像失败", -1);
					}
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				// content is the raw failure body and may be null.
				listener.uploadImgFailure(content, -1);
			}
			
		});
		
	}
}
