/*
 * Requests a coupon link from modi/user/coupon with no parameters. The returned link string goes
 * to the listener, or the error message goes on failure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponInterface extends BaseInterface {

	public GetCouponInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request() {
		VelviVioBaseClient.get(context, "modi/user/coupon", null,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						// A reply without a link key throws JSONException here, before the
						// listener is called.
						String link = result.getString("link");
						listener.getCouponSuccess(link);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getCouponFailure(errorMsg);
					}

				});
	}

}
