/*
 * Issues a GET to "modi/user/attention_list" with no parameters and hands the outcome to the
 * inherited listener. On success the "attention_list" entry of the JSON reply is turned into a
 * list of Designer objects for getFollowDesignerSuccess; on failure only the error message goes to
 * getFollowDesignerFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.vo.Designer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFollowListInterface extends BaseInterface
{
    public UserFollowListInterface(HttpListener listener, Context context)
    {
        super(listener, context);
    }
    
    public void request()
    {
        VelviVioBaseClient.get(context, "modi/user/attention_list", null, new JsonAsyncHttpResponseHandler()
        {
            @Override
            public void success(JSONObject result)
                    throws JSONException
            {
                // A missing "attention_list" key makes getString throw JSONException out of
                // success, so the success callback is not reached.
                String designerStr = result.getString("attention_list");
                // The anonymous TypeToken subclass keeps the List<Designer> element type at
                // runtime, so gson builds Designer objects instead of generic maps.
                List<Designer> designers = gson.fromJson(designerStr, new TypeToken<List<Designer>>()
                {
                }.getType());
                listener.getFollowDesignerSuccess(designers);
            }
            
            @Override
            public void failure(String errorMsg, int code)
            {
                listener.getFollowDesignerFailure(errorMsg);
            }
        });
    }
    
}
