package com.torteren.velvivio.web.vo;

public class BrandItem {
    String img;

    public String getImg() {
        return img;
    }
}
