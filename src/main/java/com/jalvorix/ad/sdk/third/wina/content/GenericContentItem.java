/*
 * Adapts one WAdItem ad to the JalvoRixContentItem interface and reports it as content type 1,
 * with zero duration. The first call to getTitle, getDescription, getImageUrls or handleClick
 * sends the item's impression URLs to AdTracker. The reported flag keeps that to once per
 * instance. handleClick then opens the landing URL in a web intent and tracks each click URL.
 */
package com.jalvorix.ad.sdk.third.wina.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.content.WAdItem;
import com.jalvorix.ad.sdk.content.JalvoRixContentItem;
import com.jalvorix.ad.sdk.util.AdIntents;

import java.util.Arrays;
import java.util.List;

public class GenericContentItem implements JalvoRixContentItem {

    private WAdItem content;

    private Context context;

    /**
     * reportImpression sets this before it tracks anything, so later getters and clicks on this
     * instance skip the impression URLs.
     */
    private boolean reported = false;

    public GenericContentItem(Context context, WAdItem adItem) {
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
        return this.content.getDescription();
    }

    @Override
    public List<String> getImageUrls() {
        reportImpression();
        // Wraps the single image URL in a fixed-size one-element list. A null URL gives a list
        // holding one null, not an empty list.
        return Arrays.asList(this.content.getImageUrl());
    }

    @Override
    public long getDurationInSecond() {
        return 0;
    }

    @Override
    public void handleClick(@NonNull View view) {
        // The impression goes first, so a click is never tracked for an item whose impression was
        // not sent.
        reportImpression();
        view.getContext().startActivity(AdIntents.createWebIntent(this.context, this.content.getLandingUrl(),
                this.content.getTitle(), ""));
        reportUrls(this.content.getClickUrls());
    }

    private void reportImpression() {
        if (this.reported) {
            return;
        }
        this.reported = true;

        reportUrls(this.content.getImpressionUrls());
    }

    private void reportUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdTracker.track(this.context, url);
        }
    }

    @Override
    public int getContentType() {
        return 1;
    }
}
