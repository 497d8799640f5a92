/*
 * Reads a width and height from the JSON keys width and height. Either absent key gives 0, and a
 * null object gives null.
 */
package com.jalvorix.ad.sdk.api.bean;

import org.json.JSONObject;

public class Size {
    private int width;
    private int height;

    public static Size fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Size size = new Size();
        size.setWidth(obj.optInt("width"));
        size.setHeight(obj.optInt("height"));

        return size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
