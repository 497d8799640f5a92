/*
 * Parses a paged ad list: the array under one SdkConfig key becomes AdItem objects, paired with a
 * total and a page size.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPage {
    private List<AdItem> ads;
    private int total;
    private int pageSize;

    public static AdPage fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        AdPage page = new AdPage();

        // A missing or non-array key leaves ads null, not empty. Each non-object element becomes a
        // null entry through AdItem.fromJson(null), which keeps positions aligned with the JSON
        // array. For example, an array holding one object and the number 5 gives a two-element
        // list whose second entry is null.
        JSONArray array = obj.optJSONArray(SdkConfig.paramKeyAd);
        if (array != null) {
            List<AdItem> list = new ArrayList<AdItem>();
            for (int i = 0; i < array.length(); i++) {
                list.add(AdItem.fromJson(array.optJSONObject(i)));
            }
            page.setAds(list);
        }

        page.setTotal(obj.optInt(SdkConfig.paramKeyAe));
        page.setPageSize(obj.optInt(SdkConfig.paramKeyAf));
        return page;
    }

    public List<AdItem> getAds() {
        return ads;
    }

    public void setAds(List<AdItem> ads) {
        this.ads = ads;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
