/*
 * Builds intents that open an ad landing page in the in-package activity, carrying title, URL, ad
 * id and optionally a provider as "web_*" extras. openAdTarget picks the route: a non-empty
 * packageName is parsed as an intent URI and launched if an installed activity resolves it.
 * Otherwise the url goes to DeviceInfoUtils.openUrl when it ends with ".apk", or else to the web
 * intent. An empty packageName goes straight to the web intent.
 */
package com.jalvorix.ad.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.jalvorix.ad.sdk.JalvoRixActivity;
import com.jalvorix.ad.sdk.api.AdTracker;

public class AdIntents {
    /**
     * Same as createWebIntentWithProvider but without the "web_provider" extra.
     */
    public static Intent createWebIntent(Context context, String url, String title, String adid) {
        Intent mainIntent = new Intent(context, JalvoRixActivity.class);
        mainIntent.putExtra("web_title", title);
        mainIntent.putExtra("web_url", url);
        mainIntent.putExtra("web_adid", adid);
        return mainIntent;
    }

    public static Intent createWebIntentWithProvider(Context context, String url, String title, String adid, int provider) {
        Intent mainIntent = new Intent(context, JalvoRixActivity.class);
        mainIntent.putExtra("web_title", title);
        mainIntent.putExtra("web_url", url);
        mainIntent.putExtra("web_adid", adid);
        mainIntent.putExtra("web_provider", provider);
        return mainIntent;
    }

    /**
     * 打开广告目标：先尝试解析并打开deeplink，不可用时apk地址交给系统处理，其余地址用内置webview打开
     *
     * @param context
     */
    public static void openAdTarget(Context context, String url, String title, String adid, String packageName, int provider) {
        // packageName is treated as an intent URI string here; Intent.parseUri throws on malformed
        // text, the catch below prints it, and nothing is opened.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Intent mainIntent = Intent.parseUri(packageName, 0);
                // Adding CATEGORY_BROWSABLE and clearing component and selector limit the parsed
                // intent to activities that accept browsable links, instead of a component named
                // inside the URI.
                mainIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                mainIntent.setComponent(null);
                mainIntent.setSelector(null);
                // resolveActivity returns null when no installed activity matches, and that result
                // decides between the deeplink and the url fallback.
                ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(mainIntent, 0);
                //非空建议使用这个方案
                if (resolveInfo != null) {
                    // setFlags replaces any flags that came from the parsed URI; NEW_TASK lets
                    // startActivity run from a non-activity context.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                    AdTracker.reportDeeplinkOpened(context, adid, packageName, provider);
                } else {
                    // No deeplink handler and no url leaves nothing to open, so return quietly.
                    if (TextUtils.isEmpty(url)) return;
                    if (url.endsWith(".apk")) {
                        DeviceInfoUtils.openUrl(context, url);
                    } else {
                        context.startActivity(AdIntents.createWebIntentWithProvider(context, url, title, adid, provider));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This branch has no surrounding catch, so an exception from startActivity reaches the
            // caller.
            context.startActivity(AdIntents.createWebIntentWithProvider(context, url, title, adid, provider));
        }
    }
}
