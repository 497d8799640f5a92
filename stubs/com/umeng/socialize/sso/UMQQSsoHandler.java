// Stand-in for Umeng social's QQ sign-on handler UMQQSsoHandler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, "com.tencent.mobileqq");
    }
}
