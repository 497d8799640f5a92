/*
 * Getters for a native ad's title, source, description, ID, interaction type, icon, images, image
 * mode and video URL. It also lets a caller register an ad layout, with or without a list of click
 * views, for interaction callbacks, and set a download listener.
 */
package com.jalvorix.ad.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface JalvoRixNative {

    String getTitle();

    String getSource();

    String getDescription();

    int getId();

    int getInteractionType();

    JalvoRixImage getIcon();

    List<JalvoRixImage> getImageList();

    int getImageMode();

    String getVideoUrl();

    void registerViewForInteraction(@NonNull ViewGroup viewGroup, @Nullable List<View> clickViews, JalvoRixNativeInteractionListener listener);

    void registerViewForInteraction(@NonNull final ViewGroup adLayout, JalvoRixNativeInteractionListener listener);

    void setDownloadListener(JalvoRixDownloadListener downloadListener);
}
