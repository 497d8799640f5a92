package com.jalvorix.ad.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvorix.ad.sdk.api.bean.AdRequest;
import com.jalvorix.ad.sdk.api.bean.AdResponse;
import com.jalvorix.ad.sdk.api.bean.StatusOnlyResponse;
import com.jalvorix.ad.sdk.api.bean.feed.FeedResponse;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.api.bean.wina.content.WContentResponse;
import com.jalvorix.ad.sdk.api.net.Request;
import com.jalvorix.ad.sdk.util.UniqueIdProvider;
import com.jalvorix.ad.sdk.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's link to its ad server: strategy, mapping, ad and content requests, the local cache of
 * their answers, and the load, show, click and error events.
 */
public class AdTracker {
    private static final String PREFS = "zcmssp_sdk_pre";
    private static final Map<String, Long> loadStarts = new HashMap<>();
    private static String loadExtra = "";

    /** Creates the install's unique id on first start; the app id itself lives in JalvoRixSDK. */
    public static void setAppId(Context context, String appId) {
        UniqueIdProvider.getInstance().getId(context);
    }

    // ---- requests ----

    public static void requestStrategy(Context context, String codeId, APICallback<AdResponse> callback) {
        String url = Urls.strategy() + "?" + new AdRequest(context).put("codeid", codeId).toQuery();
        new Request<>(url, null, new Request.Parser<AdResponse>() {
            @Override
            public AdResponse parse(JSONObject json) {
                return AdResponse.fromJson(json);
            }
        }, callback).start();
    }

    public static void requestMapping(Context context, int position, String codeId, APICallback<MappingResponse> callback) {
        String url = Urls.mapping() + "?" + new AdRequest(context).put("codeid", codeId).put("type", position).toQuery();
        new Request<>(url, null, bean(MappingResponse.class), callback).start();
    }

    public static Request<com.jalvorix.ad.sdk.api.bean.wina.AdResponse> fetchAd(Context context, int slotId, String codeId,
            APICallback<com.jalvorix.ad.sdk.api.bean.wina.AdResponse> callback) {
        return fetchAd(context, slotId, codeId, 1, callback);
    }

    public static Request<com.jalvorix.ad.sdk.api.bean.wina.AdResponse> fetchAd(Context context, int slotId, String codeId, int count,
            APICallback<com.jalvorix.ad.sdk.api.bean.wina.AdResponse> callback) {
        String url = Urls.ad() + "?" + new AdRequest(context).put("codeid", codeId).put("type", slotId).put("count", count).toQuery();
        return new Request<>(url, null, bean(com.jalvorix.ad.sdk.api.bean.wina.AdResponse.class), callback).start();
    }

    public static void requestContent(Context context, String codeId, int contentType, int pageSize, List<String> channelIds,
            int listScene, APICallback<WContentResponse> callback) {
        String url = Urls.content() + "?" + new AdRequest(context).put("codeid", codeId).put("contenttype", contentType)
                .put("pagesize", pageSize).put("channels", TextUtils.join(",", channelIds)).put("scene", listScene).toQuery();
        new Request<>(url, null, bean(WContentResponse.class), callback).start();
    }

    /** Uploads the ads a third-party network returned; the answer orders the ones to show. */
    public static void uploadAds(Context context, String codeId, int position, String posId, JSONArray ads,
            APICallback<FeedResponse> callback) {
        String body = new AdRequest(context).put("codeid", codeId).put("type", position).put("posid", posId)
                .put("ads", ads).toQuery();
        new Request<>(Urls.feed(), body, bean(FeedResponse.class), callback).start();
    }

    public static void sendRequest(AdRequest request, APICallback<StatusOnlyResponse> callback) {
        new Request<>(Urls.api(), request.toQuery(), new Request.Parser<StatusOnlyResponse>() {
            @Override
            public StatusOnlyResponse parse(JSONObject json) {
                return StatusOnlyResponse.fromJson(json);
            }
        }, callback).start();
    }

    private static <T> Request.Parser<T> bean(final Class<T> type) {
        return new Request.Parser<T>() {
            @Override
            public T parse(JSONObject json) {
                return JsonUtil.fromJson(json, type);
            }
        };
    }

    // ---- local cache ----

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** key is the code id followed by the strategy position. */
    public static void saveMapping(Context context, String key, String json) {
        saveJson(context, "mapping_" + key, json);
    }

    public static MappingResponse getMapping(Context context, int position, String codeId) {
        String json = getSavedJson(context, "mapping_" + codeId + position);
        return TextUtils.isEmpty(json) ? null : MappingResponse.parse(json);
    }

    public static void saveJson(Context context, String key, String json) {
        prefs(context).edit().putString("json_" + key, json).apply();
    }

    public static String getSavedJson(Context context, String key) {
        return prefs(context).getString("json_" + key, "");
    }

    public static void saveTime(Context context, String key, long time) {
        prefs(context).edit().putLong("time_" + key, time).apply();
    }

    public static long getSavedTime(Context context, String key) {
        return prefs(context).getLong("time_" + key, 0);
    }

    /** How long the saved answer under key may be reused, from its "refresh" field. */
    public static int getRefreshMinutes(Context context, String key) {
        try {
            return new JSONObject(getSavedJson(context, key)).optInt("refresh");
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getUniqueId(Context context) {
        return prefs(context).getString("unique_id", "");
    }

    public static void saveUniqueId(Context context, String id) {
        prefs(context).edit().putString("unique_id", id).apply();
    }

    // ---- events ----

    private static void event(Context context, String name, String codeId, Object... extra) {
        AdRequest request = new AdRequest(context).put("event", name).put("codeid", codeId).put("extra", loadExtra);
        for (int i = 0; i + 1 < extra.length; i += 2) {
            request.put(String.valueOf(extra[i]), extra[i + 1]);
        }
        new Request<>(Urls.event(), request.toQuery(), null, null).start();
    }

    public static void setLoadExtra(Context context, String extra) {
        loadExtra = extra == null ? "" : extra;
    }

    public static void trackLoadStart(Context context, String codeId, long time) {
        loadStarts.put(codeId, time);
    }

    /** Sends how long the ad of codeId took to load since trackLoadStart. */
    public static void recordLoadTime(Context context, String codeId, long time) {
        Long start = loadStarts.get(codeId);
        event(context, "load_time", codeId, "ms", start == null ? -1 : time - start);
    }

    public static void trackLoadResult(Context context, String codeId, int result) {
        event(context, "load_result", codeId, "result", result);
    }

    public static void trackError(Context context, String codeId, String message) {
        event(context, "error", codeId, "msg", message);
    }

    public static void markLoaded(Context context, String codeId, int position) {
        event(context, "loaded", codeId, "type", position);
    }

    public static void markShown(Context context, String codeId, int position) {
        event(context, "shown", codeId, "type", position);
    }

    public static void reportShow(Context context, String codeId, int position) {
        event(context, "show", codeId, "type", position);
    }

    public static void reportExposure(Context context, String codeId, int position) {
        event(context, "exposure", codeId, "type", position);
    }

    public static void reportDeepLink(Context context, String adId, String url, int provider) {
        event(context, "deeplink", "", "adid", adId, "url", url, "type", provider);
    }

    public static void reportDeeplinkOpened(Context context, String adId, String deepLink, int provider) {
        event(context, "deeplink_open", "", "adid", adId, "url", deepLink, "type", provider);
    }

    /** Sends a show or click event of a third-party ad to the report URL the mapping gave. */
    public static void report(Context context, int type, String adId, String reportUrl, String event) {
        String query = new AdRequest(context).put("type", type).put("adid", adId).put("event", event).toQuery();
        track(context, reportUrl + (reportUrl.contains("?") ? "&" : "?") + query);
    }

    /** Calls an impression or click tracking URL and ignores the answer. */
    public static void track(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            new Request<>(url, null, null, null).start();
        }
    }
}
