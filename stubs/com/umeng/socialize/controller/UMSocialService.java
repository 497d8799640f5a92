// Stand-in for Umeng social's UMSocialService: sharing answers cancel and sign-in answers failed (no social service here).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
    /** Umeng's status code for a share the user cancelled. */
    public static final int ST_CODE_ERROR_CANCEL = 40000;

    private SocializeConfig config = SocializeConfig.getSocializeConfig();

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
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, ST_CODE_ERROR_CANCEL, new SocializeEntity());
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
