/*
 * Asks the server to send a login verification code to a phone number and reports the result to
 * the listener held by BaseInterface.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPhoneInterface extends BaseInterface{

	public LoginPhoneInterface(HttpListener listener, Context context) {
		super(listener, context);
	}
	public void request(String phone){
		// Uri.encode percent-escapes the number, so characters such as + or spaces cannot break
		// the query string.
		String url = "modi/user/verify?phone={phone}".replace("{phone}", Uri.encode(phone));
		VelviVioBaseClient.get(context, url, null, new JsonAsyncHttpResponseHandler() {
			
			@Override
			public void success(JSONObject result) throws JSONException {
				listener.getLoginCodeSuccess();
			}

			@Override
			public void failure(String errorMsg, int desErrorCode) {
				listener.getLoginCodeFailure(errorMsg, desErrorCode);
			}
		});
	}

}
