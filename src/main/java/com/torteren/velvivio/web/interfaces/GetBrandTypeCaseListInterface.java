/*
 * Fetches one page of cases for a given brand and brand type from modi/brand_type/cases. The
 * parsed list goes to the listener, or the message and code go on failure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.Case;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandTypeCaseListInterface extends BaseInterface {

	public GetBrandTypeCaseListInterface(HttpListener listener,
			Context context) {
		super(listener, context);
	}

	/**
	 * 获取品牌车型下的案例列表
	 */
	public void request(int page, int count, int brandId, String brandType) {

		RequestParams params = new RequestParams();
		params.put("brand_id", "" + brandId);
		// brandType is joined to an empty string, so a null brandType becomes the text "null"
		// instead of being left out.
		params.put("brand_type", "" + brandType);
		params.put("page", "" + page);
		params.put("count", "" + count);

		String url = "modi/brand_type/cases";
		VelviVioBaseClient.get(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						// Cases are read from the same cases field, into the same Case model, as
						// in the general and designer case lists.
						String casesStr = result.getString("cases");
						List<Case> cases = gson.fromJson(casesStr,
								new TypeToken<List<Case>>() {
								}.getType());
						listener.getBrandTypeCaseSuccess(cases);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getBrandTypeCaseFailure(errorMsg, code);
					}

				});
	}
}
