// Stand-in for Umeng social's WeChat handler UMWXHandler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public UMWXHandler(Context context, String appId) {
        super(context, "com.tencent.mm");
    }

    public void setTitle(String title) {
    }

    public void setToCircle(boolean toCircle) {
    }
}
