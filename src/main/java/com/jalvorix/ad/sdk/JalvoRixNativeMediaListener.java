/*
 * Callbacks for native media ads: load with a player controller, video start and end, and download
 * click.
 */
package com.jalvorix.ad.sdk;

public interface JalvoRixNativeMediaListener extends AdEventListener {

    /**
     * 视频图片资源回调
     *播放器控制器
     * @param controller
     */
    void onADLoad(JalvoRixNativeMediaController controller);

    /**
     * 视频播放开始
     */
    void onVideoStart();

    /**
     * 视频播放结束
     */
    void onVideoEnd();


    void onDownloadClick();
}
