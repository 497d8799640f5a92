/*
 * Loads one page of comments about a designer and hands the total comment count and the parsed
 * page to the listener. Designer comments are parsed into the same CasePictureComment type used
 * for picture comments, so both lists share one model.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.vo.CasePictureComment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignerCommentListInterface extends BaseInterface {

	public DesignerCommentListInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * 获取设计师的评论列表
	 */
	public void request(int page, int count, int designerId) {
		// The placeholders are replaced one after another to build the query. For example, page 1,
		// count 20 and designer 5 give ...?page=1&count=20&designer_id=5, and null params are
		// passed to the client.
		String url = "modi/designer_comment/get?page={page}&count={count}&designer_id={designer_id}"
				.replace("{page}", "" + page).
				replace("{count}", "" + count).
				replace("{designer_id}", "" + designerId);
		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						int total = result.getInt("comment_count");
						String commentStr = result.getString("comments");
						List<CasePictureComment> comments = gson.fromJson(commentStr,
								new TypeToken<List<CasePictureComment>>(){}.getType());
						listener.getDesignerCommentListSuccess(total, comments);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getDesignerCommentListFailure(errorMsg);
					}

				});

	}

}
