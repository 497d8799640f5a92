/*
 * Follows or unfollows a designer with a single GET to modi/designer/attention. The result of
 * either action is reported through the same pair of listener callbacks.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowDesignerInterface extends BaseInterface {

	/**
	 * These are the values sent in the flag query parameter: 1 to follow and 0 to unfollow.
	 */
	public static final int FLAG_FOLLOW = 1;
	public static final int FLAG_DISFOLLOW = 0;

	public FollowDesignerInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int designerId, boolean isFollow) {
		// The boolean is mapped to a flag. For example, isFollow false with designer 8 gives
		// ...?designer_id=8&flag=0.
		int flag = isFollow ? FLAG_FOLLOW : FLAG_DISFOLLOW;
		String url = "modi/designer/attention?designer_id={designer_id}&flag={flag}"
				.replace("{designer_id}", "" + designerId).replace("{flag}",
						"" + flag);
		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						listener.setDesignerFollowSuccess();
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.setDesignerFollowFailure(errorMsg);
					}

				});
	}

}
