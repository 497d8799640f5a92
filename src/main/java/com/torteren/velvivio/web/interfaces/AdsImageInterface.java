/*
 * Requests the ad from modi/ad/get with no parameters. On success it copies the "img" and "wap"
 * strings into a new ImageAds for getAdsImageSuccess; failures pass the message to
 * getAdsImageFailure.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.torteren.velvivio.web.vo.ImageAds;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsImageInterface extends BaseInterface {

	public AdsImageInterface(HttpListener listener, Context ctx) {
        super(listener, ctx);
    }

	public void request(){
		String url = "modi/ad/get";
		VelviVioBaseClient.get(context, url, null, new JsonAsyncHttpResponseHandler() {
			
            @Override
            public void success(JSONObject result) throws JSONException {
            	ImageAds ad = new ImageAds();
                // getString throws JSONException if either key is missing, before the listener is
                // called.
                ad.setImg(result.getString("img"));
                ad.setWap(result.getString("wap"));
                listener.getAdsImageSuccess(ad);
            }
            
            @Override
            public void failure(String errorMsg, int code) {
                listener.getAdsImageFailure(errorMsg);
            }
        });

	}
	
}
