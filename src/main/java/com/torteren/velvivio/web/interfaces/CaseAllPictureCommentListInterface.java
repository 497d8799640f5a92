/*
 * Fetches one page of a case's picture comments. request fills page, count and case_id into the
 * URL. On success it reads "comment_count" and the "comments" list and hands both to
 * getCaseAllPictureCommentListSuccess; failures forward the message.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.vo.CasePictureComment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseAllPictureCommentListInterface extends BaseInterface {
    
    public CaseAllPictureCommentListInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

    public void request(int page, int count, int caseId){
        // For page 2, count 10 and caseId 5 the url is
        // modi/case_comment/get?page=2&count=10&case_id=5.
        String url = "modi/case_comment/get?page={page}&count={count}&case_id={case_id}".replace("{page}", ""+page).replace(
                "{count}",""+count).replace("{case_id}",""+caseId);
        
        VelviVioBaseClient.get(context, url, null, new JsonAsyncHttpResponseHandler() {

            @Override
            public void success(JSONObject result) throws JSONException {
                // The total comes from comment_count, not from the size of the returned list;
                // getInt throws JSONException if that key is missing.
                int total = result.getInt("comment_count");
                String commentStr = result.getString("comments");
                List<CasePictureComment> comments = (List<CasePictureComment>) gson.fromJson(commentStr, new TypeToken<List<CasePictureComment>>(){}.getType());
                listener.getCaseAllPictureCommentListSuccess(total, comments);
            }

            @Override
            public void failure(String errorMsg, int code) {
                listener.getCaseAllPictureCommentListFailure(errorMsg);
            }
         });
    }
}
