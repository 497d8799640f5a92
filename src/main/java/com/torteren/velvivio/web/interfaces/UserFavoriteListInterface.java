/*
 * Loads one page of the user's favorite cases with a GET to modi/user/favorite_list, sending page
 * and count as parameters. The favorite_list array is parsed into Case objects and passed to
 * getFavoriteListSuccess. Envelope, field, or transport errors reach getFavoriteListFailure with
 * the message only.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.Case;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFavoriteListInterface extends BaseInterface {

	public UserFavoriteListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int page, int count) {
		RequestParams params = new RequestParams();
		// Both numbers go out as decimal strings, for example page 1 and count 10 become "1" and
		// "10".
		params.put("page", "" + page);
		params.put("count", "" + count);
		VelviVioBaseClient.get(context, "modi/user/favorite_list", params,
				new JsonAsyncHttpResponseHandler() {
					@Override
					public void success(JSONObject response)
							throws JSONException {
						// A missing favorite_list makes getString throw, which the base handler
						// reports as a failure with code 10001.
						String caseListStr = response.getString("favorite_list");
						List<Case> caseList = gson.fromJson(caseListStr,
								new TypeToken<List<Case>>() {
								}.getType());
						listener.getFavoriteListSuccess(caseList);
					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.getFavoriteListFailure(errorMessage);
					}
				});
	}
}
