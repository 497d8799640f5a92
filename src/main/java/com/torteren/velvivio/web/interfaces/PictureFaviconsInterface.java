/*
 * Sets or clears a picture's favorite mark through a GET whose query string is built by text
 * replacement. On code 0 it calls favoritePictureSuccess without reading the reply. Errors go to
 * favoritePictureFailure with the message only.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureFaviconsInterface extends BaseInterface {

	public PictureFaviconsInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int pictureId, int flag) {
		// Placeholders are replaced as plain text, so pictureId 12 and flag 1 produce
		// modi/picture/favorite?picture_id=12&flag=1; no params object is sent.
		String url = "modi/picture/favorite?picture_id={picture_id}&flag={flag}";
		url = url.replace("{picture_id}", "" + pictureId);
		url = url.replace("{flag}", "" + flag);
		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {
					@Override
					public void success(JSONObject response)
							throws JSONException {
						listener.favoritePictureSuccess();
					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.favoritePictureFailure(errorMessage);
					}
				});
	}
}
