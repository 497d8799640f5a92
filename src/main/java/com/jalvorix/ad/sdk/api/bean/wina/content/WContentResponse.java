package com.jalvorix.ad.sdk.api.bean.wina.content;

import java.util.List;

public class WContentResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<WContentItem> contentItems;
        private List<WAdItem> adItems;

        public List<WContentItem> getContentItems() { return contentItems; }
        public List<WAdItem> getAdItems() { return adItems; }
    }
}
