/*
 * Sends free-text feedback to modi/feedback and reports success or the error message to the
 * listener.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackInterface extends BaseInterface {

	public FeedbackInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(String content) {
		RequestParams params = new RequestParams();
		params.put("content", content);
		// contact is always sent, but as an empty string, and this method gives callers no way to
		// supply one.
		params.put("contact", "");
		VelviVioBaseClient.post(context, "modi/feedback", params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						listener.feedbackSuccess();
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.feedbackFailure(errorMsg);
					}

				});
	}

}
