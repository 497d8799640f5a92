/*
 * Fetches the list of case style names with a GET to modi/case_class. It parses case_class_list
 * into strings and passes them to getStyleListSuccess; otherwise it calls getStyleListFailure with
 * the message.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StyleListInterface extends BaseInterface{
	
	public StyleListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(){
		VelviVioBaseClient.get(context, "modi/case_class", null,
				new JsonAsyncHttpResponseHandler(){

			@Override
			public void success(JSONObject response) throws JSONException {
				String styleListStr = response.getString("case_class_list");
				// Despite the variable name locations, this list holds the style names read from
				// case_class_list.
				List<String> locations = gson.fromJson(styleListStr,
						new TypeToken<List<String>>(){}.getType());
				listener.getStyleListSuccess(locations);
			}

			@Override
			public void failure(String errorMessage, int error_code) {
				listener.getStyleListFailure(errorMessage);
			}
			
		});
	}

}
