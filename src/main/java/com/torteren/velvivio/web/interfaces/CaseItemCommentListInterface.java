/*
 * Fetches one page of an item's comments. request fills page, count and item_id into the URL. On
 * success it reads "comment_count" as the total and turns "comments" into CaseItemComment objects,
 * passing both to getCaseItemCommentListSuccess; failures forward the message to
 * getCaseItemCommentListFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.vo.CaseItemComment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseItemCommentListInterface extends BaseInterface {

    public CaseItemCommentListInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

    public void request(int page, int count, int itemId){
        // For page 1, count 20 and itemId 9 the url is
        // modi/item_comment/list?page=1&count=20&item_id=9.
        String url = "modi/item_comment/list?page={page}&count={count}&item_id={item_id}".replace("{page}", ""+page).replace("{count}",""+count).replace(
                "{item_id}", ""+itemId);
        VelviVioBaseClient.get(context, url, null, new JsonAsyncHttpResponseHandler() {

            @Override
            public void success(JSONObject result) throws JSONException {
                // A missing comment_count makes getInt throw JSONException before the listener is
                // called.
                int total = result.getInt("comment_count");
                String str = result.getString("comments");
                List<CaseItemComment> comments = null;
                comments = (List<CaseItemComment>) gson.fromJson(str,
                        new TypeToken<List<CaseItemComment>>() {
                        }.getType());

                listener.getCaseItemCommentListSuccess(total, comments);
            }

            @Override
            public void failure(String errorMsg, int code) {
                listener.getCaseItemCommentListFailure(errorMsg);
            }
        });
    }
}
