/*
 * Describes one advanced native ad: its text and media fields, its lifecycle calls, and
 * registerViewForInteraction, which hands the ad a listener for click, show and error callbacks.
 * Wrappers in this package implement it to intercept those callbacks.
 */
package com.jalvorix.ad.sdk.log.advanced;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.ZCNativeInteractionAdvancedListener;

import java.util.List;

public interface JalvoRixNativeAdvanced {
    String getTitle();
    String getDesc();
    String getSource();
    String getIconUrl();
    List<String> getImageList();
    /**
     * ClickShowReporterListener passes this value to detailed reporters as the item id.
     */
    int getId();

    int getInteractionType();

    int getImageMode();

    void resume();

    void destroy();

    ViewGroup getOriginalView();

    /**
     * 获取视频地址
     */
    String getVideoUrl();

    void registerViewForInteraction(@NonNull ViewGroup container, @Nullable View clickView, ZCNativeInteractionAdvancedListener listener);

}
