package com.torteren.velvivio.config;

public class WebConfig {
    /**
     * Items requested per page.
     */
    public static final int WebPageCount = 20;
}
