/*
 * Posts a score and a text comment on a case picture to modi/picture_comment/put. Only success, or
 * the error message, is reported to the listener. The two overloads build the same form, but the
 * second adds a pictures field. Neither overload reads anything from the reply body.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CasePictureCommentInterface extends BaseInterface {

	public CasePictureCommentInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * Sends picture_id, score and content with no pictures field. The score is turned into a
	 * string as given, so no range is enforced here.
	 */
	public void request(int pictureId, int score, String content) {
		String url = "modi/picture_comment/put";
		RequestParams params = new RequestParams();
		params.put("picture_id", "" + pictureId);
		params.put("score", "" + score);
		params.put("content", content);

		VelviVioBaseClient.post(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						listener.sendCasePictureCommentSuccess();
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.sendCasePictureCommentFailure(errorMsg);
					}

				});
	}
	
	/**
	 * Makes the same request as the three-argument overload, plus pictures passed through as one
	 * string. Both overloads share the same listener callbacks, so a caller can't tell them apart
	 * by the result.
	 */
	public void request(int pictureId, int score, String content, String pictures) {
		String url = "modi/picture_comment/put";
		RequestParams params = new RequestParams();
		params.put("picture_id", "" + pictureId);
		params.put("score", "" + score);
		params.put("content", content);
		params.put("pictures", pictures);

		VelviVioBaseClient.post(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						listener.sendCasePictureCommentSuccess();
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.sendCasePictureCommentFailure(errorMsg);
					}

				});
	}

}
