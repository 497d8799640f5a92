/*
 * Requests one page of messages from "modi/push" and reports the result through the inherited
 * listener. The page and count are sent as query parameters, the "push_datas" array of the reply
 * is parsed by gson into UserMessage objects, and the list goes to getMessageListSuccess; failures
 * pass only their message to getMessageListFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.UserMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMessageListInterface extends BaseInterface
{
    public UserMessageListInterface(HttpListener listener, Context context)
    {
        super(listener, context);
    }
    
    /**
     * The page and count values are sent without any checks, so request(2, 20) sends page=2 and
     * count=20.
     */
    public void request(int page, int count)
    {
        RequestParams params = new RequestParams();
        // Concatenating with an empty string converts the int into its decimal text, because the
        // parameters are put as strings.
        params.put("page", "" + page);
        params.put("count", "" + count);
        VelviVioBaseClient.get(context, "modi/push", params, new JsonAsyncHttpResponseHandler()
        {
            @Override
            public void success(JSONObject result)
                    throws JSONException
            {
                String casesStr = result.getString("push_datas");
                // The TypeToken keeps the generic element type, so each entry is built as a
                // UserMessage.
                List<UserMessage> cases = gson.fromJson(casesStr, new TypeToken<List<UserMessage>>()
                {
                }.getType());
                listener.getMessageListSuccess(cases);
            }
            
            @Override
            public void failure(String errorMsg, int code)
            {
                // The numeric code is dropped here, so the listener cannot tell failures apart by
                // code.
                listener.getMessageListFailure(errorMsg);
            }
        });
    }
    
}
