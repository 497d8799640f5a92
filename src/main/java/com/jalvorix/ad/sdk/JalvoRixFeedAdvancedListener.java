package com.jalvorix.ad.sdk;

import com.jalvorix.ad.sdk.log.advanced.JalvoRixNativeAdvanced;

import java.util.List;

public interface JalvoRixFeedAdvancedListener extends AdEventListener {
    /**
     * 高级信息流广告加载完成
     *
     * @param ads -
     */
    void onFeedLoad(List<JalvoRixNativeAdvanced> ads);
}
