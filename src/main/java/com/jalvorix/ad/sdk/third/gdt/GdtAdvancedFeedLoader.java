/*
 * Loads self-rendered native feed ads through the com.qq.e NativeUnifiedAD SDK class for one
 * position of a JalvoRixFeedAdvanced request. handleFeedAdvanced first resolves the codeId to an
 * SDK app id and pos id, either from the cached mapping or by a mapping request. loadNativeAd then
 * builds the SDK loader and picks the load count from the configured count or from a per-position
 * weight in the feed's ad response, and starts the load. When ads arrive, buildAdJson serializes
 * them for upload, and ratioApplied decides whether the feed is reported before that upload or
 * after its reply.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.jalvorix.ad.sdk.JalvoRixFeedAdvanced;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.AdResponse;
import com.jalvorix.ad.sdk.api.bean.feed.FeedResponse;
import com.jalvorix.ad.sdk.api.bean.mapping.AdInfo;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.log.report.ApiReportTracker;
import com.jalvorix.ad.sdk.log.report.ReportHelper;
import com.jalvorix.ad.sdk.third.FeedAdvancedHandler;
import com.jalvorix.ad.sdk.util.CollectionUtil;
import com.jalvorix.ad.sdk.util.ZCLogger;
import com.jalvorix.ad.sdk.util.json.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GdtAdvancedFeedLoader extends FeedAdvancedHandler {
    private static final String TAG = "f";

    /**
     * loadNativeAd writes this before it calls loadData, and onADLoaded reads it when the ads
     * arrive. It becomes true when a weight entry matches the position, and false when the ad
     * response is null or has no url entries.
     */
    private boolean ratioApplied = false;

    /**
     * A cached mapping is used only when it has both a non-empty app id and a non-empty pos id.
     * Anything less falls through to a fresh mapping request, so a half-filled cache entry is
     * never loaded from.
     */
    @Override
    protected void handleFeedAdvanced(final JalvoRixFeedAdvanced feed, final int position) {
        MappingResponse mappingResp = AdTracker.getMapping(feed.getContext(), position, feed.getConfiguration().getCodeId());
        if (mappingResp != null && mappingResp.getAdInfo() != null
                && !TextUtils.isEmpty(mappingResp.getAdInfo().getAppId())
                && !TextUtils.isEmpty(mappingResp.getAdInfo().getPosId())) {
            loadNativeAd(feed, position, mappingResp.getAdInfo().getAppId(), mappingResp.getAdInfo().getPosId(),
                    feed.getConfiguration().getCodeId(), mappingResp.getAdInfo());
        } else {
            // On a complete reply, the raw response text is passed to saveMapping before loading,
            // under codeId followed by position; for example, codeId "abc" at position 2 gives the
            // key "abc2".
            AdTracker.requestMapping(feed.getContext(), position, feed.getConfiguration().getCodeId(), new APICallback<MappingResponse>() {
                @Override
                public void onSuccess(String rawResponse, MappingResponse response) {
                    super.onSuccess(rawResponse, response);
                    AdInfo adInfo = response.getAdInfo();
                    // A reply without both ids is reported to the feed as a failure with code 0,
                    // and nothing is saved.
                    if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId()) || TextUtils.isEmpty(adInfo.getPosId())) {
                        feed.notifyFailure(position, 0, "codeId mapping failed");
                        return;
                    }
                    AdTracker.saveMapping(feed.getContext(), feed.getConfiguration().getCodeId() + position, rawResponse);
                    loadNativeAd(feed, position, adInfo.getAppId(), adInfo.getPosId(), feed.getConfiguration().getCodeId(), adInfo);
                }

                // Left empty because the work happens in onSuccess, which also receives the raw
                // text that saveMapping needs.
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

    private void loadNativeAd(final JalvoRixFeedAdvanced feed, final int position, String appid, String pos, final String originPos, final AdInfo adMapping) {
        try {
            // Clamps the configured count to the range 1..10: 0 or a negative gives 1, 15 gives
            // 10, and 4 stays 4. This value, not the weighted load count, is what createAds
            // receives as its count in every branch.
            final int originCount = Math.max(1, Math.min(feed.getConfiguration().getAdCount(), 10));

            final int adCount = originCount;
            NativeADUnifiedListener adListener = new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(final List<NativeUnifiedADData> res) {
                    // Without a weight, the feed is reported at once with a null server list and
                    // the slot is marked loaded. The ad JSON is then uploaded with callbacks that
                    // ignore the reply.
                    if (!ratioApplied) {
                        feed.reportAdvancedFeedLoadWithOptions(position, pos, GdtNativeAd.createAds(feed.getContext(), res, null, adCount), new ApiReportTracker(feed.getContext(), adMapping));
                        AdTracker.markLoaded(feed.getContext(), originPos, position);
                        // 上报广告信息给服务器
                        AdTracker.uploadAds(feed.getContext(), originPos, position, pos, buildAdJson(res), new APICallback<FeedResponse>() {
                            @Override
                            public void onResult(FeedResponse response) {

                            }

                            @Override
                            public void onError(int errCode, String message) {

                            }
                        });
                    } else {
                        // With a weight, reporting waits for the upload reply so that the list in
                        // the reply's ad info can be given to createAds together with the SDK ads.
                        // A null reply, a reply without ad info, or an error all fall back to
                        // createAds with null. markLoaded runs after the report in all three
                        // paths.
                        AdTracker.uploadAds(feed.getContext(), originPos, position, pos, buildAdJson(res), new APICallback<FeedResponse>() {
                            @Override
                            public void onResult(FeedResponse response) {
                                if (response != null && response.getAdInfo() != null) {
                                    feed.reportAdvancedFeedLoadWithOptions(position, pos, GdtNativeAd.createAds(feed.getContext(), res, response.getAdInfo().getList(), adCount), new ApiReportTracker(feed.getContext(), adMapping));
                                } else {
                                    // 上报失败
                                    feed.reportAdvancedFeedLoadWithOptions(position, pos, GdtNativeAd.createAds(feed.getContext(), res, null, adCount), new ApiReportTracker(feed.getContext(), adMapping));
                                }
                                AdTracker.markLoaded(feed.getContext(), originPos, position);
                            }

                            @Override
                            public void onError(int errCode, String message) {
                                // 上报失败
                                feed.reportAdvancedFeedLoadWithOptions(position, pos, GdtNativeAd.createAds(feed.getContext(), res, null, adCount), new ApiReportTracker(feed.getContext(), adMapping));
                                AdTracker.markLoaded(feed.getContext(), originPos, position);

                            }
                        });
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    // The SDK's own error code and message are passed to the feed, then a
                    // failed-notice report is sent for this mapping.
                    ZCLogger.e(TAG, "ErrorCode:" + error.getErrorCode() + "--ErrorMsg:" + error.getErrorMsg());
                    feed.notifyFailure(position, error.getErrorCode(), error.getErrorMsg());
                    ReportHelper.reportNoticeCallbackFail(feed.getContext(), adMapping, 2);
                }
            };

            // The loader is built before the count is chosen because both the weighted path and
            // the default path call loadData on it.
            NativeUnifiedAD adManager = new NativeUnifiedAD(feed.getContext(), appid, pos, adListener);

            // 处理返回的看广点规则:"index:加权"
            AdResponse response = feed.getAdResponse();
            // Each url entry is read as "index:weight", and empty entries are skipped. The first
            // entry whose index text equals this position wins, and the method returns right after
            // loading, so later entries are not read.
            if (response == null || CollectionUtil.isEmpty(response.getUrls())) {
                ratioApplied = false;
            } else {
                List<String> urls = response.getUrls();
                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    String[] s = url.split(":");
                    if (TextUtils.equals(s[0], String.valueOf(position))) {
                        ratioApplied = true;
                        // Example: originCount 4 with entry "2:1.5" at position 2 gives
                        // (int)(4*1.5)=6, while "2:3" gives 12, capped to 10. The cast truncates,
                        // so 3 with weight 0.5 gives 1. An entry without ':' or with a non-numeric
                        // weight throws, and the catch below reports it as a failure with code 0.
                        float ratio = Float.parseFloat(s[1]);
                        int count = (int) (originCount * ratio);
                        count = Math.min(count, 10);
                        adManager.loadData(count);
                        return;
                    }

                }
            }

            // 以默认规则加载
            adManager.loadData(originCount);
        } catch (Exception e) {
            e.printStackTrace();
            feed.notifyFailure(position, 0, e.getMessage());
        } catch (Error e) {
            // Errors are caught as well as Exceptions, so something like a linkage error from the
            // SDK reaches the feed as a failure with the error's class name appended, instead of
            // propagating.
            e.printStackTrace();
            feed.notifyFailure(position, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
            ZCLogger.e(TAG, "Error--e.getMessage():" + e.getMessage() + "--" + "e.getClass().getSimpleName():" + e.getClass().getSimpleName());
        }
    }

    /**
     * Returns one JSON object per SDK ad in list order, with adid set to the ad's index as a
     * string ("0", "1", ...). A null or empty list yields an empty array.
     */
    private JSONArray buildAdJson(List<NativeUnifiedADData> res) {
        if (CollectionUtil.isEmpty(res)) {
            return new JSONArray();
        }
        JSONArray arr = new JSONArray();
        for (int i = 0; i < res.size(); i++) {
            NativeUnifiedADData ad = res.get(i);
            JSONObject obj = new JSONObject();
            JsonUtil.put(obj, "adid", String.valueOf(i));
            JsonUtil.put(obj, "title", ad.getTitle());
            JsonUtil.put(obj, "desc", ad.getDesc());
            JsonUtil.put(obj, "imgurl", getImageUrl(ad));
            JsonUtil.put(obj, "iconurl", ad.getIconUrl());
            JsonUtil.put(obj, "downloadCount", ad.getDownloadCount());
            JsonUtil.put(obj, "appScore", ad.getAppScore());
            JsonUtil.put(obj, "appPrice", ad.getAppPrice());

            arr.put(obj);
        }
        return arr;
    }

    /**
     * Prefers the first entry of the image list. It falls back to the single image url when that
     * list is empty, or when reading it throws; img only carries the value from those catch paths.
     */
    private String getImageUrl(NativeUnifiedADData ad) {
        String img = null;
        try {
            List<String> list = ad.getImgList();
            if (CollectionUtil.isEmpty(list)) {
                return ad.getImgUrl();
            } else {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            img = ad.getImgUrl();
        } catch (Error e) {
            e.printStackTrace();
            img = ad.getImgUrl();
        }

        return img;
    }
}
