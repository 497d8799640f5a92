package com.jalvorix.ad.sdk.log;

import android.content.Context;

import com.jalvorix.ad.sdk.api.bean.AdRequest;
import com.jalvorix.ad.sdk.api.Urls;
import com.jalvorix.ad.sdk.api.net.Request;

/**
 * Sends the show and click events of one slot's ad, from a given provider, to the ad server.
 */
public class AdLogger implements AdEventLogger {
    private final Context context;
    private final String codeId;
    private final String adId;
    private final int adProvider;

    public AdLogger(Context context, String codeId, int adProvider) {
        this(context, codeId, "", adProvider);
    }

    public AdLogger(Context context, String codeId, String adId, int adProvider) {
        this.context = context;
        this.codeId = codeId;
        this.adId = adId;
        this.adProvider = adProvider;
    }

    @Override
    public void reportShow() {
        send("show", "", -1);
    }

    @Override
    public void reportClick() {
        send("click", "", -1);
    }

    @Override
    public void reportShowValue(String imageUrl, int id) {
        send("show", imageUrl, id);
    }

    @Override
    public void reportClickValue(String imageUrl, int id) {
        send("click", imageUrl, id);
    }

    private void send(String event, String imageUrl, int id) {
        String body = new AdRequest(context).put("event", event).put("codeid", codeId).put("adid", adId)
                .put("type", adProvider).put("img", imageUrl).put("index", id).toQuery();
        new Request<>(Urls.event(), body, null, null).start();
    }
}
