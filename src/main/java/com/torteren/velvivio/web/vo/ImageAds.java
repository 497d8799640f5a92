package com.torteren.velvivio.web.vo;

public class ImageAds {
    String img;
    String wap;

    public void setImg(String img) {
        this.img = img;
    }

    public void setWap(String wap) {
        this.wap = wap;
    }
}
