package com.torteren.velvivio.web.entity;

/**
 * type 1: content is a picture URL; otherwise content is text.
 */
public class PictureContent {
    int type;
    String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean isPicture() {
        return type == 1;
    }
}
