/*
 * Fetches one page of designers from modi/designers and passes the parsed list to the listener, or
 * the error message on failure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.vo.Designer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignerListInterface extends BaseInterface {

	public DesignerListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * 获取设计师列表
	 */
	public void request(int page, int count) {
		// Here the numbers are written as page + "" rather than "" + page, which gives the same
		// decimal string. For example, page 3 and count 15 give modi/designers?page=3&count=15.
		String url = "modi/designers?page={page}&count={count}"
				.replace("{page}", page + "")
				.replace("{count}", count + "");
		
		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						// The designers field is read as JSON text and parsed again by gson into
						// typed Designer objects.
						String designerStr = result.getString("designers");
						List<Designer> designers = gson.fromJson(designerStr,
								new TypeToken<List<Designer>>(){}.getType());
						listener.getDesignerListSuccess(designers);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getDesignerListFailure(errorMsg);
					}

				});
	}

}
