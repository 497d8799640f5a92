/*
 * Loads a reward video for a native media slot and controls how it is played. Before loading, it
 * checks that the context is a live Activity and that the configuration is an
 * AdVideoConfiguration. After a load, it checks the activity again, registers the media with
 * ZCMediaHost and hands a controller to dispatchADLoad. The controller's onStart plays the video
 * inline in the container through showVideoPlayer, or opens JalvoRixNativeMediaActivity when there
 * is no container. Pause, resume and stop act on the shared videoPlayer field. The videoEnded
 * flag, set by the player callbacks, decides which calls are ignored and which close notice is
 * sent.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.AdVideoConfiguration;
import com.jalvorix.ad.sdk.ZCMediaHost;
import com.jalvorix.ad.sdk.JalvoRixInsideVideoPlayer;
import com.jalvorix.ad.sdk.JalvoRixNativeMedia;
import com.jalvorix.ad.sdk.JalvoRixNativeMediaActivity;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.service.JalvoRixAppDownloadService;
import com.jalvorix.ad.sdk.third.NativeMediaHandler;
import com.jalvorix.ad.sdk.util.AdIntents;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ZCLogger;

public class WiNaRewardVideoAd extends NativeMediaHandler {

	private static final String logTag = "";

	/**
	 * Assigned only in showVideoPlayer, so it stays null when the video plays in the separate
	 * activity; every controller callback checks for null.
	 */
	private JalvoRixInsideVideoPlayer videoPlayer;

	// Set once the video has played to the end; pause/resume are ignored afterwards
	private boolean videoEnded = false;

	@Override
	protected void handleNativeMedia(final JalvoRixNativeMedia nativeMedia, final int index) {

		try {
			final Context context = nativeMedia.getContext();
			if (context == null) {
				nativeMedia.notifyFailure(index, 0, "context dont null");
				return;
			}

			// A plain Context is rejected because the destroyed and finishing checks below need an
			// Activity.
			if (!(context instanceof Activity)) {
				nativeMedia.notifyFailure(index, 0, "");
				return;
			}

			if (nativeMedia.getConfiguration() == null) {
				nativeMedia.notifyFailure(index, 0, "AdConfiguration is null");
				return;
			}
			if (!(nativeMedia.getConfiguration() instanceof AdVideoConfiguration)) {
				nativeMedia.notifyFailure(index, 0, "please AdConfiguration replace of AdVideoConfiguration");
				return;
			}
			final Activity activity = (Activity) context;
			// Activity.isDestroyed exists only from API 17, so older devices rely on the
			// isFinishing check alone. Both checks log and return without calling notifyFailure.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (activity.isDestroyed()) {
					ZCLogger.e(logTag, "ErrorMsg:activity is destroyed");
					return;
				}
			}

			if (activity.isFinishing()) {
				ZCLogger.e(logTag, "ErrorMsg:activity is Finishing");
				return;
			}

			RewardVideoLoader videoLoader = new RewardVideoLoader(nativeMedia.getContext(), index, nativeMedia.getConfiguration().getCodeId());
			videoLoader.setListener(new RewardVideoListener() {

				@Override
				public void onLoaded(final RewardVideoAd rewardVideoAd) {

					// Checked again because the activity can be destroyed or finishing by the time
					// the asynchronous load completes.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						if (activity.isDestroyed()) {
							ZCLogger.e(logTag, "ErrorMsg:activity is destroyed");
							return;
						}
					}

					if (activity.isFinishing()) {
						ZCLogger.e(logTag, "ErrorMsg:activity is Finishing");
						return;
					}

					// The host singleton is given this nativeMedia before the controller is
					// dispatched; the later notify calls are all made through
					// ZCMediaHost.getInstance().
					ZCMediaHost.getInstance().setNativeMedia(nativeMedia);
					AdTracker.recordLoadTime(nativeMedia.getContext(), nativeMedia.getConfiguration().getCodeId(), System.currentTimeMillis());

					WiNaRewardVideoController rewardVideoController = new WiNaRewardVideoController();
					rewardVideoController
							.setListener(new WiNaRewardVideoController.WiNaRewardVideoListener() {
								@Override
								public void onStart() {
									ZCLogger.i(logTag, "");
									ViewGroup viewGroup = nativeMedia.getContainer();
									if (viewGroup != null) {
										showVideoPlayer(nativeMedia, index, viewGroup, rewardVideoAd);
									} else {
										Intent intent = new Intent(nativeMedia.getContext(),
												JalvoRixNativeMediaActivity.class);
										// The same "key_data_rewardVideo" extra key carries the ad
										// to the download service in onBottomClick.
										intent.putExtra("key_data_rewardVideo",
												rewardVideoAd);
										nativeMedia.getContext().startActivity(intent);
									}
								}

								@Override
								public void onPause() {
									// Once the countdown has ended, the player may already be
									// released and replaced by the end page, so pause and resume
									// are skipped.
									if (videoEnded) {
										return;
									}
									if (videoPlayer != null) {
										videoPlayer.pause();
									}

								}

								@Override
								public void onResume() {
									if (videoEnded) {
										return;
									}
									if (videoPlayer != null) {
										videoPlayer.resume();
									}
								}

								@Override
								public void onStop() {
									try {
										if (videoPlayer != null) {
											videoPlayer.release();
										}
										// The first child decides which close notice is sent: a
										// WebPageView sends a page close; a player sends a video
										// close only if the video has not ended, because
										// completion was already reported. The container is then
										// emptied.
										ViewGroup viewGroup = nativeMedia.getContainer();

										if (viewGroup != null && viewGroup.getChildCount() > 0) {
											if (viewGroup.getChildAt(0) instanceof WebPageView) {
												ZCMediaHost.getInstance().notifyPageClose(context, rewardVideoAd);
											} else if (viewGroup.getChildAt(
													0) instanceof JalvoRixInsideVideoPlayer) {
												if (!videoEnded) {
													ZCMediaHost.getInstance().notifyVideoClose(context, rewardVideoAd);
												}

											}
											viewGroup.removeAllViews();

										}

									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					nativeMedia.dispatchADLoad(rewardVideoController);
				}

				@Override
				public void onError(int errCode, String errMsg) {
					ZCLogger.e(logTag, "ErrorCode:" + errCode
							+ "--ErrorMsg:" + errMsg);
					nativeMedia.notifyFailure(index, errCode, errMsg);
				}
			});
			videoLoader.load();
		} catch (Exception e) {
			e.printStackTrace();
			ZCLogger.e(logTag, "ErrorMsg:" + e.getMessage());
			nativeMedia.notifyFailure(index, 0, e.getMessage());
		}
	}

	/**
	 * Builds a new player, stores it in videoPlayer, wires its callbacks, binds the ad with the
	 * configured mute flag and makes it the container's only child. The cast below relies on the
	 * instanceof check made in handleNativeMedia.
	 */
	private void showVideoPlayer(JalvoRixNativeMedia nativeMedia, final int index, final ViewGroup viewGroup, final RewardVideoAd rewardVideoAd) {

		final Context context = nativeMedia.getContext();
		AdVideoConfiguration configuration = (AdVideoConfiguration) nativeMedia.getConfiguration();

		videoPlayer = new JalvoRixInsideVideoPlayer(context);
		videoPlayer.setOnVideoLisenter(new JalvoRixInsideVideoPlayer.OnVideoLisenter() {

			@Override
			public void onError2(String errMsg) {
				ZCLogger.e(logTag,
						"onVideoError->errMsg:" + errMsg);
				ZCMediaHost.getInstance().notifyVideoError(context, rewardVideoAd, errMsg);
			}

			@Override
			public void onReady() {
				// Reset on each ready so that a new playback starts with pause and resume enabled.
				videoEnded = false;
				ZCMediaHost.getInstance().notifyVideoStart(context, rewardVideoAd);

			}

			@Override
			public void onCountdownEnd() {
				if (rewardVideoAd == null) {
					return;
				}
				// Set before the delayed post, so pause and resume calls made during the 100 ms
				// wait are already ignored.
				videoEnded = true;
				UIThread.getInstance().postDelayed(new Runnable() {
					@Override
					public void run() {
						ZCMediaHost.getInstance().notifyVideoComplete(context, rewardVideoAd);
						// Replace the player with the end page when the ad provides one
						if (!TextUtils.isEmpty(rewardVideoAd.getEndPage())) {
							if (videoPlayer != null) {
								videoPlayer.release();
							}

							WebPageView pageView = new WebPageView(context);
							viewGroup.removeAllViews();
							viewGroup.addView(pageView, new ViewGroup.LayoutParams(-1, -1));
							pageView.setRewardVideo(rewardVideoAd);
						}
					}
				}, 100);

			}

			@Override
			public void onBottomClick(int type) {

				if (rewardVideoAd == null) {
					return;
				}
				// Type 1 opens the click URL in a web intent. Any other type launches the app if
				// it is installed, reporting both a click and an app open; if it is not installed,
				// the download service is started with the video-click flag.
				if (type == 1) {

					context.startActivity(AdIntents
							.createWebIntent(context, rewardVideoAd.getClickUrl(), "",
									rewardVideoAd.getWebExtra()));
					ZCMediaHost.getInstance().notifyAdClick(context, rewardVideoAd);

				} else {
					if (DeviceInfoUtils.isPackageInstalled(context, rewardVideoAd.getPackageName())) {
						DeviceInfoUtils.launchApp(context, rewardVideoAd.getPackageName());
						ZCMediaHost.getInstance().notifyAdClick(context, rewardVideoAd);
						ZCMediaHost.getInstance().notifyAppOpen(context, rewardVideoAd);
					} else {
						Intent serviceIntent = new Intent(context, JalvoRixAppDownloadService.class);
						serviceIntent.putExtra("key_data_rewardVideo", rewardVideoAd);
						serviceIntent.putExtra("key_zc_video_click", true);
						context.startService(serviceIntent);
					}
				}
			}
		});

		boolean mute = configuration.isVideoMuted();
		videoPlayer.bindEntity(rewardVideoAd, mute);
		viewGroup.removeAllViews();
		// Width and height of -1 are MATCH_PARENT, so the player fills the container.
		viewGroup.addView(videoPlayer, new ViewGroup.LayoutParams(-1, -1));

	}

}
