package com.jalvorix.ad.sdk.api.bean.wina;

import java.util.List;

/**
 * One ad of the SDK's own network. type "H5" shows url in a web view, other types show url as an
 * image. template picks the feed template and ratio ("w:h") its size.
 */
public class NativeAdData {
    private String adId;
    private String adKey;
    private String type;
    private String url;
    private String title;
    private String desc;
    private String imageUrl;
    private List<String> imageUrls;
    private String iconUrl;
    private String coverUrl;
    private String logoUrl;
    private String logoUrl2;
    private String videoUrl;
    private String clickUrl;
    private String deepLinkUrl;
    private String fallbackUrl;
    private String packageName;
    private int interactionType;
    private int template;
    private String ratio;
    private List<String> impressionUrls;
    private List<String> clickUrls;

    public String getAdId() { return adId; }
    public String getAdKey() { return adKey; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getImageUrl() { return imageUrl; }
    public List<String> getImageUrls() { return imageUrls; }
    public String getIconUrl() { return iconUrl; }
    public String getCoverUrl() { return coverUrl; }
    public String getLogoUrl() { return logoUrl; }
    public String getLogoUrl2() { return logoUrl2; }
    public String getVideoUrl() { return videoUrl; }
    public String getClickUrl() { return clickUrl; }
    public String getDeepLinkUrl() { return deepLinkUrl; }
    public String getFallbackUrl() { return fallbackUrl; }
    public String getPackageName() { return packageName; }
    public int getInteractionType() { return interactionType; }
    public int getTemplate() { return template; }
    public String getRatio() { return ratio; }
    public List<String> getImpressionUrls() { return impressionUrls; }
    public List<String> getClickUrls() { return clickUrls; }
}
