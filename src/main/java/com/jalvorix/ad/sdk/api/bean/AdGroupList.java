/*
 * Parses one page of groups from JSON. The array under one SdkConfig key becomes a list of Group
 * objects, each built by Group.fromJson, stored alongside two integer counters, count and limit.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdGroupList {
    private List<Group> groups;
    private int count;
    private int limit;

    public static AdGroupList fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        AdGroupList resp = new AdGroupList();

        // When the key is absent or not an array, groups stays null rather than becoming an empty
        // list, so callers must check for null. An element that is not a JSON object yields null
        // from optJSONObject, and Group.fromJson passes that null through, so the list can hold
        // null entries at the same index as in the JSON array.
        JSONArray array = obj.optJSONArray(SdkConfig.paramKeyAp);
        if (array != null) {
            List<Group> list = new ArrayList<Group>();
            for (int i = 0; i < array.length(); i++) {
                list.add(Group.fromJson(array.optJSONObject(i)));
            }
            resp.setGroups(list);
        }

        resp.setCount(obj.optInt(SdkConfig.paramKeyAq));
        resp.setLimit(obj.optInt(SdkConfig.paramKeyAr));

        return resp;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
