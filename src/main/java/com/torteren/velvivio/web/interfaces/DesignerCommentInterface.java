/*
 * Posts a scored text comment about a designer to modi/designer_comment/put and reports only
 * success or the error message to the listener.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignerCommentInterface extends BaseInterface {

	public DesignerCommentInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * Builds the same kind of form as the picture-comment request, but keyed by designer_id. The
	 * score is turned into a string as given with no range check, and the reply body is not read.
	 */
	public void request(int designerId, int score, String content) {
		String url = "modi/designer_comment/put";
		RequestParams params = new RequestParams();
		params.put("designer_id", "" + designerId);
		params.put("content", content);
		params.put("score", "" + score);

		VelviVioBaseClient.post(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						listener.sendDesignerCommentSuccess();
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.sendDesignerCommentFailure(errorMsg);
					}

				});
	}

}
