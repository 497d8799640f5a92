// Stand-in for Umeng social's SocializeConfig: one global config; no SSO flow is ever started, so no handler waits for a result.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private static final SocializeConfig GLOBAL = new SocializeConfig();

    public static SocializeConfig getSocializeConfig() {
        return GLOBAL;
    }

    public void supportAppPlatform(Context context, SHARE_MEDIA platform, String descriptor, boolean support) {
    }

    public void enableSIMCheck(boolean check) {
    }

    public void setShareSms(boolean share) {
    }

    public void setPlatforms(SHARE_MEDIA... platforms) {
    }

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
