/*
 * Loads a UnifiedBannerView from the com.qq.e ads library into the container of a JalvoRixBanner
 * for one position. handleBanner accepts only a live Activity and resolves the app id and pos id
 * from the code id mapping, fetching and saving the mapping when it is missing or incomplete.
 * showBanner destroys the previous view, clears the container down to the inner view, sizes the
 * new view from the accepted width and height when both are set, and loads it. The listener passes
 * ready, exposure, click, close and no-ad events to the banner and the reporting calls. On
 * exposure it reads swiper settings that drive a delayed reload.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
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

public class GdtUnifiedBanner extends BannerHandler {

	/**
	 * Holds the latest banner view; reset destroys it before showBanner creates the next one.
	 */
	private UnifiedBannerView unifiedBanner; 
	/**
	 * Tag for this class's ZCLogger error lines.
	 */
	private static final String logTag = "d";

	@Override
	protected void handleBanner(final JalvoRixBanner banner, final int position) {
		final Context context = banner.getContext();
		// UnifiedBannerView takes an Activity, so any other host Context fails at once with code
		// 0.
		if(context instanceof Activity == false){
			banner.notifyFailure(position, 0, "只支持 Activity 宿主");
			return;
		}

		final Activity activity = (Activity) context;

		// A dead Activity ends the request here without any callback to the banner.
		if (DeviceInfoUtils.isActivityDead(activity))
			return;

		MappingResponse response = AdTracker.getMapping(banner.getContext(), position, banner.getConfiguration().getCodeId());

		// The mapping is used only with a non-null AdInfo and non-empty app id and pos id;
		// otherwise a request is made.
		if(response != null && response.getAdInfo() != null && TextUtils.isEmpty(response.getAdInfo().getAppId()) == false && TextUtils.isEmpty(response.getAdInfo().getPosId()) == false){

			showBanner(activity, banner, position, response.getAdInfo().getAppId(), response.getAdInfo().getPosId(), banner.getConfiguration().getCodeId(),response.getAdInfo());

		}else{

			AdTracker.requestMapping(activity, position, banner.getConfiguration().getCodeId(), new APICallback<MappingResponse>() {

				@Override
				public void onSuccess(String rawJson, MappingResponse response) {
					super.onSuccess(rawJson, response);
					AdInfo gdtData = response.getAdInfo();
					if(gdtData != null && TextUtils.isEmpty(gdtData.getAppId()) == false && TextUtils.isEmpty(gdtData.getPosId()) == false){

						// Saved under the code id joined with the position, only after both ids
						// are checked.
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
	 * Kept on the handler and read by the delayed Runnable; reset does not clear them, so they
	 * carry over between showBanner calls.
	 */
	private boolean swiperLoop = false; // 轮播广告是否强制循环
	private boolean swiperActive = false; // 轮播配置是否激活
	private int swiperInterval; // 轮播间隔时间，单位 秒

	private void showBanner(final Activity activity, final JalvoRixBanner banner, final int position, final String appId, final String posId, final String codeId, final AdInfo gdtData) {
		try {
			// Destroys the earlier banner view before a new one is built.
			reset();

			final ViewGroup container = banner.getContainer();
			//内部自定义view
			final ZCAdInnerView innerView = banner.getInnerView();
			removeStaleViews(container, innerView);

			UnifiedBannerADListener listener = new UnifiedBannerADListener() {

			     public void onADReceive() {
						// Anything notifyAdReady throws, Error included, is printed and kept out
						// of the library callback.
						try {
    						banner.notifyAdReady();
    					} catch (final Exception e) {
    						e.printStackTrace();
    					} catch (final Error e) {
    						e.printStackTrace();
    					}
			     }

			     public void onADExposure() {
			    	 if(innerView != null){
							// Re-adds the inner view with wrap-content size only when it is
							// missing, so repeated exposures never duplicate it.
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
						for (int i = 0; i < item.size(); i++) {
							NameValue nameValue = item.get(i);
							// The first BANNER_SWIPER_SETTING entry with non-null settings wins;
							// without one, earlier values stay.
							if (TextUtils.equals(nameValue.getName(), "BANNER_SWIPER_SETTING") && nameValue.toSettings() != null) {
								swiperInterval = nameValue.toSettings().getInterval();
								swiperLoop = nameValue.toSettings().getData();
								swiperActive = nameValue.toSettings().getEnabled();
								break;
							}
						}
					}
					if (innerView != null) {
						innerView.setAdInfo(codeId,swiperLoop,swiperInterval, "");
					}
					// An interval of 20 seconds posts the reload after 20000 ms; a zero interval
					// or disabled setting posts nothing.
					if (swiperInterval > 0 && swiperActive) {
						UIThread.getInstance().postDelayed(new Runnable() {
							@Override
							public void run() {
								// Rechecked after the delay because a close or a dead Activity may
								// have occurred since posting.
								if (!swiperActive) return;
								if (DeviceInfoUtils.isActivityDead(activity))
									return;
								banner.loadAd();
							}
						}, swiperInterval * 1000);
					}

			     }

			     public void onADClosed() {
			    	 // Clearing the flag cancels the effect of any pending reload Runnable.
			    	 swiperActive = false;
			    	 banner.notifyClosed();
			     }

			     public void onADClicked() {
			    	 banner.reportClick(position, posId);
						
						ReportHelper.reportUserClick(activity, gdtData, 2);
			     }

				// Leave-application and overlay events are received but not acted on.
				public void onADLeftApplication() {
				}
 
			     public void onADOpenOverlay() {
			     }

			     public void onADCloseOverlay() {
			     }

			     public void onNoAD(AdError arg0) {
						ZCLogger.e(logTag, "ErrorCode:" + arg0.getErrorCode() + "--ErrorMsg:" + arg0.getErrorMsg());
						banner.notifyFailure(position, arg0.getErrorCode(), arg0.getErrorMsg());
						ReportHelper.reportNoticeCallbackFail(activity, gdtData, 2);
			     }
			 };

			unifiedBanner = new UnifiedBannerView(activity, appId, posId, listener);
			//设置广告宽高
			int acceptedWidth = banner.getConfiguration().getImgAcceptedWidth();
			int acceptedHeight = banner.getConfiguration().getImgAcceptedHeight();
			// An explicit size is used only when both accepted values are positive, e.g. 600 by
			// 100 pixels; otherwise the container's default layout params apply.
			if(acceptedWidth >0 && acceptedHeight>0){
				container.addView(unifiedBanner,new ViewGroup.LayoutParams(acceptedWidth, acceptedHeight));
			}else{
				container.addView(unifiedBanner);
			}
			// Refresh and loading start only after the view is in the container.
			unifiedBanner.setRefresh(0);
		    unifiedBanner.loadAD();
		} catch (final Exception e) {
			e.printStackTrace();
			
			banner.notifyFailure(position, 0, e.getMessage());
		} catch (final Error e) {
			e.printStackTrace();
			// When getMessage is null, the failure text reads like null:NoClassDefFoundError.
			banner.notifyFailure(position, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
			ZCLogger.e(logTag, "Error--e.getMessage():"+e.getMessage()+"--e.getClass().getSimpleName():"+e.getClass().getSimpleName());
		}
	}
	/**
	 * Walks children from the last index down so removals do not shift those still to visit,
	 * re-reading the inner view's index each time; children A, inner, B end as inner alone, and a
	 * null inner view clears everything.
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
		// Only destroys the view; the field keeps the reference until showBanner replaces it.
		if(unifiedBanner != null){
			unifiedBanner.destroy();
		}
	}
}
