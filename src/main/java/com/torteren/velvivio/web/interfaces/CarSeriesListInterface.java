/*
 * Fetches the series list from modi/series. The handler's onParseJsonResponse override turns
 * "series_list" into ConfigItems, keeps them in carSeriesList and writes them through
 * ConfigTable.addConfigs with 1 as its first argument. success then passes the field to
 * getCarSeriesListSuccess and sets it to null.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.component.db.ConfigTable;
import com.torteren.velvivio.web.vo.ConfigItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesListInterface extends BaseInterface {

    /**
     * Shared by the two callbacks: success hands on whatever this field holds, which is null
     * unless onParseJsonResponse filled it since the last success.
     */
    List<ConfigItem> carSeriesList;

    public CarSeriesListInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }
    
    public void request(){
        String url = "modi/series";
        VelviVioBaseClient.get(context, url, null, new JsonAsyncHttpResponseHandler() {

            @Override
            public void success(JSONObject result) throws JSONException {
                listener.getCarSeriesListSuccess(carSeriesList);
                carSeriesList = null;
            }

            @Override
            public void failure(String errorMsg, int code) {
            	listener.getCarSeriesListFailure(errorMsg);
            }
            
            @Override
            protected void onParseJsonResponse(JSONObject response) throws JSONException {
            	String str = response.getString("series_list");
                carSeriesList = (List<ConfigItem>) gson.fromJson(str, new TypeToken<List<ConfigItem>>(){}.getType());

                ConfigTable configTable = new ConfigTable(context);
                configTable.addConfigs(1, carSeriesList);
            }
        });

    }
}
