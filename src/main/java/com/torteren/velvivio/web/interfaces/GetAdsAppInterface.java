/*
 * Fetches one page of recommended apps from modi/rec_app, with the page size fixed by
 * WebConfig.WebPageCount, and passes the parsed list to the listener. On failure, both the message
 * and the code are passed on.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.config.WebConfig;
import com.torteren.velvivio.web.vo.AppAds;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsAppInterface extends BaseInterface {

	public GetAdsAppInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * 获取推荐应用列表
	 * 
	 * @param page
	 */
	public void request(int page) {
		RequestParams params = new RequestParams();
		params.put("page", "" + page);
		params.put("count", "" + WebConfig.WebPageCount);

		VelviVioBaseClient.get(context, "modi/rec_app", params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						// A new local Gson is built for this parse, and it hides any gson field
						// the handler could otherwise see.
						Gson gson = new Gson();
						String appList = result.getString("app_list");
						List<AppAds> appAdsList = gson.fromJson(appList,
								new TypeToken<List<AppAds>>() {
								}.getType());
						listener.getAdsAppSuccess(appAdsList);
						// The raw reply is logged under the ads tag only after the listener has
						// run, so an exception thrown in the listener skips this log line.
						Log.i("ads", "ads:" + result);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getAdsAppFailure(errorMsg, code);
					}

				});
	}

}
