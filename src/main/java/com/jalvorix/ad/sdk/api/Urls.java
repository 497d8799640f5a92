package com.jalvorix.ad.sdk.api;

/**
 * Endpoints of the SDK's ad server. Every answer is JSON with an optional
 * {"status":{"code":0,"msg":""}} block; a non-zero code is a failure.
 */
public class Urls {
    private static final String HOST = "http://ad.jalvorix.example/";
    private static final String TEST_HOST = "http://test.ad.jalvorix.example/";

    private static String base = HOST;

    public static void setTesting(boolean testing) {
        base = testing ? TEST_HOST : HOST;
    }

    /** Provider strategy of a code id (api.bean.AdResponse). */
    public static String strategy() {
        return base + "sdk/strategy";
    }

    /** Third-party ids of a code id at a strategy position (MappingResponse). */
    public static String mapping() {
        return base + "sdk/mapping";
    }

    /** Ads of the SDK's own network (api.bean.wina.AdResponse). */
    public static String ad() {
        return base + "wina/ad";
    }

    /** News, image and video content with ads between them (WContentResponse). */
    public static String content() {
        return base + "wina/content";
    }

    /** Upload of loaded third-party feed ads; answers their display order (FeedResponse). */
    public static String feed() {
        return base + "sdk/feed";
    }

    /** Load, show, click and error events. */
    public static String event() {
        return base + "sdk/event";
    }

    /** Requests built from an AdRequest ("k" names the request, "p" carries its data). */
    public static String api() {
        return base + "sdk/api";
    }
}
