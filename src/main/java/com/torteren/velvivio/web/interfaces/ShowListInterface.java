/*
 * Loads the show entries for one case with a GET to modi/show/get, sending case_id as a parameter.
 * The show_list array is parsed into CasePictureCommentImage objects and handed to
 * getShowListSuccess. Envelope errors, a missing field, or a failed request go to
 * getShowListFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.CasePictureCommentImage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取案例的展示列表
 * 
 * 
 */
public class ShowListInterface extends BaseInterface {

	public ShowListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int caseId) {
		RequestParams params = new RequestParams();
		// The id is sent as a decimal string through RequestParams, unlike the picture requests,
		// which splice ids into the URL.
		params.put("case_id", "" + caseId);
		String url = "modi/show/get";
		VelviVioBaseClient.get(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject response)
							throws JSONException {
						// A missing show_list throws a JSONException, which becomes a failure with
						// code 10001; an empty array yields an empty list.
						String show = response.getString("show_list");
						List<CasePictureCommentImage> images = gson.fromJson(
								show,
								new TypeToken<List<CasePictureCommentImage>>() {
								}.getType());

						listener.getShowListSuccess(images);

					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.getShowListFailure(errorMessage);
					}
				});
	}
}
