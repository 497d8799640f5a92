/*
 * Sends a designer id to modi/user/adc. Success ignores the response body and only calls
 * call400Success, while failure passes the message to call400Failure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Call400InformInterface extends BaseInterface {

    public Call400InformInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

    public void request(int designerId){
        
        // For designerId 3 this yields modi/user/adc?designer_id=3.
        String url = "modi/user/adc?designer_id={designer_id}".replace("{designer_id}", ""+designerId);
        VelviVioBaseClient.get(context, url, null, new JsonAsyncHttpResponseHandler() {

            @Override
            public void success(JSONObject result) throws JSONException {
                listener.call400Success();
            }

            @Override
            public void failure(String errorMsg, int code) {
                listener.call400Failure(errorMsg);
            }
         });
    }
}
