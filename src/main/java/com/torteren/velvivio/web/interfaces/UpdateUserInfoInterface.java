/*
 * POSTs caller-built user-info fields to modi/user_info/update. It reports updateUserInfoSuccess
 * on code 0, and otherwise updateUserInfoFailure with both the message and the code.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserInfoInterface extends BaseInterface {

	public UpdateUserInfoInterface(HttpListener listener, Context context) {
		super(listener, context);
	}
	
	/**
	 * The caller owns the field names and values; this method adds nothing to params.
	 */
	public void request(RequestParams params) {
		String url = "modi/user_info/update";
		VelviVioBaseClient.post(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject response)
							throws JSONException {
						listener.updateUserInfoSuccess();
					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.updateUserInfoFailure(errorMessage,error_code);
					}
				});
	}


}
