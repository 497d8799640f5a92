/*
 * Shows interstitial ads through the com.qq.e InterstitialAD SDK class for a JalvoRixInterstital
 * request, which must be hosted by an Activity. handleInterstitial resolves the codeId to an SDK
 * app id and pos id, from the cached mapping or from a request whose raw reply is saved.
 * loadInterstitial then creates the SDK object, attaches a listener and starts loading. The
 * listener shows the ad as soon as it is received, and forwards exposure, click and close events
 * to the interstitial and to ReportHelper. The SDK object is kept in a field so that reset can
 * destroy it.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.jalvorix.ad.sdk.JalvoRixInterstital;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.mapping.AdInfo;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.log.report.ReportHelper;
import com.jalvorix.ad.sdk.third.InterstitialHandler;
import com.jalvorix.ad.sdk.util.ZCLogger;

public class GdtInterstitialLoader extends InterstitialHandler {
    /**
     * Holds the most recent SDK instance. The onADReceive callback calls show on whatever this
     * field holds when the callback runs, not necessarily the instance that fired it.
     */
    private InterstitialAD interstitialAD;

    @Override
    protected void handleInterstitial(final JalvoRixInterstital interstital, final int position) {
        Context context = interstital.getContext();
        // Any context other than an Activity is refused at once with code 0, before the mapping
        // lookup, because the SDK object is constructed with the Activity.
        if (!(context instanceof Activity)) {
            interstital.notifyFailure(position, 0, "只支持 Activity 宿主");
            return;
        }
        final Activity activity = (Activity) context;

        MappingResponse mappingResp = AdTracker.getMapping(interstital.getContext(), position, interstital.getConfiguration().getCodeId());
        // Both ids must be non-empty for the cached mapping to be used. Otherwise the mapping is
        // requested, with the Activity passed as its context.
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
                    // An incomplete reply fails with code 0 and is not saved. A complete reply is
                    // saved under codeId plus position (for example "abc2") before loading.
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
            interstitialAD = new InterstitialAD(activity, appid, pos);
            interstitialAD.setADListener(new AbstractInterstitialADListener() {
                @Override
                public void onNoAD(AdError error) {
                    ZCLogger.e("GdtInterstital", "ErrorCode:" + error.getErrorCode() + "--ErrorMsg:" + error.getErrorMsg());
                    interstital.notifyFailure(position, error.getErrorCode(), error.getErrorMsg());
                    ReportHelper.reportNoticeCallbackFail(activity, adInfo, 2);
                }

                // The interstitial is told the ad is ready and the ad is shown immediately
                // afterwards, so callers get no separate show step.
                @Override
                public void onADReceive() {
                    interstital.notifyAdReady();
                    interstitialAD.show();
                }

                // Here the slot is marked loaded on exposure, not on receipt, so an ad that is
                // received but never displayed is not marked.
                @Override
                public void onADExposure() {
                    interstital.reportShow(position, pos);
                    AdTracker.markLoaded(activity, originPos, position);
                    ReportHelper.reportNoticeCallback(activity, adInfo, 2);
                    ZCLogger.d("GdtInterstital", "onADExposure--success");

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
            });
            interstitialAD.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
            interstital.notifyFailure(position, 0, e.getMessage());
        } catch (Error e) {
            // Errors are caught as well as Exceptions. Any throw while building or loading becomes
            // a failure with code 0, and for Errors the class name is appended to the message.
            e.printStackTrace();
            interstital.notifyFailure(position, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
            ZCLogger.e("GdtInterstital", "Error--e.getMessage():" + e.getMessage() + "--" + "e.getClass().getSimpleName():" + e.getClass().getSimpleName());
        }
    }

    /**
     * Destroys the held SDK instance if one was created; the field keeps its reference afterwards.
     */
    @Override
    public void reset() {
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }
}
