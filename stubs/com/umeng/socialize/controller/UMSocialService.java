// Stand-in for Umeng social's UMSocialService: it keeps the share content it is handed; sharing answers
// cancel unless a test set the next status, and sign-in answers failed (no social service here).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    /** Umeng's status code for a share the user cancelled. */
    public static final int ST_CODE_ERROR_CANCEL = 40000;

    private SocializeConfig config = SocializeConfig.getSocializeConfig();
    private final Map<Class<?>, BaseShareContent> media = new HashMap<>();
    private SHARE_MEDIA posted;
    private static int nextStatus = ST_CODE_ERROR_CANCEL;

    /** Test hook: the next postShare answers this status once (200 is a share that went out). */
    public static synchronized void setNextStatus(int status) {
        nextStatus = status;
    }

    public void setGlobalConfig(SocializeConfig config) {
        this.config = config;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
    }

    public void setShareImage(UMImage image) {
    }

    public void setAppWebSite(String url) {
    }

    public void setAppWebSite(SHARE_MEDIA platform, String url) {
    }

    public void setShareMedia(BaseShareContent media) {
        this.media.put(media.getClass(), media);
    }

    /** The content last handed in for one kind of share media, or null. */
    public <T extends BaseShareContent> T getShareMedia(Class<T> kind) {
        return kind.cast(media.get(kind));
    }

    /** The platform of the last share posted, or null. */
    public SHARE_MEDIA getPosted() {
        return posted;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        posted = platform;
        int status;
        synchronized (UMSocialService.class) {
            status = nextStatus;
            nextStatus = ST_CODE_ERROR_CANCEL;
        }
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, status, new SocializeEntity());
        }
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(new SocializeException(platform + " sign-in is not available"), platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        listener.onComplete(ST_CODE_ERROR_CANCEL, null);
    }
}
