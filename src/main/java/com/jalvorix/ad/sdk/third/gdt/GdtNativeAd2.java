/*
 * Wraps one GDT native ad data object as a JalvoRixNative, passing its title, text and images
 * through and turning view registration into exposure and click reports on that object. The static
 * createNatives builds the wrappers from the SDK's list. It either takes the positions listed in
 * adIndexList or wraps every entry, and each wrapper's position becomes its id. Each registration
 * reports exposure to the SDK, but the exposed flag lets the listener's onAdShow fire only once
 * per wrapper.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.jalvorix.ad.sdk.JalvoRixDownloadListener;
import com.jalvorix.ad.sdk.JalvoRixImage;
import com.jalvorix.ad.sdk.JalvoRixNative;
import com.jalvorix.ad.sdk.JalvoRixNativeInteractionListener;
import com.jalvorix.ad.sdk.third.UrlImage;
import com.jalvorix.ad.sdk.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd2 implements JalvoRixNative {
  private NativeADDataRef adData;
  /**
   * Set on the first registration that has a listener, so onAdShow is not repeated even though
   * onExposured runs on every registration.
   */
  private boolean exposed = false;
  /**
   * Position of the ad in the SDK's list, returned as the id.
   */
  private int index;

  public GdtNativeAd2(NativeADDataRef data, int index) {
    this.adData = data;
    this.index = index;
  }

  @Override
  public String getTitle() {
    return adData.getTitle();
  }

  @Override
  public String getDescription() {
    return adData.getDesc();
  }

  @Override
  public JalvoRixImage getIcon() {
    return UrlImage.create(adData.getIconUrl());
  }

  @Override
  public List<JalvoRixImage> getImageList() {
    // Falls back to the single image URL when the list is null or empty. The same fallback runs if
    // getImgList throws an Exception or Error, so the caller always gets a list back. For example,
    // a null list with an image URL "u" gives ["u"], and with no URL it gives an empty list.
    List<String> imgs = null;
    try {
      imgs = adData.getImgList();

      if (null == imgs) {
        imgs = new ArrayList<>();
      }
      if (imgs.isEmpty()
              && !TextUtils.isEmpty(adData.getImgUrl())) {
        imgs.add(adData.getImgUrl());
      }

    } catch (Exception e) {
      e.printStackTrace();
      if (null == imgs) {
        imgs = new ArrayList<>();
      }
      if (imgs.isEmpty()
              && !TextUtils.isEmpty(adData.getImgUrl())) {
        imgs.add(adData.getImgUrl());
      }
    }catch (Error e) {
      e.printStackTrace();
      if (null == imgs) {
        imgs = new ArrayList<>();
      }
      if (imgs.isEmpty()
              && !TextUtils.isEmpty(adData.getImgUrl())) {
        imgs.add(adData.getImgUrl());
      }
    }

    return UrlImage.createList(imgs);
  }

  @Override
  public int getId() {
    return index;
  }

  @Override
  public int getInteractionType() {
    if (adData.isAPP()) {
      return 4;
    }

    return 2;
  }

  @Override
  public int getImageMode() {
    // Pattern type 1 maps to 3, type 3 maps to 4, and any other type maps to 0.
    if (adData.getAdPatternType() == 1) {
      return 3;
    }

    if (adData.getAdPatternType() == 3) {
      return 4;
    }

    return 0;
  }


  @Override
  public void registerViewForInteraction(@NonNull final ViewGroup containerView, final  JalvoRixNativeInteractionListener interactionListener) {
    // Passing null click views leaves the container as the only clickable view.
    registerViewForInteraction(containerView, null,  interactionListener);
  }

  @Override
  public void registerViewForInteraction(@NonNull final ViewGroup containerView, @Nullable List<View> clickViews, final JalvoRixNativeInteractionListener interactionListener) {
    // If the first call has a null listener, exposed stays false, so a later call with a listener
    // still fires onAdShow.
    if(null!=interactionListener&&!exposed){
      exposed = true;
      interactionListener.onAdShow(this);
    }
    adData.onExposured(containerView);
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click goes to the SDK before the listener hears of it, with v being the view
        // actually clicked.
        adData.onClicked(v);

        if (interactionListener != null) {
          interactionListener.onAdClicked(v, GdtNativeAd2.this);
        }
      }
    };
    // This replaces any click listener already set on the container or on the click views.
    containerView.setOnClickListener(clickListener);
    if (clickViews != null) {
      for (View clickView : clickViews) {
        clickView.setOnClickListener(clickListener);
      }
    }
  }

  /**
   * Returns null, not an empty list, when there are no ads. adCount limits only the indexed path.
   * For example, adIndexList ["2","0"] with adCount 1 gives one wrapper for adList.get(2) with id
   * 2.
   */
  public static List<JalvoRixNative> createNatives(List<NativeADDataRef> adList, List<String> adIndexList, int adCount) {
    if (null == adList || adList.isEmpty()) {
      return null;
    }

    List<JalvoRixNative> nativeList = new ArrayList<>();
    int index;

    try {
      if (!CollectionUtil.isEmpty(adIndexList)) {
        for (int i = 0; i < adIndexList.size() && i < adCount; i++) {
          index = Integer.parseInt(adIndexList.get(i));
          nativeList.add(new GdtNativeAd2(adList.get(index), index));
        }
      } else {

        for (int i = 0; i < adList.size(); i++) {
          nativeList.add(new GdtNativeAd2(adList.get(i), i));
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return nativeList;
  }

  @Override
  public String getSource() {
    return "GDT";
  }

  @Override
  public void setDownloadListener(final JalvoRixDownloadListener downloadListener) {

  }

  @Override
  public String getVideoUrl() {
    return "";
  }
}
