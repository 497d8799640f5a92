package com.jalvorix.ad.sdk;

/**
 * What the host asks for: the ad slot (code id), how many ads, and the size to lay them out at.
 */
public class AdConfiguration {
    String codeId;
    int adCount = 1;
    int templateWidth;
    int templateHeight;
    int imgAcceptedWidth;
    int imgAcceptedHeight;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public static class Builder {
        private final AdConfiguration configuration = new AdConfiguration();

        public Builder setCodeId(String codeId) {
            configuration.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            configuration.adCount = adCount;
            return this;
        }

        public Builder setTemplateSize(int width, int height) {
            configuration.templateWidth = width;
            configuration.templateHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            configuration.imgAcceptedWidth = width;
            configuration.imgAcceptedHeight = height;
            return this;
        }

        public AdConfiguration build() {
            return configuration;
        }
    }
}
