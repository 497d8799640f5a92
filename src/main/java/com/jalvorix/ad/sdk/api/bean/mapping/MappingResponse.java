package com.jalvorix.ad.sdk.api.bean.mapping;

import com.jalvorix.ad.sdk.util.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MappingResponse {
    private AdInfo adInfo;

    public static MappingResponse parse(String json) {
        try {
            return JsonUtil.fromJson(new JSONObject(json), MappingResponse.class);
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
