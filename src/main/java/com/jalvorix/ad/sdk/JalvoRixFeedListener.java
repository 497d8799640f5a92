package com.jalvorix.ad.sdk;

import java.util.List;

/**
 * 信息流广告
 */
public interface JalvoRixFeedListener extends AdEventListener {
    /**
     * 信息流广告加载完成
     *
     * @param ads -
     */
    void onFeedLoad(List<JalvoRixNative> ads);
}
