/*
 * Wraps content items so that their use is logged. The first call to getTitle or getImageUrls
 * counts as one exposure and reports a show, and each handleClick reports a click after the
 * wrapped item has handled it.
 */
package com.jalvorix.ad.sdk.log.content;

import android.support.annotation.NonNull;
import android.view.View;

import com.jalvorix.ad.sdk.content.JalvoRixContentItem;
import com.jalvorix.ad.sdk.log.AdLogger;

import java.util.ArrayList;
import java.util.List;

public class ExposureContentItem extends ContentItemWrapper {
    /**
     * Kept per instance, so each item reports its show at most once however often its title or
     * images are read; it is not synchronized.
     */
    private boolean exposed = false;
    private AdLogger listener;

    public ExposureContentItem(AdLogger listener, JalvoRixContentItem wrapped) {
        super(wrapped);
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        reportExposure();
        return super.getTitle();
    }

    @Override
    public List<String> getImageUrls() {
        reportExposure();
        return super.getImageUrls();
    }

    @Override
    public void handleClick(@NonNull View view) {
        super.handleClick(view);
        // Reported on every click, with no once-only guard; if the wrapped handler throws, this
        // report is skipped.
        listener.reportClick();
    }

    private void reportExposure() {
        if (exposed) return;
        exposed = true;
        listener.reportShow();
    }

    /**
     * Returns null for null input, else a new list with one fresh wrapper per item in the same
     * order, all sharing one listener.
     */
    public static List<JalvoRixContentItem> wrapAll(AdLogger listener, List<JalvoRixContentItem> items) {
        if (items == null) return null;
        List<JalvoRixContentItem> result = new ArrayList<>();
        for (JalvoRixContentItem item : items) {
            result.add(new ExposureContentItem(listener, item));
        }
        return result;
    }
}
