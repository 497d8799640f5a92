/*
 * Fetches one page of replies to a given comment from modi/reply/get. The replies go to the
 * listener together with the same comment object that was passed in. Carrying the comment through
 * the callback lets the receiver tie the replies to their comment when several requests are in
 * flight.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.CasePictureComment;
import com.torteren.velvivio.web.vo.CasePictureCommentReply;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CasePictureCommentReplyListInterface extends BaseInterface {

	public CasePictureCommentReplyListInterface(HttpListener listener,
			Context context) {
		super(listener, context);
	}

	/**
	 * comment must be non-null, because its id is read before the request is sent. It is final so
	 * the anonymous handler can hand it back on success.
	 */
	public void request(int page, int count, final CasePictureComment comment) {
		RequestParams params = new RequestParams();
		params.put("comment_id", "" + comment.getId());
		params.put("page", "" + page);
		params.put("count", "" + count);

		String url = "modi/reply/get";
		VelviVioBaseClient.get(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						// Replies sit under reply_list. The JSON text is parsed again into a typed
						// list through a TypeToken, because a plain List class would lose the
						// element type.
						String replyStr = result.getString("reply_list");
						List<CasePictureCommentReply> replyList = gson.fromJson(
								replyStr, new TypeToken<List<CasePictureCommentReply>>() {
								}.getType());

						listener.getCasePictureCommentReplyListSuccess(comment,
								replyList);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener
								.getCasePictureCommentReplyListFailure(errorMsg);
					}

				});

	}

}
