/*
 * Fetches a designer's brands. request puts the id into the URL query, and on success parses
 * "brand_list" and "agent_brand_list" into two BrandItem lists for getBrandListSuccess. Failures
 * go to getBransListFailure with the message.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.vo.BrandItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandListInterface extends BaseInterface {

    public BrandListInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

    public void request(int designerId){
        
        // For designerId 12 the url becomes modi/designer/brand?designer_id=12.
        String url = "modi/designer/brand?designer_id={designer_id}".replace("{designer_id}", ""+designerId);
        VelviVioBaseClient.get(context, url, null, new JsonAsyncHttpResponseHandler() {

            @Override
            public void success(JSONObject result) throws JSONException {
                String brand =result.getString("brand_list");
                String agent = result.getString("agent_brand_list");
                List<BrandItem> sellList = null;
                List<BrandItem> agentList = null;
                sellList = (List<BrandItem>) gson.fromJson(brand, new TypeToken<List<BrandItem>>(){}.getType());
                agentList = (List<BrandItem>) gson.fromJson(agent, new TypeToken<List<BrandItem>>(){}.getType());

                // The agent list is the first argument and the brand_list result the second, the
                // reverse of the parsing order.
                listener.getBrandListSuccess(agentList, sellList);
            }

            @Override
            public void failure(String errorMsg, int code) {
                listener.getBransListFailure(errorMsg);
            }
        });
    }
}
