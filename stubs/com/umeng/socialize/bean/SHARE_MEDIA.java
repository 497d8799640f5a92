// Stand-in for Umeng social's SHARE_MEDIA: the platforms the code names; toString gives the lower-case platform key.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT, RENREN, DOUBAN, SMS;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
