package com.jalvorix.ad.sdk.third.wina;

import android.app.Activity;

import com.jalvorix.ad.sdk.JalvoRixInterstital;
import com.jalvorix.ad.sdk.third.InterstitialHandler;

/**
 * Interstitial from the SDK's own network: a PopupDialog that opens once its ad has loaded.
 */
public class WinaLunboHandler extends InterstitialHandler {
    private PopupDialog dialog;

    @Override
    protected void handleInterstitial(final JalvoRixInterstital interstitial, final int type) {
        if (!(interstitial.getContext() instanceof Activity)) {
            interstitial.notifyFailure(type, 0, "只支持 Activity 宿主");
            return;
        }
        reset();
        final String codeId = interstitial.getConfiguration().getCodeId();
        final PopupDialog popup = new PopupDialog(interstitial.getContext(), type, codeId);
        dialog = popup;
        popup.setAdListener(new WinaAdListener() {
            @Override
            public void onAdShow() {
                interstitial.notifyAdReady();
            }

            @Override
            public void onAdLoaded() {
                interstitial.reportShow(type, codeId);
            }

            @Override
            public void onAdClick() {
                interstitial.reportClick(type, codeId);
            }

            @Override
            public void onAdClose() {
                popup.dismiss();
                interstitial.notifyAdClosed();
            }

            @Override
            public void onAdError(int errorCode, String errorMsg) {
                popup.dismiss();
                interstitial.notifyFailure(type, errorCode, errorMsg);
            }
        });
        popup.show();
    }

    @Override
    public void reset() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
