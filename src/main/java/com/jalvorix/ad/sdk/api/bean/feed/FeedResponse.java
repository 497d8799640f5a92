package com.jalvorix.ad.sdk.api.bean.feed;

import java.util.List;

/**
 * The server's answer to uploaded third-party feed ads: the indexes of the ads to show, in order.
 */
public class FeedResponse {
    private Data data;
    private Info adInfo;

    public Data getData() {
        return data;
    }

    public Info getAdInfo() {
        return adInfo;
    }

    public static class Data {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }

    public static class Info {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
