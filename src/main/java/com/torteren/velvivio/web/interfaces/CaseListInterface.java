/*
 * Fetches a page of cases from modi/cases and hands the parsed list, plus the city value from the
 * reply, to the listener. The request can be narrowed by a series id and by a case class. The
 * series filter is instance state: after setSeriesId, every later request on this object includes
 * it until clearSeriesId restores the -1 sentinel.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.Case;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseListInterface extends BaseInterface {
	
	/**
	 * A value of -1 means no series filter; request sends series_id only when this value is zero
	 * or greater.
	 */
	int series_id = -1;

	public CaseListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}
	
	public void setSeriesId(int series_id) {
		this.series_id = series_id;
	}
	
	public void clearSeriesId() {
		this.series_id = -1;
	}

	/**
	 * 获取案例列表
	 */
	public void request(int page, int count, String city, String caseClass) {
		RequestParams params = new RequestParams();
		params.put("page", "" + page);
		params.put("count", "" + count);
		params.put("city", city);
		if (series_id >= 0) {
			params.put("series_id", "" + series_id);
		}
		// The literal "不限" leaves case_class out entirely. Any other value, including null, is
		// passed to put.
		if (!"不限".equals(caseClass)) {
			params.put("case_class", caseClass);
		}

		String url = "modi/cases";
		VelviVioBaseClient.get(context, url, params, new JsonAsyncHttpResponseHandler() {

			@Override
			public void success(JSONObject result) throws JSONException {
				String casesStr = result.getString("cases");
				// The server's city field is forwarded alongside the cases in place of the city
				// argument that was sent.
				String selectCity = result.getString("city");
				List<Case> cases = gson.fromJson(casesStr,
						new TypeToken<List<Case>>() {
						}.getType());
				listener.getCaseListSuccess(cases, selectCity);
			}

			@Override
			public void failure(String errorMsg, int code) {
				listener.getCaseListFailure(errorMsg);
			}

		});
	}

}
