/*
 * Loads one page of comments for a picture and passes the overall comment count, together with the
 * parsed page, to the listener.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.vo.CasePictureComment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CasePictureCommentListInterface extends BaseInterface {

	public CasePictureCommentListInterface(HttpListener listener,
			Context context) {
		super(listener, context);
	}

	/**
	 * 获取图片的评论列表
	 */
	public void request(int page, int count, int pictureId) {
		// The arguments are spliced into the query string by placeholder replacement rather than
		// through RequestParams, so the client gets null params. For example, page 2, count 10 and
		// picture 7 give modi/picture_comment/list?page=2&count=10&picture_id=7.
		String url = "modi/picture_comment/list?page={page}&count={count}&picture_id={picture_id}"
				.replace("{page}", "" + page).
				replace("{count}", "" + count).
				replace("{picture_id}", "" + pictureId);
		VelviVioBaseClient.get(context, url, null,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						// comment_count is read as its own field, apart from the comments array,
						// so it need not match how many items this page's list holds.
						int total = result.getInt("comment_count");
						String commentStr = result.getString("comments");
						List<CasePictureComment> comments = gson.fromJson(commentStr,
								new TypeToken<List<CasePictureComment>>(){}.getType());
						listener.getCasePictureCommentListSuccess(total, comments);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getCasePictureCommentListFailure(errorMsg);
					}

				});

	}

}
