package com.jalvorix.ad.sdk;

import java.util.List;

/**
 * Receives loaded video ads as a list of JalvoRixNativeVideo entries.
 */
public interface JalvoRixVideoListener extends AdEventListener {

    /**
     * 视频图片资源回调
     *
     * @param videoEntities
     */
    void onVideoLoad(List<JalvoRixNativeVideo> videoEntities);
}
