package com.jalvorix.ad.sdk.api.bean.wina;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A rewarded video ad with its optional end card (endPageHtml) and the tracking URLs of each
 * playback event, keyed by event name.
 */
public class RewardVideoAd implements Serializable {
    private String title;
    private String appName;
    private List<String> descriptions;
    private String videoUrl;
    private int videoWidth;
    private int videoHeight;
    private String clickUrl;
    private String downloadUrl;
    private String packageName;
    private int interactionType;
    private String endPageHtml;
    private String webExtra;
    private Map<String, List<String>> trackUrls;

    public String getTitle() { return title; }
    public String getAppName() { return appName; }
    public List<String> getDescriptions() { return descriptions; }
    public String getVideoUrl() { return videoUrl; }
    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public String getClickUrl() { return clickUrl; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getPackageName() { return packageName; }
    public int getInteractionType() { return interactionType; }
    public String getEndPage() { return endPageHtml; }
    public String getWebExtra() { return webExtra; }

    public List<String> getTrackUrls(String event) {
        return trackUrls == null ? null : trackUrls.get(event);
    }
}
