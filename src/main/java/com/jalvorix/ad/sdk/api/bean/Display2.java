/*
 * Describes a display layout: an integer type, a label, width, height and duration, plus an
 * ordered list of Link items. fromJson reads the scalar fields first and then converts the array
 * under its key into Link objects. AdResponse.fromJson calls it for its display section.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Display2 {
    private int type;
    private String label;
    private int width;
    private int height;
    private int duration;

    private List<Link> items;

    /**
     * Returns null for a null object. Absent integer keys give 0 and an absent label gives an
     * empty string, so a width or height of 0 may mean the value was not sent.
     */
    public static Display2 fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Display2 display = new Display2();

        display.setType(obj.optInt(SdkConfig.paramKeyUpperM));
        display.setLabel(obj.optString(SdkConfig.paramKeyUpperJ));
        display.setWidth(obj.optInt(SdkConfig.paramKeyUpperL));
        display.setHeight(obj.optInt(SdkConfig.paramKeyUpperN));
        display.setDuration(obj.optInt(SdkConfig.paramKeyUpperK));

        // An absent or non-array key leaves items null rather than empty, and each non-object
        // element is stored as a null Link.
        JSONArray array = obj.optJSONArray(SdkConfig.paramKeyUpperO);
        if (array != null) {
            List<Link> list = new ArrayList<Link>();
            for (int i = 0; i < array.length(); i++) {
                list.add(Link.fromJson(array.optJSONObject(i)));
            }
            display.setItems(list);
        }

        return display;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<Link> getItems() {
        return items;
    }

    public void setItems(List<Link> items) {
        this.items = items;
    }
}
