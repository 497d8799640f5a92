package com.torteren.velvivio.web.vo;

import java.io.Serializable;

public class ImageContent implements Serializable {
    String img;
    String content;

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
