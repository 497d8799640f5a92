/*
 * Adapts a WContentItem.Image to JalvoRixContentItem as content type 2, with an empty description
 * and zero duration. Asking for the title, the description or the image list, or handling a click,
 * triggers a one-time impression: reportImpression flips the reported flag and sends every
 * impression URL to AdTracker. A click builds the web intent with the stored context but starts
 * the activity from the view's context, then sends the click URLs.
 */
package com.jalvorix.ad.sdk.third.wina.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.content.WContentItem;
import com.jalvorix.ad.sdk.content.JalvoRixContentItem;
import com.jalvorix.ad.sdk.util.AdIntents;

import java.util.ArrayList;
import java.util.List;

public class ImageContentItem implements JalvoRixContentItem {

    private WContentItem.Image content;

    private Context context;

    private boolean reported = false;

    public ImageContentItem(Context context, WContentItem.Image adItem) {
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
        return ""; // 大图是没有描述的
    }

    @Override
    public List<String> getImageUrls() {

        reportImpression();

        // A missing URL list becomes a new empty list, so callers can iterate without a null
        // check.
        if (this.content.getImageUrls() == null) {
            return new ArrayList<String>();
        }

        // A new list is built on each call. Null ImageUrl entries are dropped, so [a, null, b]
        // yields two URLs. A non-null entry whose getUrl is null is still added as null.
        List<String> result = new ArrayList<String>();
        for (WContentItem.ImageUrl url : this.content.getImageUrls()) {
            if (url != null) {
                result.add(url.getUrl());
            }
        }

        return result;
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
        this.reported = true;

        reportUrls(this.content.getImpressionUrls());
    }

    private void reportUrls(List<String> urls) {
        // A null list is skipped. Every entry, duplicates included, is tracked separately, in list
        // order.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdTracker.track(this.context, url);
        }
    }

    @Override
    public int getContentType() {
        return 2;
    }
}
