package com.jalvorix.ad.sdk;

import android.content.Context;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;

/**
 * One native video ad entry from the list passed to JalvoRixVideoListener.onVideoLoad; string
 * getters return URLs or text for custom layouts.
 */
public interface JalvoRixNativeVideo {

    /**
     * 获取NativeResponse 用于渲染baidu广告
     */
    NativeResponse getNativeResponse();

    /**
     * 获取标题
     */
    String getTitle();

    /**
     * 获取描述
     */
    String getDescription();

    /**
     * 品牌Logo
     * 图片地址，可以通过http请求获取
     */
    String getIconUrl();

    /**
     * 大图片
     */
    String getImageUrl();

    /**
     * 获取营销logo
     */
    String getAdLogoUrl();

    /**
     * 获取"广告"字样logo地址
     */
    String getAdTxtLogoUrl();


    int getInteractionType();

    /**
     * 绑定视频区域
     *
     * @param view 视频区域View
     */
    void render(View view);

    void handleClick(View v);

    /**
     * Returns the view that plays this ad's video inside the given context.
     */
    IJalvoRixNativeVideoView getVideoView(Context activity);
}
