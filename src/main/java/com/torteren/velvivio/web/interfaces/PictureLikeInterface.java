/*
 * Sends a praise action for one picture as a GET to modi/picture/praise, with the picture id and
 * flag in the query string. Only the envelope code matters: 0 calls likePictureSuccess, and
 * anything else calls likePictureFailure with the message.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞
 * 
 */
public class PictureLikeInterface extends BaseInterface {

	public PictureLikeInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int pictureId, int flag) {
		// For example, pictureId 7 and flag 0 give modi/picture/praise?picture_id=7&flag=0; both
		// values are plain integers, so no escaping is needed.
		String url = "modi/picture/praise?picture_id={picture_id}&flag={flag}";
		url = url.replace("{picture_id}", "" + pictureId);
		url = url.replace("{flag}", "" + flag);
		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {
					@Override
					public void success(JSONObject response)
							throws JSONException {
						listener.likePictureSuccess();
					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.likePictureFailure(errorMessage);
					}
				});
	}
}
