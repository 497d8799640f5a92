package com.jalvorix.ad.sdk.content;

import android.view.View;

import java.util.List;

/**
 * One entry of a content feed: an ad (1), images (2), news (3) or a video (4).
 */
public interface JalvoRixContentItem {
    String getTitle();

    String getDescription();

    List<String> getImageUrls();

    /** Opens the entry's page; call it when the user taps the entry. */
    void handleClick(View view);

    int getContentType();

    long getDurationInSecond();
}
