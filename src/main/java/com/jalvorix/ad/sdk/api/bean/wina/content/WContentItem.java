package com.jalvorix.ad.sdk.api.bean.wina.content;

import java.util.List;

/**
 * One content feed entry; exactly one of image, news or video is set.
 */
public class WContentItem {
    private Image imageContent;
    private News newsContent;
    private Video videoContent;

    public Image getImageContent() { return imageContent; }
    public News getNewsContent() { return newsContent; }
    public Video getVideoContent() { return videoContent; }

    /** What every entry has: a title, a landing page and the URLs to call on show and click. */
    public static class Entry {
        private String title;
        private String landingUrl;
        private List<String> impressionUrls;
        private List<String> clickUrls;

        public String getTitle() { return title; }
        public String getLandingUrl() { return landingUrl; }
        public List<String> getImpressionUrls() { return impressionUrls; }
        public List<String> getClickUrls() { return clickUrls; }
    }

    public static class Image extends Entry {
        private List<ImageUrl> imageUrls;

        public List<ImageUrl> getImageUrls() { return imageUrls; }
    }

    public static class ImageUrl {
        private String url;

        public String getUrl() { return url; }
    }

    public static class News extends Entry {
        private List<String> imageUrls;

        public List<String> getImageUrls() { return imageUrls; }
    }

    public static class Video extends Entry {
        private String coverUrl;
        private String duration;

        public String getCoverUrl() { return coverUrl; }
        public String getDuration() { return duration; }
    }
}
