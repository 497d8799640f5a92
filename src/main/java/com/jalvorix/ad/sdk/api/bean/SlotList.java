/*
 * Parses a paged list of Segment objects with a total and a page size, following the same pattern
 * as AdPage.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SlotList {
    private List<Segment> items;
    private int total;
    private int pageSize;

    public static SlotList fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        SlotList slotList = new SlotList();

        // An absent or non-array key leaves items null. optJSONObject hands Segment.fromJson null
        // for any element that is not a JSON object.
        JSONArray array = obj.optJSONArray(SdkConfig.paramKeyAx);
        if (array != null) {
            List<Segment> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(Segment.fromJson(array.optJSONObject(i)));
            }
            slotList.setItems(list);
        }

        // total and pageSize are read independently of the array and default to 0. Nothing checks
        // that the item count fits within pageSize.
        slotList.setTotal(obj.optInt(SdkConfig.paramKeyAy));
        slotList.setPageSize(obj.optInt(SdkConfig.paramKeyAz));
        return slotList;
    }

    public List<Segment> getItems() {
        return items;
    }

    public void setItems(List<Segment> items) {
        this.items = items;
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
