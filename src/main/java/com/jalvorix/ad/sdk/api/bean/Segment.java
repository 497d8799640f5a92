package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import org.json.JSONObject;

/**
 * One slot segment of a slot list: an id and a name.
 */
public class Segment {
    private String id;
    private String name;

    public static Segment fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Segment segment = new Segment();
        segment.id = obj.optString(SdkConfig.paramKeyY);
        segment.name = obj.optString(SdkConfig.paramKeyZ);
        return segment;
    }
}
