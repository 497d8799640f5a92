/*
 * Loads template (express) feed ads through the com.qq.e NativeExpressAD SDK class for one
 * position of a JalvoRixFeedTemplate request. handleFeedTemplate resolves the codeId to an SDK app
 * id and pos id. It uses the cached mapping when that mapping is complete, and otherwise requests
 * the mapping and saves it. loadExpressAd then builds the SDK loader with the configured template
 * width and requests between 1 and 10 ads. Loaded views go straight to the feed, and the later
 * render, exposure, click and close callbacks are forwarded to the feed and to ReportHelper.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.text.TextUtils;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.jalvorix.ad.sdk.JalvoRixFeedTemplate;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.mapping.AdInfo;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.log.report.ReportHelper;
import com.jalvorix.ad.sdk.third.FeedTemplateHandler;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.List;

public class GdtTemplateFeedLoader extends FeedTemplateHandler {
    private static final String TAG = "g";

    @Override
    protected void handleFeedTemplate(final JalvoRixFeedTemplate feed, final int position) {
        MappingResponse mappingResp = AdTracker.getMapping(feed.getContext(), position, feed.getConfiguration().getCodeId());
        // The cached mapping is used only when both the app id and the pos id are non-empty; any
        // gap triggers a fresh mapping request.
        if (mappingResp != null && mappingResp.getAdInfo() != null
                && !TextUtils.isEmpty(mappingResp.getAdInfo().getAppId())
                && !TextUtils.isEmpty(mappingResp.getAdInfo().getPosId())) {
            loadExpressAd(feed, position, mappingResp.getAdInfo().getAppId(), mappingResp.getAdInfo().getPosId(),
                    feed.getConfiguration().getCodeId(), mappingResp.getAdInfo());
        } else {
            AdTracker.requestMapping(feed.getContext(), position, feed.getConfiguration().getCodeId(), new APICallback<MappingResponse>() {
                @Override
                public void onSuccess(String rawResponse, MappingResponse response) {
                    super.onSuccess(rawResponse, response);
                    AdInfo adInfo = response.getAdInfo();
                    // An incomplete reply fails with code 0 and is not saved. A complete reply is
                    // saved under codeId plus position (for example "abc2") before the load
                    // starts.
                    if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId()) || TextUtils.isEmpty(adInfo.getPosId())) {
                        feed.notifyFailure(position, 0, "codeId mapping failed");
                        return;
                    }
                    AdTracker.saveMapping(feed.getContext(), feed.getConfiguration().getCodeId() + position, rawResponse);
                    loadExpressAd(feed, position, adInfo.getAppId(), adInfo.getPosId(), feed.getConfiguration().getCodeId(), adInfo);
                }

                // Left empty because onSuccess does the work and also receives the raw text that
                // saveMapping needs.
                @Override
                public void onResult(MappingResponse response) {
                }

                @Override
                public void onError(int errCode, String message) {
                    feed.notifyFailure(position, errCode, message);
                }
            });
        }
    }


    private void loadExpressAd(final JalvoRixFeedTemplate feed, final int position, final String appid, final String pos, final String originPos, final AdInfo adInfo) {
        try {
            // The width comes from the template configuration, and the height argument is passed
            // as -2 unchanged.
            ADSize adSize = new ADSize(feed.getConfiguration().getTemplateWidth(), -2);
            NativeExpressAD nativeExpressAD = new NativeExpressAD(feed.getContext(), adSize, appid, pos, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    ZCLogger.e(TAG, "ErrorCode:" + adError.getErrorCode() + "--ErrorMsg:" + adError.getErrorMsg());
                    feed.notifyFailure(position, adError.getErrorCode(), adError.getErrorMsg());
                    ReportHelper.reportNoticeCallbackFail(feed.getContext(), adInfo, 2);
                }

                @Override
                public void onADLoaded(final List<NativeExpressADView> adViews) {
                    // The SDK's view list is handed to the feed whole. The slot is then marked
                    // loaded after the report, whatever the size of the list.
                    feed.reportGdtFeedLoad(feed.getContext(), adViews);
                    AdTracker.markLoaded(feed.getContext(), originPos, position);

                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    ZCLogger.e(TAG, "onRenderFail:");
                    // Render failures reach the feed as a fixed reason string with no error code,
                    // and the failing view is not passed on.
                    feed.reportRenderFail("gdt_render_fail");
                }

                // A successful render needs no action in this handler.
                @Override
                public void onRenderSuccess(final NativeExpressADView nativeExpressADView) {

                }

                // Exposure and click each report to two places: the feed's own report, keyed by
                // position and SDK pos id, and a ReportHelper notice for the mapping.
                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    feed.reportExposure(position, pos);
                    ReportHelper.reportNoticeCallback(feed.getContext(), adInfo, 2);
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    feed.reportTemplateClick(position, pos);
                    ReportHelper.reportUserClick(feed.getContext(), adInfo, 2);
                }

                // Only the closed view is passed to the feed; the position and pos id are not.
                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    feed.reportClosed(nativeExpressADView);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                }
            });
            // The configured count is clamped to 1..10 with no weighting: 0 gives 1, 12 gives 10,
            // and 5 stays 5.
            int count = Math.max(1, Math.min(feed.getConfiguration().getAdCount(), 10));
            nativeExpressAD.loadAD(count);
        } catch (Exception e) {
            e.printStackTrace();
            feed.notifyFailure(position, 0, e.getMessage());
        } catch (Error e) {
            // Errors are caught as well as Exceptions, so any throw while building or loading
            // becomes a failure with code 0. For Errors, the class name is appended to the
            // message.
            e.printStackTrace();
            feed.notifyFailure(position, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
            ZCLogger.e(TAG, "Error--e.getMessage():" + e.getMessage() + "--" + "e.getClass().getSimpleName():" + e.getClass().getSimpleName());
        }
    }
}
