package com.jalvorix.ad.sdk;

public interface JalvoRixImage {
    String getImageUrl();

    /** 0 when unknown. */
    int getWidth();

    int getHeight();

    boolean isValid();
}
