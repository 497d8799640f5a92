// Stand-in for Umeng social's BaseShareContent: per-platform share content (nothing is shared here, so the values are not kept).
package com.umeng.socialize.media;

public abstract class BaseShareContent {
    public void setShareContent(String text) {
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String url) {
    }

    public void setShareImage(UMImage image) {
    }

    public void setAppWebSite(String url) {
    }
}
