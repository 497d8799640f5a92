/*
 * Posts a text reply to a picture comment through modi/reply/put and reports success or the error
 * message to the listener. The reply body is ignored.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CasePictureCommentReplyInterface extends BaseInterface {

	public CasePictureCommentReplyInterface(HttpListener listener,
			Context context) {
		super(listener, context);
	}

	/**
	 * commentId identifies the comment being answered. content is sent unchanged, with no length
	 * or emptiness check here.
	 */
	public void request(int commentId, String content) {
		String url = "modi/reply/put";
		RequestParams params = new RequestParams();
		params.put("comment_id", "" + commentId);
		params.put("content", content);

		VelviVioBaseClient.post(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						listener.sendCasePictureCommentReplySuccess();
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.sendCasePictureCommentReplyFailure(errorMsg);
					}

				});
	}

}
