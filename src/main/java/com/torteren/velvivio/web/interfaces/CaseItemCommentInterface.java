/*
 * Posts a comment on an item to modi/item_comment/put as the form fields item_id and content.
 * Success ignores the response body and calls sendCaseItemCommentSuccess, while failure forwards
 * the message to sendCaseItemCommentFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseItemCommentInterface extends BaseInterface {
    
    public CaseItemCommentInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

    public void request(int itemId, String content){
        String url = "modi/item_comment/put";
        RequestParams params = new RequestParams();
        // The id is sent as its decimal string, so 42 becomes "42".
        params.put("item_id", ""+itemId);
        params.put("content", content);
        VelviVioBaseClient.post(context, url, params, new JsonAsyncHttpResponseHandler() {
            @Override
            public void success(JSONObject result) throws JSONException {
                listener.sendCaseItemCommentSuccess();
            }

            @Override
            public void failure(String errorMsg, int code) {
                listener.sendCaseItemCommentFailure(errorMsg);
            }
        });

    }
}
