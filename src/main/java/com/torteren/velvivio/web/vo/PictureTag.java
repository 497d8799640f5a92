package com.torteren.velvivio.web.vo;

/**
 * A brand tag placed on a picture at x, y.
 */
public class PictureTag {
    int brand_id;
    String brand_name;
    int x;
    int y;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
