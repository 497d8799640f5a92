package com.jalvorix.ad.sdk.api.bean;

import android.content.Context;

import com.jalvorix.ad.sdk.JalvoRixSDK;
import com.jalvorix.ad.sdk.util.UniqueIdProvider;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of an ad server request. The app id, package, device id and SDK version are always
 * sent.
 */
public class AdRequest {
    private final Map<String, String> params = new LinkedHashMap<>();

    public AdRequest(Context context) {
        put("appid", JalvoRixSDK.INSTANCE.getAppId());
        put("pkg", context.getPackageName());
        put("uid", UniqueIdProvider.getInstance().getId(context));
        put("ver", JalvoRixSDK.INSTANCE.getSDKVersion());
    }

    public AdRequest put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** The parameters URL-encoded, for a query string or a form body. */
    public String toQuery() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
