/*
 * Fetches one page of activity items. request sends page and count as query parameters to
 * modi/activity/get. On success the "activity_list" value is read as a string, turned into a
 * List<ActivityItem> by gson and passed to getActivityListSuccess; failures forward only the error
 * message to getActivityListFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.ActivityItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListInterface extends BaseInterface {

    public ActivityListInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

    public void request(int page, int count){
        RequestParams params = new RequestParams();
        params.put("page", ""+page);
        params.put("count", ""+count);

        String url = "modi/activity/get";
        VelviVioBaseClient.get(context, url, params, new JsonAsyncHttpResponseHandler() {

            @Override
            public void success(JSONObject result) throws JSONException {
                String str = result.getString("activity_list");
                List<ActivityItem> activitys = null;
                // The TypeToken subclass keeps the ActivityItem element type, so Gson builds those
                // objects rather than generic maps.
                activitys = (List<ActivityItem>) gson.fromJson(str, new TypeToken<List<ActivityItem>>(){}.getType());
                listener.getActivityListSuccess(activitys);
            }

            @Override
            public void failure(String errorMsg, int code) {
                listener.getActivityListFailure(errorMsg);
            }
        });
    }
}
