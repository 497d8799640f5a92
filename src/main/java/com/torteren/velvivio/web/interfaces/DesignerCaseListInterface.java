/*
 * Requests the cases attached to one designer from modi/designer_cases, with no page or count
 * arguments. The parsed list goes to the listener, or the error message goes on failure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.vo.Case;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignerCaseListInterface extends BaseInterface {

	public DesignerCaseListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int designerId) {
		// The id is put straight into the query string, so no RequestParams is built. For example,
		// designer 12 gives modi/designer_cases?designer_id=12.
		String url = "modi/designer_cases?designer_id={designer_id}"
				.replace("{designer_id}", "" + designerId);

		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						String casesStr = result.getString("cases");
						List<Case> cases = gson.fromJson(casesStr,
								new TypeToken<List<Case>>() {
								}.getType());
						listener.getDesignerCaseListSuccess(cases);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getDesignerCaseListFailure(errorMsg);
					}

				});
	}

}
