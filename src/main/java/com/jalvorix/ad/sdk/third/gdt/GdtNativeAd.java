/*
 * Adapts one NativeUnifiedADData item from the com.qq.e SDK to JalvoRixNativeAdvanced, exposing
 * its text, images and interaction kind. The caller places getOriginalView's container as the
 * first child of its own layout, then calls registerViewForInteraction. That call binds the data
 * and relays exposure, click and error events. createAds wraps a whole batch.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.jalvorix.ad.sdk.ZCNativeInteractionAdvancedListener;
import com.jalvorix.ad.sdk.log.advanced.JalvoRixNativeAdvanced;
import com.jalvorix.ad.sdk.util.CollectionUtil;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd implements JalvoRixNativeAdvanced {

	private static final String TAG = "a";

	private NativeUnifiedADData nativeAd;

	private NativeAdContainer adContainer;

	private Context context;

	private boolean exposed = false;

	// 广告在列表中的下标
	private int position;

	/**
	 * position becomes the ad's id. It is the list index for unfiltered batches, or the parsed
	 * index value when createAds selects by index.
	 */
	public GdtNativeAd(Context context, NativeUnifiedADData nativeAd, int position) {
		this.nativeAd = nativeAd;
		this.position = position;
		this.context = context;
	}

	@Override
	public String getTitle() {
		return nativeAd.getTitle();
	}

	@Override
	public String getDesc() {
		return nativeAd.getDesc();
	}

	@Override
	public String getIconUrl() {
		// Any Exception or Error from the SDK is printed and swallowed, leaving the empty string
		// as the result.
		String icon = "";
		try {
			icon = nativeAd.getIconUrl();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return icon;
	}

	@Override
	public List<String> getImageList() {
		List<String> imageList = null;
		try {
			imageList = nativeAd.getImgList();
			// A null list becomes an empty one, and an empty list then takes the single image URL,
			// so a one-image ad yields a one-element list.
			if (imageList == null) {
				imageList = new ArrayList<>();
			}

			if (imageList.isEmpty() && !TextUtils.isEmpty(nativeAd.getImgUrl())) {
				imageList.add(nativeAd.getImgUrl());
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (imageList == null) {
				imageList = new ArrayList<>();
			}

			if (imageList.isEmpty() && !TextUtils.isEmpty(nativeAd.getImgUrl())) {
				imageList.add(nativeAd.getImgUrl());
			}
		} catch (Error e) {
			e.printStackTrace();
			if (imageList == null) {
				imageList = new ArrayList<>();
			}

			if (imageList.isEmpty() && !TextUtils.isEmpty(nativeAd.getImgUrl())) {
				imageList.add(nativeAd.getImgUrl());
			}
		}


		return imageList;
	}

	@Override
	public int getId() {
		return this.position;
	}

	@Override
	public String getSource() {
		return "GDT";
	}

	@Override
	public int getInteractionType() {
		if (nativeAd.isAppAd()) {
			return 4;
		}
		return 2;
	}

	@Override
	public int getImageMode() {
		// Maps pattern codes to image modes: 1 and 4 give 1, 3 gives 2, 2 gives 3, and any other
		// code gives 0. getAdPatternType is called once per branch tested, so code 2 costs four
		// calls.
		if (nativeAd.getAdPatternType() == 1) {
			return 1;
		} else if (nativeAd.getAdPatternType() == 3) {
			return 2;
		} else if (nativeAd.getAdPatternType() == 4) {
			return 1;
		} else if (nativeAd.getAdPatternType() == 2) {
			return 3;
		}
		return 0;
	}

	@Override
	public String getVideoUrl() {
		return "";
	}

	@Override
	public void resume() {
		nativeAd.resume();
	}

	@Override
	public void destroy() {
		nativeAd.destroy();
	}

	@Override
	public ViewGroup getOriginalView() {
		if (adContainer == null) {
			adContainer = new NativeAdContainer(context);
		}

		return adContainer;
	}

	@Override
	public void registerViewForInteraction(@NonNull ViewGroup container, @Nullable View clickView, final ZCNativeInteractionAdvancedListener adListener) {

		// Only the container's first child is examined. It must exist and be a NativeAdContainer,
		// such as the one from getOriginalView. Otherwise the listener gets code 0 and nothing is
		// bound.
		View view = container.getChildAt(0);
		if (view == null) {
			if (adListener != null) {
				adListener.onADError(0, "container需要调用addView()");
			}
			return;
		}

		if (!(view instanceof NativeAdContainer)) {
			if (adListener != null) {
				adListener.onADError(0, "OriginalView实例化错误");
			}
			return;
		}

		List<View> listClickViews = new ArrayList<>();
		listClickViews.add(clickView);
		nativeAd.bindAdToView(container.getContext(), (NativeAdContainer) view, null, listClickViews);
		// The event listener is set after binding. Each event is forwarded only when adListener is
		// non-null, and exposure and click pass this wrapper.
		nativeAd.setNativeAdEventListener(new NativeADEventListener() {
			@Override
			public void onADExposed() {
				if (adListener != null) {
					adListener.onAdShow(GdtNativeAd.this);
				}
			}

			@Override
			public void onADStatusChanged() {
			}

			@Override
			public void onADError(AdError error) {
				ZCLogger.e(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
				if (adListener != null) {
					adListener.onADError(error.getErrorCode(), error.getErrorMsg());
				}
			}

			@Override
			public void onADClicked() {
				if (adListener != null) {
					adListener.onAdClicked(GdtNativeAd.this);
				}
			}
		});
	}


	/**
	 * A null or empty batch returns null. Without index strings, every item is wrapped with its
	 * position as id. With them, at most feedNum entries are parsed as indexes. For example,
	 * ["2","0"] with feedNum 1 yields one ad wrapping item 2, id 2.
	 */
	public static List<JalvoRixNativeAdvanced> createAds(Context context, List<NativeUnifiedADData> nativeAds, List<String> nativeIndex, int feedNum) {
		if (nativeAds == null || nativeAds.isEmpty()) {
			return null;
		}
		List<JalvoRixNativeAdvanced> ads = new ArrayList<>();
		try {
			if (CollectionUtil.isEmpty(nativeIndex)) {
				for (int i = 0; i < nativeAds.size(); i++) {
					ads.add(new GdtNativeAd(context, nativeAds.get(i), i));
				}
			} else {
				for (int i = 0; i < nativeIndex.size() && i < feedNum; i++) {
					int index = Integer.parseInt(nativeIndex.get(i));
					ads.add(new GdtNativeAd(context, nativeAds.get(index), index));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ads;
	}
}
