/*
 * Adapts one NativeAdData record to JalvoRixNativeAdvanced. Title, description, video and icon
 * come straight from the record or the constructor, while the image list, image mode and
 * interaction type are derived from the record. registerViewForInteraction stores the listener,
 * reports the impression once per instance, and makes the call-to-action view open the ad target
 * and report a click on every tap. Each URL in the record's impression or click list is passed to
 * AdTracker. wrapAds builds one adapter per record, and all of them share the same adType and icon
 * URL.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvorix.ad.sdk.ZCNativeInteractionAdvancedListener;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.log.advanced.JalvoRixNativeAdvanced;
import com.jalvorix.ad.sdk.util.AdIntents;

import java.util.ArrayList;
import java.util.List;

public class WinaNativeAd implements JalvoRixNativeAdvanced {

  private Context context;
  private NativeAdData adBean;
  private int adType;
  private String iconUrl;
  /**
   * Set by the first notifyShown, so later registrations do not report the impression again.
   */
  private boolean shown = false;
  private ZCNativeInteractionAdvancedListener listener;
  /**
   * Created by the first getOriginalView call and reused after that.
   */
  private FrameLayout container;

  public WinaNativeAd(Context context, NativeAdData adBean, int adType, String iconUrl) {
    this.context = context;
    this.adBean = adBean;
    this.adType = adType;
    this.iconUrl = iconUrl;
  }

  @Override
  public String getTitle() {
    return adBean.getTitle();
  }

  @Override
  public String getDesc() {
    return adBean.getDesc();
  }

  @Override
  public String getIconUrl() {

    try {
      return iconUrl;
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Error e) {
      e.printStackTrace();
    }
    return "";
  }

  @Override
  public List<String> getImageList() {
    return collectImages();
  }

  /**
   * The list of image URLs comes first, and the single imageUrl is used only when that list is
   * null or empty. So [a, b] plus c gives [a, b], and null plus c gives [c]. A new list is built
   * on each call.
   */
  private List<String> collectImages() {
    List<String> result = new ArrayList<>();
    if (adBean.getImageUrls() != null) {
      result.addAll(adBean.getImageUrls());
    }
    if (result.isEmpty() && !TextUtils.isEmpty(adBean.getImageUrl())) {
      result.add(adBean.getImageUrl());
    }
    return result;
  }

  @Override
  public int getInteractionType() {
    int i = adBean.getInteractionType();
    // Maps the record's value: 1 becomes 2, 2 becomes 4, and 0 or any other value becomes -1.
    switch (i) {
      case 1:
        return 2;
      case 2:
        return 4;
      case 0:
      default:
        return -1;
    }
  }

  @Override
  public String getSource() {
    return "示例广告";
  }

  @Override
  public int getId() {
    return -1;
  }

  @Override
  public int getImageMode() {
    // A video URL takes precedence over any images.
    if (!TextUtils.isEmpty(this.getVideoUrl())) {
      // 视频广告
      return 3;
    }

    List<String> lstImgUrls = collectImages();
    int imgSize = lstImgUrls == null ? 0 : lstImgUrls.size();
    // One image gives 1, two or more give 2, and none gives 0.
    if (imgSize == 1) {
      // 单图广告
      return 1;
    } else if (imgSize > 1) {
      // 多图广告
      return 2;
    } else {
      return 0;
    }
  }

  @Override
  public void resume() {

  }

  @Override
  public void destroy() {

  }

  @Override
  public ViewGroup getOriginalView() {
    if (container == null) {
      container = new FrameLayout(context);
    }
    return container;
  }

  @Override
  public String getVideoUrl() {
    return adBean.getVideoUrl();
  }

  @Override
  public void registerViewForInteraction(@NonNull ViewGroup mainLayout, @Nullable View ctaButton,
                                         ZCNativeInteractionAdvancedListener listener) {

    // Stored before notifyShown so that the first onAdShow goes to this listener.
    this.listener = listener;

    notifyShown();

    // Only the call-to-action view gets a click handler, and mainLayout is left unchanged. Every
    // tap opens the target and reports the click, because clicks have no once-only guard.
    if (ctaButton != null) {
      ctaButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AdIntents.openAdTarget(context, adBean.getClickUrl(), adBean.getTitle(), adBean.getDeepLinkUrl(),
                  adBean.getPackageName(), adType);
          notifyClicked();
        }
      });
    }
  }

  private void notifyShown() {
    if (shown) {
      return;
    }
    shown = true;
    if (listener != null) {
      listener.onAdShow(this);
    }

    // 曝光上报
    reportUrls(adBean.getImpressionUrls());
  }

  private void notifyClicked() {
    if (listener != null) {
      listener.onAdClicked(this);
    }

    // 点击上报
    reportUrls(adBean.getClickUrls());
  }

  private void reportUrls(List<String> urls) {
    // A null list reports nothing; otherwise the URLs are tracked in list order.
    if (urls == null) return;
    for (String url : urls) {
      AdTracker.track(context, url);
    }
  }

  public static List<JalvoRixNativeAdvanced> wrapAds(Context context, List<NativeAdData> nativeAdDatas,
                                                    int adType, String iconUrl) {
    // Returns null, not an empty list, when there is nothing to wrap, so callers must check for
    // null.
    if (nativeAdDatas == null || nativeAdDatas.isEmpty()) {
      return null;
    }

    List<JalvoRixNativeAdvanced> lstNativeAd = new ArrayList<>();
    for (NativeAdData adData : nativeAdDatas) {
      WinaNativeAd winaNativeAd = new WinaNativeAd(context, adData, adType, iconUrl);
      lstNativeAd.add(winaNativeAd);
    }

    return lstNativeAd;
  }

}
