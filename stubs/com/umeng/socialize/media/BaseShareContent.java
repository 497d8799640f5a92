// Stand-in for Umeng social's BaseShareContent: per-platform share content, kept as it was handed in.
package com.umeng.socialize.media;

public abstract class BaseShareContent {
    private String text;
    private String title;
    private String targetUrl;
    private UMImage image;

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String url) {
        this.targetUrl = url;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    public void setAppWebSite(String url) {
    }

    public String getShareContent() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMImage getShareImage() {
        return image;
    }
}
