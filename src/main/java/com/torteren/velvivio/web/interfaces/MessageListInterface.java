/*
 * Requests one page of the user's messages with a GET to modi/message, sending page and count. It
 * parses two arrays from the reply, case_list into Case objects and msg_list into Message objects,
 * and delivers both through the three-list getMyMessageListSuccess. Errors go to
 * getMyMessageListFailure with the message only.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.Case;
import com.torteren.velvivio.web.vo.Message;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息列表
 * 
 * 
 */
public class MessageListInterface extends BaseInterface {

	public MessageListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	public void request(int page, int count) {
		RequestParams params = new RequestParams();
		// Numbers are sent as decimal strings, for example page 2 and count 20 become "2" and
		// "20".
		params.put("page", "" + page);
		params.put("count", "" + count);
		String url = "modi/message";
		VelviVioBaseClient.get(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject response)
							throws JSONException {
						
						// Both case_list and msg_list must be present; missing either one routes
						// the whole reply to the failure callback.
						String caseListStr = response.getString("case_list");
						List<Case> caseList = gson.fromJson(caseListStr,
								new TypeToken<List<Case>>() {
								}.getType());
						
						String msgListString = response.getString("msg_list");
						List<Message> messageList = gson.fromJson(msgListString, new TypeToken<List<Message>>(){}.getType());
						
						// The reply list is always null here, because this endpoint supplies only
						// cases and messages.
						listener.getMyMessageListSuccess(null, caseList,messageList);
					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.getMyMessageListFailure(errorMessage);
					}
				});
	}
}
