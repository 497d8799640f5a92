/*
 * Sends one file as a multipart/form-data POST on a new background thread and reports the outcome
 * to an observer through a Handler. uploadFile marks the shared HttpUploadVo as PROCESS, writes
 * the body parameters and the file under one random boundary, then reads the response. SendMsg
 * posts a message whose what is 0 on success, 1 on an exception, or the HTTP status otherwise, and
 * the Handler turns it into UploadSuccess or UploadError. An instance can be started again to
 * retry with the same id and settings.
 */
package com.velvivio.upload;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class HttpUpload {

	HttpUploadObserver mHttpUploadObserver;
	HttpUploadVo mHttpUploadVo;
	private Map<String, String> bodyParams;
	private String requestURL;
	/**
	 * Generated once per instance, so retries through the same object reuse the same boundary.
	 */
	String BOUNDARY = UUID.randomUUID().toString();
	String PREFIX = "--";
	String LINE_END = "\r\n";
	String CONTENT_TYPE = "multipart/form-data";




	/**
	 * The handler treats only 0 as success; any other what value, including a raw HTTP status, is
	 * an error.
	 */
	private final int HTTP_SUCCESS = 0;
	private final int HTTP_ERROR = 1;

	private static final String CHARSET = "UTF-8";
	private static final int TIME_OUT = 10 * 1000;
	private static final String TAG = "uploadFile";

	private int id = 0;




	private Map<String, String> headerParams;
	public HttpUpload(int id ,HttpUploadVo vo ,String url, Map<String, String> headerParams, Map<String, String> bodyParams, HttpUploadObserver observer) {
		this.id = id;
		this.mHttpUploadObserver = observer;
		this.mHttpUploadVo =vo;
		this.headerParams = headerParams;
		this.bodyParams = bodyParams;
		this.requestURL = url;
	}

	public void uploadFile() {
		// Set on the caller's thread before the worker starts, so the manager sees the file as
		// running as soon as this returns.
		mHttpUploadVo.setUploadState(HttpUploadVo.UPLOAD_PROCESS);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(requestURL);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setReadTimeout(TIME_OUT);
					conn.setConnectTimeout(TIME_OUT);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("connection", "keep-alive");

					conn.setRequestProperty("Charset", CHARSET);
					conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

					if (headerParams != null) {
						for (Map.Entry<String, String> stringStringEntry : headerParams.entrySet()) {
							conn.setRequestProperty(stringStringEntry.getKey(), stringStringEntry.getValue());
						}
					}

					if(mHttpUploadVo.getFilePath()!=null) {
						DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
						// 上传文件
						StringBuffer sb = new StringBuffer();
						// Each entry becomes its own part: a boundary line, a Content-Disposition
						// naming the key, a Content-Type line, a blank line, then the value
						// followed by CRLF.
						if (bodyParams != null) {
							for (Map.Entry<String, String> stringStringEntry : bodyParams.entrySet()) {
								sb.append(PREFIX);
								sb.append(BOUNDARY);
								sb.append(LINE_END);
								sb.append("Content-Disposition: form-data; name=\"" + stringStringEntry.getKey() + "\"" + LINE_END);
								sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + "" + LINE_END);
								sb.append(LINE_END);
								sb.append(stringStringEntry.getValue());
								sb.append(LINE_END);
							}
						}

						File file = new File(mHttpUploadVo.getFilePath());
						// The file part goes under the field name upfile with the file's own name;
						// its bytes follow in 1024-byte chunks.
						sb.append(PREFIX).append(BOUNDARY).append(LINE_END).append("Content-Disposition: form-data; name=\"upfile\"; filename=\"").append(file.getName())
								.append("\"" + LINE_END).append("Content-Type: application/octet-stream; charset=").append(CHARSET).append(LINE_END)
								.append(LINE_END);
						dos.write(sb.toString().getBytes());
						InputStream is = new FileInputStream(mHttpUploadVo.getFilePath());
						byte[] bytes = new byte[1024];
						int len;
						while ((len = is.read(bytes)) != -1) {
							dos.write(bytes, 0, len);
						}
						dos.write(LINE_END.getBytes());
						// The closing delimiter is the boundary with "--" on both sides, which
						// ends the multipart body.
						byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
						dos.write(end_data);
						is.close();
						dos.flush();
						// Waits for the server's reply. A 200 reads the whole body as the success
						// result; any other status is forwarded as the message code.
						int res = conn.getResponseCode();
						if (res == 200) {
							Log.e(TAG, "request success:" + id);
							InputStream input = conn.getInputStream();
							StringBuffer sb1 = new StringBuffer();
							int ss;
							while ((ss = input.read()) != -1) {
								sb1.append((char) ss);
							}
							String result = sb1.toString();
							SendMsg(HTTP_SUCCESS, result);
						} else {
							SendMsg(res, "");
							Log.e(TAG, "request error:" + id);
						}
					}
				} catch (MalformedURLException e) {
					Log.e(TAG, "MalformedURLException : "+id);
					SendMsg(HTTP_ERROR, "");
				} catch (IOException e) {
					e.printStackTrace();
					SendMsg(HTTP_ERROR, "");
					Log.e(TAG, "IOException : "+id);
				}


			}
		}).start();
	}

	/**
	 * Created without a Looper, so messages are handled on the thread whose Looper was current
	 * when this HttpUpload was constructed, not on the upload thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what != HTTP_SUCCESS){
				if(mHttpUploadObserver!=null){
					mHttpUploadObserver.UploadError(id,msg.what,mHttpUploadVo);
				}
			}
			else{
				if(mHttpUploadObserver!=null){
					mHttpUploadObserver.UploadSuccess(id,(String) msg.obj,mHttpUploadVo);
				}
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Puts the flag in what and the text in obj; for example, an HTTP 404 reaches UploadError with
	 * error_id 404.
	 */
	public void SendMsg(int flag , String obj)
	{
		Message msg = new Message();
		msg.what = flag;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	public interface HttpUploadObserver{
		public void UploadSuccess(int id ,String result,HttpUploadVo vo);
		public void UploadError(int id,int error_id,HttpUploadVo vo);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
