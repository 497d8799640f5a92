/*
 * Loads and shows a BannerView from the com.qq.e ads library for one position of a JalvoRixBanner.
 * handleBanner accepts only a live Activity host and takes the app id and pos id from the mapping
 * for the banner's code id. If that mapping is absent or incomplete, it requests one, saves the
 * raw JSON and then continues. showBanner destroys the previous view, clears the container except
 * for the inner view, and loads a new view. That view's listener forwards ready, exposure, click,
 * close and no-ad events to the banner, AdTracker and ReportHelper. An exposure also reads swiper
 * settings that drive a delayed reload through banner.loadAd.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.jalvorix.ad.sdk.JalvoRixBanner;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.AdResponse;
import com.jalvorix.ad.sdk.api.bean.NameValue;
import com.jalvorix.ad.sdk.api.bean.mapping.AdInfo;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.log.report.ReportHelper;
import com.jalvorix.ad.sdk.third.BannerHandler;
import com.jalvorix.ad.sdk.util.CollectionUtil;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ZCLogger;
import com.jalvorix.ad.sdk.view.ZCAdInnerView;

import java.util.List;

public class GdtBanner extends BannerHandler {

	/**
	 * The view created by the latest showBanner; reset destroys it before the next one is
	 * assigned.
	 */
	private BannerView bannerView;
	

	@Override
	protected void handleBanner(final JalvoRixBanner banner, final int position) {
		final Context context = banner.getContext();
		// BannerView is built with an Activity, so any other Context type fails here for this
		// position with code 0.
		if(context instanceof Activity == false){
			banner.notifyFailure(position, 0, "只支持 Activity 宿主");
			return;
		}

		final Activity activity = (Activity) context;

		// When DeviceInfoUtils reports the Activity dead, the request ends without any callback to
		// the banner.
		if (DeviceInfoUtils.isActivityDead(activity))
			return;

		MappingResponse response = AdTracker.getMapping(banner.getContext(), position, banner.getConfiguration().getCodeId());

		// The mapping at hand is used only when the response and its AdInfo are non-null and both
		// ids are non-empty; anything else falls through to a mapping request.
		if(response != null && response.getAdInfo() != null && TextUtils.isEmpty(response.getAdInfo().getAppId()) == false && TextUtils.isEmpty(response.getAdInfo().getPosId()) == false){

			showBanner(activity, banner, position, response.getAdInfo().getAppId(), response.getAdInfo().getPosId(), banner.getConfiguration().getCodeId(),response.getAdInfo());

		}else{

			AdTracker.requestMapping(activity, position, banner.getConfiguration().getCodeId(), new APICallback<MappingResponse>() {

				@Override
				public void onSuccess(String rawJson, MappingResponse response) {
					super.onSuccess(rawJson, response);
					AdInfo gdtData = response.getAdInfo();
					if(gdtData != null && TextUtils.isEmpty(gdtData.getAppId()) == false && TextUtils.isEmpty(gdtData.getPosId()) == false){

						// The raw JSON is saved under the code id joined with the position, and
						// only after both ids were found non-empty.
						AdTracker.saveMapping(banner.getContext(), banner.getConfiguration().getCodeId() + position, rawJson);

						showBanner(activity, banner, position, gdtData.getAppId(), gdtData.getPosId(), banner.getConfiguration().getCodeId(), gdtData);
					}else{
						banner.notifyFailure(position, 0, "codeId mapping failed");
					}
				}

				@Override
				public void onFailure(int error, String msg) {
					banner.notifyFailure(position, error, msg);
				}

				@Override
				public void onComplete(MappingResponse result) {

				}
			});
		}
	}

	/**
	 * These fields belong to the handler rather than to one load, so values from an earlier
	 * exposure persist and are read later by the delayed Runnable.
	 */
	private boolean swiperLoop = false; // 轮播广告是否强制循环
	private boolean swiperActive = false; // 轮播配置是否激活
	private int swiperInterval; // 轮播间隔时间，单位 秒
	private void showBanner(final Activity activity, final JalvoRixBanner banner, final int position, final String appId, final String posId, final String codeId, final AdInfo gdtData) {
		try {
			reset();
			
			final ViewGroup container = banner.getContainer();
			//内部自定义view
			final ZCAdInnerView innerView = banner.getInnerView();
			removeStaleViews(container, innerView);

			bannerView = new BannerView(activity, ADSize.BANNER, appId, posId);
			bannerView.setRefresh(0);
			bannerView.setADListener(new AbstractBannerADListener() {

				@Override
				public void onNoAD(final AdError arg0) {
					ZCLogger.e("GdtBanner", "ErrorCode:" + arg0.getErrorCode() + "--ErrorMsg:" + arg0.getErrorMsg());
					banner.notifyFailure(position, arg0.getErrorCode(), arg0.getErrorMsg());
					ReportHelper.reportNoticeCallbackFail(activity, gdtData, 2);
				}

				@Override
				public void onADReceiv() {
					// Anything thrown by notifyAdReady, including an Error, is caught and printed
					// so it does not propagate into the ad library's callback.
					try {
						banner.notifyAdReady();
					} catch (final Exception e) {
						e.printStackTrace();
					} catch (final Error e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onADExposure() {
					if(innerView != null){

						// The inner view is re-added with wrap-content size only when it is not
						// already a child, so repeated exposures never add it twice.
						if (container.indexOfChild(innerView) < 0) {
							ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							container.addView(innerView, layoutParams);
						}
					}

					banner.reportShow(position, posId);

					AdTracker.reportExposure(activity, codeId, position);

					ReportHelper.reportNoticeCallback(activity, gdtData, 2);

					//轮播配置
					List<NameValue> item;
					AdResponse adResponse = banner.getAdResponse();
					if (adResponse != null && adResponse.getBanners() != null && !CollectionUtil.isEmpty(adResponse.getBanners().getEntries())) {
						item = adResponse.getBanners().getEntries();
						// Only the first entry named BANNER_SWIPER_SETTING with non-null settings
						// is applied; if none matches, the fields keep their earlier values.
						for (int i = 0; i < item.size(); i++) {
							NameValue nameValue = item.get(i);
							if (TextUtils.equals(nameValue.getName(), "BANNER_SWIPER_SETTING") && nameValue.toSettings() != null) {
								swiperInterval = nameValue.toSettings().getInterval();
								swiperLoop = nameValue.toSettings().getData();
								swiperActive = nameValue.toSettings().getEnabled();
								break;
							}
						}
					}
					if (innerView != null) {
						innerView.setAdInfo(codeId,swiperLoop,swiperInterval,"");
					}
					// Each exposure schedules at most one reload: an interval of 15 seconds posts
					// the Runnable with a 15000 ms delay, while 0 or a disabled setting posts
					// nothing.
					if (swiperInterval > 0 && swiperActive) {
						UIThread.getInstance().postDelayed(new Runnable() {
							@Override
							public void run() {
								// Both checks run again when the delay expires, since the ad may
								// have been closed or the Activity ended in the meantime.
								if (!swiperActive) return;
								if (DeviceInfoUtils.isActivityDead(activity))
									return;
								banner.loadAd();
							}
						}, swiperInterval * 1000);
					}

				}

				@Override
				public void onADClicked() {

					banner.reportClick(position, posId);

					ReportHelper.reportUserClick(activity, gdtData, 2);
				}

				@Override
				public void onADClosed() {
					// Clearing the flag makes a pending reload Runnable return without loading.
					swiperActive = false;
					banner.notifyClosed();
				}
			});
			container.addView(bannerView);
			bannerView.loadAD();
		} catch (final Exception e) {
			e.printStackTrace();

			banner.notifyFailure(position, 0, e.getMessage());
		} catch (final Error e) {
			e.printStackTrace();
			banner.notifyFailure(position, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
			ZCLogger.e("GdtBanner", "Error--e.getMessage():"+e.getMessage()+"--e.getClass().getSimpleName():"+e.getClass().getSimpleName());
		}
	}
	/**
	 * Removes every child except the inner view, walking from the last index down so lower indices
	 * stay valid after each removal. For example, children A, inner, B lose B at index 2, keep
	 * index 1 and lose A at index 0. With a null inner view, all children are removed.
	 */
	private void removeStaleViews(final ViewGroup container, final ZCAdInnerView innerView) {
		if (container.getChildCount() > 0) {
			for (int i = container.getChildCount() - 1; i >= 0; i--) {
				if (innerView != null) {
					if (i != container.indexOfChild(innerView)) {
						container.removeViewAt(i);
					}
				} else {
					container.removeViewAt(i);
				}
			}
		}
	}

	@Override
	public void reset() {
		// Only destroys the view; the field keeps its reference until showBanner assigns a new
		// one.
		if(bannerView != null){
			bannerView.destroy();
		}
	}
}
