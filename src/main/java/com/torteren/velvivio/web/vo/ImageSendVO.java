package com.torteren.velvivio.web.vo;

/**
 * oriPath is the local file the upload was made from.
 */
public class ImageSendVO {
    String oriPath;

    public void setOriPath(String oriPath) {
        this.oriPath = oriPath;
    }
}
