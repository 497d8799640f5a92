/*
 * Turns the server's JSON envelope into one success or failure call. onSuccess reads the integer
 * code and the string desc. Code 0 goes to the subclass's success; any other code goes to failure
 * with desc. Transport errors come through onFailure and become failure with fixed constants. The
 * request classes subclass this anonymously and only pick fields out of the response.
 */
package com.torteren.velvivio.web.interfaces;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本的Json解析
 * 
 */
public abstract class JsonAsyncHttpResponseHandler extends
		JsonHttpResponseHandler {

	public static final String ERROR_RESPONE = "数据错误";
	public static final String ERROR_SERVER="网络错误";
	public static final int JSON_FAILURE = 10001;
	public static final int NETWORK_FAILURE = 10002;
	public static final int ERRNO_SUCCESS = 0;

	
	/**
	 * One Gson instance shared by every handler; Gson is thread-safe, so it can be used from any
	 * of them.
	 */
	public static Gson gson = new Gson();


	/**
	 * Keeps a longer diagnostic text for the last error, while failure receives only the short
	 * message.
	 */
	String errorMessage;

	protected void onParseJsonResponse(JSONObject response)
			throws JSONException {
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			// Both code and desc must be present, even on success: if either is missing, a
			// JSONException is thrown and the JSON failure path is taken. For example,
			// {"code":3,"desc":"x"} calls failure("x", 3).
			int errno = response.getInt("code");
			String msg = response.getString("desc");
			if (errno == ERRNO_SUCCESS) {
				success(response);
			}else{
				errorMessage = "错误码code不为0："+ msg;
				failure(msg, errno);
			}
		} catch (JSONException e) {
			errorMessage = "json格式解析错误！" + response;
			failure(ERROR_RESPONE, JSON_FAILURE);
		}
	}

	public abstract void success(JSONObject response) throws JSONException;

	public abstract void failure(String errorMessage, int error_code);

	@Override
	public void onFailure(Throwable error, String responeBody) {
		error.printStackTrace();
		errorMessage = "连接错误或者返回非正常状态码：" + responeBody;
		// Network errors and non-success HTTP statuses all map to code 10002, whatever the body
		// says.
		failure(ERROR_SERVER, NETWORK_FAILURE);
	}

	@Override
	protected Object parseResponse(String response) throws JSONException {
		// Lets subclasses inspect each parsed JSONObject through onParseJsonResponse before it is
		// returned to the base handler; arrays and other results skip the hook.
		Object jsonObject = super.parseResponse(response);

		if (jsonObject instanceof JSONObject) {
			onParseJsonResponse((JSONObject) jsonObject);
		}

		return jsonObject;
	}

}
