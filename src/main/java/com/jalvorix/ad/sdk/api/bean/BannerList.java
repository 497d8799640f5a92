/*
 * Parses a counted list of name/value entries: an integer count plus an array turned into
 * NameValue objects.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerList {
    private int count;
    private List<NameValue> entries;

    public static BannerList fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        BannerList slotList = new BannerList();

        slotList.setCount(obj.optInt(SdkConfig.paramKeyUpperW));

        // The count is read separately and never compared with the array length, so the two can
        // disagree. A missing or non-array key leaves entries null, and non-object elements become
        // null entries.
        JSONArray array = obj.optJSONArray(SdkConfig.paramKeyUpperX);
        if (array != null) {
            List<NameValue> list = new ArrayList<NameValue>();
            for (int i = 0; i < array.length(); i++) {
                list.add(NameValue.fromJson(array.optJSONObject(i)));
            }
            slotList.setEntries(list);
        }

        return slotList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NameValue> getEntries() {
        return entries;
    }

    public void setEntries(List<NameValue> entries) {
        this.entries = entries;
    }
}
