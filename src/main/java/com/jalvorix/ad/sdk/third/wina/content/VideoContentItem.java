/*
 * Adapts a WContentItem.Video to JalvoRixContentItem as content type 4. It is the only one of
 * these adapters whose duration is not fixed at 0. The title, description and cover getters and a
 * click share a one-time impression report, guarded by the reported flag. A click then opens the
 * landing URL through a web intent and tracks each click URL with AdTracker.
 */
package com.jalvorix.ad.sdk.third.wina.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.content.WContentItem;
import com.jalvorix.ad.sdk.content.JalvoRixContentItem;
import com.jalvorix.ad.sdk.util.AdIntents;

import java.util.Arrays;
import java.util.List;

public class VideoContentItem implements JalvoRixContentItem {

    private WContentItem.Video content;

    private Context context;

    private boolean reported = false;

    public VideoContentItem(Context context, WContentItem.Video adItem) {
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
        return ""; // 视频是没有描述的
    }

    @Override
    public List<String> getImageUrls() {
        reportImpression();
        // The cover is used as the single image. A null cover still gives a one-element list
        // holding null.
        return Arrays.asList(this.content.getCoverUrl());
    }

    @Override
    public long getDurationInSecond() {
        // Stays 0 unless the conversion succeeds. Any exception thrown while converting the item's
        // duration is swallowed, so callers get 0 rather than a failure.
        long duration = 0;
        try {
            duration = Long.valueOf(this.content.getDuration());
        } catch (Exception e) {}
        return duration;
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
        // Setting the flag first means repeated getter calls during layout never send the
        // impression URLs twice.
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
        return 4;
    }
}
