/*
 * Adapts a WContentItem.News to JalvoRixContentItem as content type 3, with an empty description
 * and zero duration. The title, description and image getters and a click each trigger impression
 * tracking, which the reported flag limits to once per instance. A click also opens the landing
 * page in a web intent and then tracks the click URLs.
 */
package com.jalvorix.ad.sdk.third.wina.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.content.WContentItem;
import com.jalvorix.ad.sdk.content.JalvoRixContentItem;
import com.jalvorix.ad.sdk.util.AdIntents;

import java.util.List;

public class NewsContentItem implements JalvoRixContentItem {

    private WContentItem.News content;

    private Context context;

    private boolean reported = false;

    public NewsContentItem(Context context, WContentItem.News adItem) {
        this.context = context;
        this.content = adItem;
    }

    @Override
    public String getTitle() {
        reportImpression();
        return this.content.getTitle();
    }

    @Override
    public String getDescription() {
        reportImpression();
        return ""; // 新闻是没有描述的
    }

    @Override
    public List<String> getImageUrls() {
        reportImpression();
        // The item's list is passed through with no null check and no filtering. A null or a null
        // entry from the item reaches the caller unchanged.
        return this.content.getImageUrls();
    }

    @Override
    public long getDurationInSecond() {
        return 0;
    }

    @Override
    public void handleClick(@NonNull View view) {
        reportImpression();
        view.getContext().startActivity(AdIntents.createWebIntent(this.context, this.content.getLandingUrl(),
                this.content.getTitle(), ""));
        reportUrls(this.content.getClickUrls());
    }

    private void reportImpression() {
        if (this.reported) {
            return;
        }
        // The flag is set before tracking starts. A second call returns early, even if a tracker
        // call in the first one threw partway through the list.
        this.reported = true;

        reportUrls(this.content.getImpressionUrls());
    }

    private void reportUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        // Each URL is handed to AdTracker one at a time, so a list of three URLs makes three track
        // calls.
        for (String url : urls) {
            AdTracker.track(this.context, url);
        }
    }

    @Override
    public int getContentType() {
        return 3;
    }
}
