/*
 * Fetches the city list with a GET to modi/city, with no parameters. The citys field is parsed
 * into strings and passed to getLocationListSuccess. Envelope or field errors reach
 * getLocationListFailure through JsonAsyncHttpResponseHandler.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationListInterface extends BaseInterface {

	public LocationListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request() {
		VelviVioBaseClient.get(context, "modi/city", null,
				new JsonAsyncHttpResponseHandler() {
					@Override
					public void success(JSONObject response)
							throws JSONException {
						// A missing citys field throws a JSONException here, which the base
						// handler turns into a failure with code 10001.
						String caseListStr = response.getString("citys");
						List<String> locations = gson.fromJson(caseListStr,
								new TypeToken<List<String>>() {
								}.getType());
						listener.getLocationListSuccess(locations);
					}
					@Override
					public void failure(String errorMessage, int error_code) {
						listener.getLocationListFailure(errorMessage);
					}
				});
	}
}
