/*
 * Loads native ads from the com.qq.e ads library for one position of a JalvoRixFeed and delivers
 * them as GdtNativeAd2 objects. handleFeed resolves the app id and pos id from the code id
 * mapping, requesting and saving it when absent or incomplete, then calls loadNativeAds.
 * loadNativeAds clamps the ad count, checks the feed's url entries for a ratio setting at this
 * position, scales the load count and starts the load. The ratioMatched field carries that
 * decision to onADLoaded. On a match, onADLoaded uploads the ads built by buildAdArray and waits
 * for the server's items; otherwise it delivers first and uploads afterwards.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.jalvorix.ad.sdk.JalvoRixFeed;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.AdResponse;
import com.jalvorix.ad.sdk.api.bean.feed.FeedResponse;
import com.jalvorix.ad.sdk.api.bean.mapping.AdInfo;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.log.report.ApiReportTracker;
import com.jalvorix.ad.sdk.log.report.ReportHelper;
import com.jalvorix.ad.sdk.third.FeedHandler;
import com.jalvorix.ad.sdk.util.CollectionUtil;
import com.jalvorix.ad.sdk.util.ZCLogger;
import com.jalvorix.ad.sdk.util.json.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GdtFeed extends FeedHandler {

	/**
	 * Set by loadNativeAds before loadAD starts and read later in onADLoaded; it lives on the
	 * handler, not on a single load.
	 */
	private boolean ratioMatched;
	
	@Override
	protected void handleFeed(final JalvoRixFeed feed, final int position) {
		
		MappingResponse response = AdTracker.getMapping(feed.getContext(), position, feed.getConfiguration().getCodeId());
		// A mapping is used only when its AdInfo is present and both ids are non-empty; otherwise
		// one is requested from the server.
		if(response != null && response.getAdInfo() != null && TextUtils.isEmpty(response.getAdInfo().getAppId()) == false && TextUtils.isEmpty(response.getAdInfo().getPosId()) == false){
			
			loadNativeAds(feed, position, response.getAdInfo().getAppId(), response.getAdInfo().getPosId(), feed.getConfiguration().getCodeId(),response.getAdInfo());
			
		}else{
			
			AdTracker.requestMapping(feed.getContext(), position, feed.getConfiguration().getCodeId(), new APICallback<MappingResponse>() {

				@Override
				public void onSuccess(String rawJson, MappingResponse response) {
					super.onSuccess(rawJson, response);
					AdInfo gdtData = response.getAdInfo();
					if(gdtData != null && TextUtils.isEmpty(gdtData.getAppId()) == false && TextUtils.isEmpty(gdtData.getPosId()) == false){

						// Saves the raw JSON under the code id joined with the position, only once
						// both ids are confirmed non-empty.
						AdTracker.saveMapping(feed.getContext(), feed.getConfiguration().getCodeId() + position, rawJson);

						loadNativeAds(feed, position, gdtData.getAppId(), gdtData.getPosId(), feed.getConfiguration().getCodeId(),gdtData);
					}else{
						feed.notifyFailure(position, 0, "codeId mapping failed");
					}
				}

				@Override
				public void onFailure(int error, String msg) {
					feed.notifyFailure(position, error, msg);
				}

				@Override
				public void onComplete(MappingResponse result) {

				}
			});
		}
	}

	
	private void loadNativeAds(final JalvoRixFeed feed, final int position, final String appId, final String posId,final String codeId,final AdInfo gdtData) {
		try {
			// Keeps the configured count between 1 and 10: 0 or a negative value becomes 1, and 25
			// becomes 10.
			final int adCount = Math.max(1, Math.min(feed.getConfiguration().getAdCount(),10));

			Context context = feed.getContext();
			NativeAD.NativeAdListener nativeADDataListener = new NativeAD.NativeAdListener() {

				@Override
				public void onADStatusChanged(NativeADDataRef arg0) {

				}

				@Override
				public void onADError(NativeADDataRef arg0, AdError arg1) {
					ZCLogger.e("GdtFeed", "onADError()" + "ErrorCode:" + arg1.getErrorCode() + "--ErrorMsg:" + arg1.getErrorMsg());
					feed.notifyFailure(position, arg1.getErrorCode(), arg1.getErrorMsg());
					ReportHelper.reportNoticeCallbackFail(feed.getContext(), gdtData, 2);
				}

				@Override
				public void onADLoaded(final List<NativeADDataRef> list) {
						
					// 命中比例配置时，先上传广告，再按返回结果展示
					if (ratioMatched) {
						// With a ratio match, the feed is filled only after the upload answers, so
						// createNatives can pair the server's items with the loaded ads.
						AdTracker.uploadAds(feed.getContext(), codeId, position, posId, buildAdArray(list), new APICallback<FeedResponse>() {
							@Override
							public void onComplete(FeedResponse result) {
								// A null result or missing data still delivers the ads, only
								// without server items.
								if (result != null && result.getData() != null) {
									feed.reportFeedLoadWithOptions(position, posId, GdtNativeAd2.createNatives(list, result.getData().getItems(), adCount),
		    								new ApiReportTracker(feed.getContext(), gdtData));
								}else {
									feed.reportFeedLoadWithOptions(position, posId, GdtNativeAd2.createNatives(list, null, adCount),
		    								new ApiReportTracker(feed.getContext(), gdtData));
								}
								AdTracker.reportExposure(feed.getContext(), codeId, position);
								
							}
							
							@Override
							public void onFailure(int error, String msg) {
								// An upload failure still delivers the loaded ads and reports
								// exposure, just without server items.
								feed.reportFeedLoadWithOptions(position, posId, GdtNativeAd2.createNatives(list, null, adCount),
	    								new ApiReportTracker(feed.getContext(), gdtData));

								AdTracker.reportExposure(feed.getContext(), codeId, position);
							}
						});
						// Returns so the unmatched path below does not deliver the same list a
						// second time.
						return;
					}

					// Without a ratio match, the ads are delivered at once and the later upload's
					// result is ignored.
					feed.reportFeedLoadWithOptions(position, posId, GdtNativeAd2.createNatives(list, null, adCount),
    								new ApiReportTracker(feed.getContext(), gdtData)); 

					AdTracker.reportExposure(feed.getContext(), codeId, position);
					AdTracker.uploadAds(feed.getContext(), codeId, position, posId, buildAdArray(list), new APICallback<FeedResponse>() {
						
						@Override
						public void onComplete(FeedResponse result) {
						
						}
						
						@Override
						public void onFailure(int error, String msg) {
							
							
						}
					});
				}

				@Override
				public void onNoAD(AdError arg0) {
					
					ZCLogger.e("GdtFeed", "ErrorCode:" + arg0.getErrorCode() + "--ErrorMsg:" + arg0.getErrorMsg());
					feed.notifyFailure(position, arg0.getErrorCode(), arg0.getErrorMsg());
					ReportHelper.reportNoticeCallbackFail(feed.getContext(), gdtData, 2);
				}
			};
			// The NativeAD is created here, but loadAD runs only after ratioMatched and loadCount
			// are set below, because onADLoaded reads that flag.
			final NativeAD nativeAD = new NativeAD(context, appId, posId, nativeADDataListener);
			// 按 "位置:比例" 配置匹配当前位置，并按比例调整拉取数量
			int loadCount = adCount;
			AdResponse adResponse = feed.getAdResponse();
			if (adResponse == null || CollectionUtil.isEmpty(adResponse.getUrls())) {
				ratioMatched = false;
			}else {
				List<String> urls = adResponse.getUrls();
				for (int i = 0; i < urls.size(); i++) {
					if (!TextUtils.isEmpty(urls.get(i))) {
						// Entries have the form position:ratio. An entry with no colon part throws
						// ArrayIndexOutOfBoundsException on strings[1], and a non-numeric ratio
						// throws NumberFormatException; both end in notifyFailure through the
						// catch below.
						String[] strings = urls.get(i).split(":");
						if (TextUtils.equals(strings[0], String.valueOf(position))) {
							ratioMatched = true;
							// The fraction is truncated by the int cast, and the result is kept
							// in the range 1 to 10.
							loadCount = Math.max(1, Math.min((int) (loadCount * Float.parseFloat(strings[1])), 10));
							break;
						}
					}
				}
			}

			nativeAD.loadAD(loadCount);
		} catch (final Exception e) {
			e.printStackTrace();

			feed.notifyFailure(position, 0, e.getMessage());
		} catch (final Error e) {
			e.printStackTrace();
			feed.notifyFailure(position, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
			ZCLogger.e("GdtFeed", "Error--e.getMessage():"+e.getMessage()+"--e.getClass().getSimpleName():"+e.getClass().getSimpleName());
		}
	}

	private JSONArray buildAdArray(List<NativeADDataRef> list) {
		// A null or empty list yields an empty JSON array.
		if (CollectionUtil.isEmpty(list)) return new JSONArray();

		JSONArray array = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			NativeADDataRef adData = list.get(i);

			JSONObject ad = new JSONObject();
			// adid is the ad's index in the loaded list as a string, so the third ad gets 2.
			JsonUtil.putString(ad, "adid", String.valueOf(i));
			JsonUtil.putString(ad, "title", adData.getTitle());
			JsonUtil.putString(ad, "desc", adData.getDesc());
			JsonUtil.putString(ad, "imgurl", resolveImageUrl(adData));
			array.put(ad);
		}
		return array;
	}

	/**
	 * Uses the first entry of getImgList, falling back to getImgUrl when the list is empty or
	 * reading it throws an Exception or Error.
	 */
	private String resolveImageUrl(NativeADDataRef ref) {
		String urlStr;
		try {
			List<String> imgList = ref.getImgList();
			urlStr = CollectionUtil.isEmpty(imgList) ? ref.getImgUrl() : imgList.get(0);
		}catch (Exception exception) {
			exception.printStackTrace();
			urlStr = ref.getImgUrl();
		}catch (Error error) {
			error.printStackTrace();
			urlStr = ref.getImgUrl();
		}
		return urlStr;
	}
}
