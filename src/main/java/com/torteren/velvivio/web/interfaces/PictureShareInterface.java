/*
 * Records a share of one picture with a GET to modi/picture/share, putting the picture id and flag
 * into the query text. It reports sharePictureSuccess when the code is 0 and sharePictureFailure
 * otherwise.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureShareInterface extends BaseInterface {

	public PictureShareInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int pictureId, int flag) {
		// Each placeholder appears once, so each replace fills exactly one slot, for example
		// pictureId 5 gives picture_id=5.
		String url = "modi/picture/share?picture_id={picture_id}&flag={flag}";
		url = url.replace("{picture_id}", "" + pictureId);
		url = url.replace("{flag}", "" + flag);
		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {
					@Override
					public void success(JSONObject response)
							throws JSONException {
						listener.sharePictureSuccess();
					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.sharePictureFailure(errorMessage);
					}
				});
	}
}
