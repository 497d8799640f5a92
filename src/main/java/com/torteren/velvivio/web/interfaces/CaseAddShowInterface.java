/*
 * Posts a show for a case to modi/show/put. request packs case_id, content and a picture array of
 * URLs into one JSON object and sends its text as the single form parameter "show". It logs the
 * body and the outcome, and reports through sendCaseShowSuccess or sendCaseShowFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseAddShowInterface extends BaseInterface {
    
    public CaseAddShowInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

    public void request(int caseId, String content, ArrayList<String> urlList){
        String url = "modi/show/put";
        RequestParams params = new RequestParams();
        try {
            JSONObject showObject = new JSONObject();
            showObject.put("case_id", ""+caseId);
            showObject.put("content", content);
            JSONArray jsonArray = new JSONArray();
            // An empty list gives "picture":[]; a null list throws NullPointerException here.
            for (String str : urlList) {
                jsonArray.put(str);
            }
            showObject.put("picture", jsonArray);
            // Example: caseId 7, content "hi" and one URL u give
            // show={"case_id":"7","content":"hi","picture":["u"]}, with case_id sent as a string.
            params.put("show", showObject.toString());
        } catch (JSONException e) {
        }
        Log.i("laji-nima","body++++++"+params.toString());
        VelviVioBaseClient.post(context, url, params, new JsonAsyncHttpResponseHandler() {
            @Override
            public void success(JSONObject result) throws JSONException {
                listener.sendCaseShowSuccess();
                Log.i("laji-nima","success++++++");
            }

            @Override
            public void failure(String errorMsg, int code) {
                listener.sendCaseShowFailure(errorMsg);
                Log.i("laji-nima","errorMsg++++++"+errorMsg);
            }
         });

    }
}
