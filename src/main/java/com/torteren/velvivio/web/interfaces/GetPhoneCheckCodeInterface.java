/*
 * Sends a phone number to modi/user/verify. The reply body is ignored, success is reported without
 * data, and on failure the message and code are passed to the listener.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPhoneCheckCodeInterface extends BaseInterface {

	public GetPhoneCheckCodeInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(String phone) {
		// The phone string is placed into the URL exactly as given. A null phone makes replace
		// throw NullPointerException before any request is made.
		String url = "modi/user/verify?phone={phone}".replace("{phone}", phone);
		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						listener.getPhoneCheckCodeSuccess();
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getPhoneCheckCodeFailure(errorMsg, code);
					}

				});
	}

}
