/*
 * Submits a consultation about a case to modi/user/consult. postOwn and postOther both lead into
 * one private request. postOwn passes an empty moblie and code. postOther passes the caller's
 * moblie and code so they can be included in the form.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CasePostInterface extends BaseInterface {

	public CasePostInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void postOwn(String userName, String city, String budget,
			String description, int caseId) {
		request(userName, city, budget, description, caseId, "", "");
	}
	
	public void postOther(String userName, String city, String budget,
			String description, int caseId, String moblie, String code) {
		request(userName, city, budget, description, caseId, moblie, code);
	}

	private void request(String userName, String city, String budget,
			String description, int caseId, String moblie, String code) {
		String url = "modi/user/consult";
		RequestParams params = new RequestParams();
		params.put("user_name", userName);
		params.put("city", city);
		params.put("budget", budget);
		params.put("description", description);
		params.put("case_id", "" + caseId);
		// phone and code are sent together only when moblie is non-empty. An empty or null moblie
		// leaves out both, even if code has a value, so the empty strings from postOwn never reach
		// the server.
		if (!TextUtils.isEmpty(moblie)) {
			params.put("phone", "" + moblie);
			params.put("code", "" + code);
		}

		VelviVioBaseClient.post(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						listener.casePostSuccess();
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.casePostFailure(errorMsg);
					}

				});
	}

}
