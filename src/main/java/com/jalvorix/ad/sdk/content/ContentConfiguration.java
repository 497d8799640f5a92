package com.jalvorix.ad.sdk.content;

/**
 * What a content feed request asks for: the slot, the channels, the kind of content (image 2,
 * news 3, video 4), the list scene and the page size.
 */
public class ContentConfiguration {
    public static final int[] CONTENT_TYPE = {2, 3, 4};
    /** 1 a feed list, 2 a related list under an article. */
    public static final int[] LIST_SCENE = {1, 2};

    private String codeId;
    private String[] channelIds = new String[0];
    private int contentType = CONTENT_TYPE[0];
    private int listScene = LIST_SCENE[0];
    private int pageSize = 10;

    public String getCodeId() { return codeId; }
    public String[] getChannelIds() { return channelIds; }
    public int getContentType() { return contentType; }
    public int getListScene() { return listScene; }
    public int getPageSize() { return pageSize; }

    public static class Builder {
        private final ContentConfiguration configuration = new ContentConfiguration();

        public Builder setCodeId(String codeId) {
            configuration.codeId = codeId;
            return this;
        }

        public Builder setChannelIds(String... channelIds) {
            configuration.channelIds = channelIds;
            return this;
        }

        public Builder setContentType(int contentType) {
            configuration.contentType = contentType;
            return this;
        }

        public Builder setListScene(int listScene) {
            configuration.listScene = listScene;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            configuration.pageSize = pageSize;
            return this;
        }

        public ContentConfiguration build() {
            return configuration;
        }
    }
}
