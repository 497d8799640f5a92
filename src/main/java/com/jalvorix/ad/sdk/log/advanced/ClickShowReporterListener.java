/*
 * Forwards click and show callbacks of an advanced native ad to the wrapped listener, then reports
 * them to up to two AdEventLogger instances unless the ad's source equals one fixed label. The
 * simple reporter gets bare click and show events, while the detailed one also gets the first
 * image URL and the ad id.
 */
package com.jalvorix.ad.sdk.log.advanced;

import android.text.TextUtils;

import com.jalvorix.ad.sdk.ZCNativeInteractionAdvancedListener;
import com.jalvorix.ad.sdk.log.AdEventLogger;
import com.jalvorix.ad.sdk.util.CollectionUtil;

public class ClickShowReporterListener extends InteractionListenerWrapper {
    private AdEventLogger detailedReporter;
    private AdEventLogger simpleReporter;

    public ClickShowReporterListener(ZCNativeInteractionAdvancedListener listener, AdEventLogger detailedReporter, AdEventLogger simpleReporter) {
        super(listener);
        this.detailedReporter = detailedReporter;
        this.simpleReporter = simpleReporter;
    }

    @Override
    public void onAdClicked(JalvoRixNativeAdvanced ad) {
        super.onAdClicked(ad);
        // The wrapped listener has already been called by super, so only the reporting is skipped
        // for this source; a null source never matches the non-null label.
        if (TextUtils.equals("招彩聚合", ad.getSource())) {
            return;
        }
        if (simpleReporter != null) {
            simpleReporter.reportClick();
        }
        // Each logger is optional and checked on its own, so either can be null without affecting
        // the other.
        if (detailedReporter != null) {
            detailedReporter.reportClickValue(firstImageUrl(ad), ad.getId());
        }
    }

    @Override
    public void onAdShow(JalvoRixNativeAdvanced ad) {
        super.onAdShow(ad);
        if (TextUtils.equals("招彩聚合", ad.getSource())) {
            return;
        }
        if (simpleReporter != null) {
            simpleReporter.reportShow();
        }
        if (detailedReporter != null) {
            detailedReporter.reportShowValue(firstImageUrl(ad), ad.getId());
        }
    }


    /**
     * Returns the first image URL, or an empty string when CollectionUtil reports the list empty,
     * so the detailed reporter gets a string either way.
     */
    private String firstImageUrl(JalvoRixNativeAdvanced ad) {
        if (!CollectionUtil.isEmpty(ad.getImageList())) {
            return ad.getImageList().get(0);
        }
        return "";
    }
}
