/*
 * Sends a top action for a show entry as a GET to modi/show/top, with show_id and flag in the URL.
 * It reports likeShowSuccess on code 0 and likeShowFailure with the message otherwise.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowLikeInterface extends BaseInterface {

	public ShowLikeInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int showId, int flag) {
		// Uses the same text-replacement scheme as the picture requests, but the key is show_id,
		// for example showId 9 gives show_id=9.
		String url = "modi/show/top?show_id={show_id}&flag={flag}";
		url = url.replace("{show_id}", "" + showId);
		url = url.replace("{flag}", "" + flag);

		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject response)
							throws JSONException {
						listener.likeShowSuccess();
					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.likeShowFailure(errorMessage);
					}
				});

	}
}
