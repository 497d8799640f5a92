/*
 * Shows interstitial ads through the com.qq.e UnifiedInterstitialAD SDK class for a
 * JalvoRixInterstital request hosted by an Activity. handleInterstitial resolves the codeId to an
 * SDK app id and pos id, from the cached mapping or from a mapping request whose raw reply is
 * saved. loadInterstitial then replaces any earlier SDK instance with a new one and starts
 * loading. Its listener shows the ad on receipt and forwards exposure, click and close events. The
 * instance lives in a field that reset destroys.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.jalvorix.ad.sdk.JalvoRixInterstital;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.mapping.AdInfo;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.log.report.ReportHelper;
import com.jalvorix.ad.sdk.third.InterstitialHandler;
import com.jalvorix.ad.sdk.util.ZCLogger;

public class GdtUnifiedInterstitialLoader extends InterstitialHandler {
    private static final String TAG = "i";
    /**
     * Holds the current SDK instance. onADReceive calls show on whatever this field holds when the
     * callback runs.
     */
    private UnifiedInterstitialAD unifiedAD;


    @Override
    protected void handleInterstitial(final JalvoRixInterstital interstital, final int position) {
        Context context = interstital.getContext();
        // Any context other than an Activity is refused with code 0 before the mapping lookup,
        // because the SDK object needs the Activity.
        if (!(context instanceof Activity)) {
            interstital.notifyFailure(position, 0, "只支持 Activity 宿主");
            return;
        }
        final Activity activity = (Activity) context;

        MappingResponse mappingResp = AdTracker.getMapping(interstital.getContext(), position, interstital.getConfiguration().getCodeId());
        // A cached mapping is used only when both ids are non-empty; otherwise the mapping is
        // requested with the Activity as context.
        if (mappingResp != null && mappingResp.getAdInfo() != null
                && !TextUtils.isEmpty(mappingResp.getAdInfo().getAppId())
                && !TextUtils.isEmpty(mappingResp.getAdInfo().getPosId())) {
            loadInterstitial(activity, interstital, position, mappingResp.getAdInfo().getAppId(), mappingResp.getAdInfo().getPosId(),
                    interstital.getConfiguration().getCodeId(), mappingResp.getAdInfo());
        } else {
            AdTracker.requestMapping(activity, position, interstital.getConfiguration().getCodeId(), new APICallback<MappingResponse>() {
                @Override
                public void onSuccess(String rawResponse, MappingResponse response) {
                    super.onSuccess(rawResponse, response);
                    AdInfo adInfo = response.getAdInfo();
                    // An incomplete reply fails with code 0 and nothing is saved. A complete reply
                    // is saved under codeId plus position (for example "abc2") before loading.
                    if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId()) || TextUtils.isEmpty(adInfo.getPosId())) {
                        interstital.notifyFailure(position, 0, "codeId mapping failed");
                        return;
                    }
                    AdTracker.saveMapping(interstital.getContext(), interstital.getConfiguration().getCodeId() + position, rawResponse);
                    loadInterstitial(activity, interstital, position, adInfo.getAppId(), adInfo.getPosId(), interstital.getConfiguration().getCodeId(), adInfo);
                }

                @Override
                public void onResult(MappingResponse response) {
                }

                @Override
                public void onError(int errCode, String message) {
                    interstital.notifyFailure(position, errCode, message);
                }
            });
        }
    }

    private void loadInterstitial(final Activity activity, final JalvoRixInterstital interstital, final int position, final String appid, final String pos, final String originPos, final AdInfo adInfo) {
        try {
            // Destroying the previous instance before the field is reassigned means the handler
            // holds only one SDK object at a time.
            if (unifiedAD != null) {
                unifiedAD.destroy();
            }
            unifiedAD = new UnifiedInterstitialAD(activity, appid, pos, new UnifiedInterstitialADListener() {
                @Override
                public void onNoAD(AdError error) {
                    ZCLogger.e(TAG, "ErrorCode:" + error.getErrorCode() + "--ErrorMsg:" + error.getErrorMsg());
                    interstital.notifyFailure(position, error.getErrorCode(), error.getErrorMsg());
                    ReportHelper.reportNoticeCallbackFail(activity, adInfo, 2);
                }

                // The interstitial is marked ready and the ad is shown straight away, with no
                // separate show call from the caller.
                @Override
                public void onADReceive() {
                    interstital.notifyAdReady();
                    unifiedAD.show();
                }

                // The slot is marked loaded on exposure rather than on receipt, so a received ad
                // that is never displayed is not marked.
                @Override
                public void onADExposure() {
                    interstital.reportShow(position, pos);
                    AdTracker.markLoaded(activity, originPos, position);
                    ReportHelper.reportNoticeCallback(activity, adInfo, 2);
                }

                @Override
                public void onADClicked() {
                    interstital.reportClick(position, pos);
                    ReportHelper.reportUserClick(activity, adInfo, 2);
                }

                @Override
                public void onADClosed() {
                    interstital.notifyAdClosed();
                }

                // Opening the ad and leaving the app need no handling here.
                @Override
                public void onADOpened() {

                }

                @Override
                public void onADLeftApplication() {

                }
            });
            unifiedAD.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
            interstital.notifyFailure(position, 0, e.getMessage());
        } catch (Error e) {
            // Errors are caught as well as Exceptions, so any throw becomes a failure with code 0.
            // For Errors, the class name is appended to the message.
            e.printStackTrace();
            interstital.notifyFailure(position, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
            ZCLogger.e(TAG, "Error--e.getMessage():" + e.getMessage() + "--" + "e.getClass().getSimpleName():" + e.getClass().getSimpleName());
        }
    }

    /**
     * Destroys the current SDK instance if there is one. The field is not cleared, so a later
     * loadInterstitial calls destroy on it again before replacing it.
     */
    @Override
    public void reset() {
        if (unifiedAD != null) {
            unifiedAD.destroy();
        }
    }
}
