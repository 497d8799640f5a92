/*
 * Requests a carousel ad for one slot of a lunbo and, once data arrives, fills the lunbo's
 * container with a WinaCarouselView. The loader's success callback records the load time, empties
 * the container and builds the carousel only when the ad response carries a show config whose
 * delay equals 7. Any other case reports failure for the same index with code 0. Loader errors and
 * exceptions thrown while setting up or starting the load are also reported through notifyFailure,
 * so each path ends in either a shown view or a failure call.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.JalvoRixLunBo;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.AdResponse;
import com.jalvorix.ad.sdk.api.bean.ShowConfig;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.api.bean.wina.WinaAdInfo;
import com.jalvorix.ad.sdk.third.LunboHandler;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.List;

public class WiNaCarouselAd extends LunboHandler {

	private static final String logTag = "";

	/**
	 * Set from the show config title; overwritten by each load that reaches the carousel branch.
	 */
	private String templateRatio;

	@Override
	protected void handleLunbo(final JalvoRixLunBo lunbo, final int index) {
		try {

			CarouselLoader carouselLoader = new CarouselLoader(lunbo.getContext(), index, lunbo.getConfiguration().getCodeId());
			carouselLoader.setListener(new CarouselListener() {

				@Override
				public void onLoaded(List<NativeAdData> nativeAdDataList, WinaAdInfo winaAdInfo) {
					AdTracker.recordLoadTime(lunbo.getContext(), lunbo.getConfiguration().getCodeId(), System.currentTimeMillis());

					ViewGroup viewGroup = lunbo.getContainer();
					// Cleared before the template check, so both failure branches leave the
					// container empty.
					viewGroup.removeAllViews();
					AdResponse adResponse = lunbo.getAdResponse();
					if (adResponse != null && adResponse.getShowConfig() != null) {
						ShowConfig showConfig = adResponse.getShowConfig();

						// Only a delay of exactly 7 builds the carousel; any other value is
						// handled like a missing show config.
						if (showConfig.getDelay() == 7) {
							templateRatio = showConfig.getTitle();
							// A title such as "16:9" is passed through as given, while a null or
							// empty title falls back to "3:2".
							WinaCarouselView carouselView = new WinaCarouselView(lunbo.getContext(),
									nativeAdDataList,
									TextUtils.isEmpty(templateRatio) ? "3:2"
											: templateRatio, winaAdInfo,
									lunbo.getConfiguration(), index);

							carouselView.setListener(new WinaCarouselListener() {

								@Override
								public void onShow() {
									lunbo.notifyAdShown();
								}

								@Override
								public void onClick(String adDestUrl) {

								}

								@Override
								public void onClose() {
									// Removes only this carousel view, leaving any other children
									// of the container in place.
									viewGroup.removeView(carouselView);
								}
							});

							viewGroup.addView(carouselView);
						} else {
							ZCLogger.e(logTag, "ErrorCode:" + 0
									+ "--ErrorMsg:" + "轮播模板为null");
							lunbo.notifyFailure(index, 0, "");
						}
					} else {
						ZCLogger.e(logTag, "ErrorCode:" + 0
								+ "--ErrorMsg:" + "轮播模板为null");
						lunbo.notifyFailure(index, 0, "");
					}

				}

				@Override
				public void onError(int errCode, String errMsg) {
					ZCLogger.e(logTag, "ErrorCode:" + errCode
							+ "--ErrorMsg:" + errMsg);
					lunbo.notifyFailure(index, errCode, errMsg);
				}
			});
			// The listener is attached before load() so that no callback is missed.
			carouselLoader.load();

		} catch (Exception e) {
			e.printStackTrace();
			// The exception message can be null, and it is passed on unchanged.
			lunbo.notifyFailure(index, 0, e.getMessage());
		}
	}

}
