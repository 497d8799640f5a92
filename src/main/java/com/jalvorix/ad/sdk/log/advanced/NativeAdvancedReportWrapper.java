/*
 * Makes an advanced native ad log its own clicks and shows by wrapping the caller's listener in a
 * ClickShowReporterListener when views are registered. reporter becomes the detailed logger and
 * secondaryReporter the simple one. The static helpers wrap a whole list item by item, and every
 * other call goes straight to the wrapped ad through the superclass.
 */
package com.jalvorix.ad.sdk.log.advanced;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.ZCNativeInteractionAdvancedListener;
import com.jalvorix.ad.sdk.log.AdEventLogger;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvancedReportWrapper extends NativeAdvancedWrapper {
    private AdEventLogger reporter;
    /**
     * Stays null when the two-argument constructor is used, and ClickShowReporterListener then
     * skips the simple report.
     */
    private AdEventLogger secondaryReporter;

    public NativeAdvancedReportWrapper(AdEventLogger reporter, JalvoRixNativeAdvanced wrapped) {
        super(wrapped);
        this.reporter = reporter;
    }

    public NativeAdvancedReportWrapper(AdEventLogger reporter, JalvoRixNativeAdvanced wrapped, AdEventLogger secondaryReporter) {
        super(wrapped);
        this.reporter = reporter;
        this.secondaryReporter = secondaryReporter;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @Nullable View clickView, ZCNativeInteractionAdvancedListener listener) {
        // Argument order matters: reporter fills the detailed slot, which gets the image URL and
        // id, and secondaryReporter fills the simple slot. A new reporting listener is built on
        // each call.
        super.registerViewForInteraction(container, clickView, new ClickShowReporterListener(listener, reporter, secondaryReporter));
    }

    /**
     * Returns null for null input, and otherwise a new list of the same size and order with one
     * wrapper per element and no secondary reporter. A null element is still wrapped.
     */
    public static List<JalvoRixNativeAdvanced> wrapAll(AdEventLogger reporter, List<JalvoRixNativeAdvanced> items) {
        if (items == null) return null;
        List<JalvoRixNativeAdvanced> result = new ArrayList<>();
        for (JalvoRixNativeAdvanced item : items) {
            result.add(new NativeAdvancedReportWrapper(reporter, item));
        }
        return result;
    }

    /**
     * Same as wrapAll, but each wrapper also gets secondaryReporter, so shows and clicks reach
     * both loggers.
     */
    public static List<JalvoRixNativeAdvanced> wrapAllWithSecondary(AdEventLogger reporter, List<JalvoRixNativeAdvanced> items, AdEventLogger secondaryReporter) {
        if (items == null) return null;
        List<JalvoRixNativeAdvanced> result = new ArrayList<>();
        for (JalvoRixNativeAdvanced item : items) {
            result.add(new NativeAdvancedReportWrapper(reporter, item, secondaryReporter));
        }
        return result;
    }
}
