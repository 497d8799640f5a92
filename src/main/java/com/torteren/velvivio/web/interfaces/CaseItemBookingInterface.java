/*
 * Books an appointment for an item through one private request. bookingByOwn sends only item_id,
 * user_name and appoint_time, while bookingByOther adds phone and code. All are sent as query
 * parameters of a GET to modi/user/appoint, and results go to caseBookingSuccess or
 * caseBookingFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseItemBookingInterface extends BaseInterface {
    
    public CaseItemBookingInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

    public void bookingByOwn(int itemId, String name, String time){
        // These empty strings are what make request skip phone and code.
        request(itemId, name, time, "", "");
    }

    public void bookingByOther(int itemId, String name, String time, String mobile, String code){
        request(itemId, name, time, mobile, code);
    }
    
    private void request(int itemId, String name, String time, String mobile, String code){
        String url = "modi/user/appoint";
        RequestParams params = new RequestParams();
        params.put("item_id", ""+itemId);
        params.put("user_name", name);
        params.put("appoint_time", time);
        // TextUtils.isEmpty is true for null or "", so bookingByOther with an empty mobile behaves
        // like bookingByOwn and drops code as well.
        if(!TextUtils.isEmpty(mobile)){
            params.put("phone", mobile);
            params.put("code", code);
            
        }
        VelviVioBaseClient.get(context, url, params, new JsonAsyncHttpResponseHandler() {
            @Override
            public void success(JSONObject result) throws JSONException {
                listener.caseBookingSuccess();
            }

            @Override
            public void failure(String errorMsg, int code) {
                listener.caseBookingFailure(errorMsg);
            }
         });

    }
}
