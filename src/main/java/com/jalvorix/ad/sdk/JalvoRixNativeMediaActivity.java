/*
 * Plays a reward video ad full screen and reports its lifecycle through the ZCMediaHost singleton.
 * onCreate reads the RewardVideoAd from the intent extra "key_data_rewardVideo" and the
 * configuration from the JalvoRixNativeMedia held by ZCMediaHost, so that object must be
 * registered there before the activity starts. JalvoRixVideoPlayer then calls the OnVideoLisenter
 * methods here, which forward start, end, error and click events to ZCMediaHost. They also decide
 * whether to finish, open the end page or a web page, launch an app or start the download service.
 */
package com.jalvorix.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.service.JalvoRixAppDownloadService;
import com.jalvorix.ad.sdk.util.AdIntents;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ZCLogger;

/**
 * 视频播放的activity
 */
public class JalvoRixNativeMediaActivity extends Activity implements JalvoRixVideoPlayer.OnVideoLisenter {


    private static final String TAG = JalvoRixNativeMediaActivity.class.getSimpleName();
    private JalvoRixVideoPlayer mJalvoRixVideoPlayer;
    /**
     * Set when playback ends so onPause and onResume stop driving the player; onVideoStart clears
     * it again.
     */
    private boolean isNoHtmlVideoComplete = false;
    private RewardVideoAd rewardVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ZCLogger.i(TAG, "onCreat()->savedInstanceState:" + savedInstanceState);
        // A non-null bundle means the activity is being re-created, and onSaveInstanceState always
        // writes one, so in that case the activity closes instead of rebuilding playback.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.zc_activity_native_media);
        mJalvoRixVideoPlayer = (JalvoRixVideoPlayer) findViewById(R.id.nvp_video_player);
        rewardVideo = (RewardVideoAd) getIntent().getSerializableExtra("key_data_rewardVideo");
        final JalvoRixNativeMedia jalvoRixNativeMedia = ZCMediaHost.getInstance().getNativeMedia();
        if (jalvoRixNativeMedia != null && jalvoRixNativeMedia.getConfiguration() != null) {

            // Orientation and mute settings come only from AdVideoConfiguration; any other
            // configuration type is reported to listeners as failure type 0 and the activity
            // closes.
            if (!(jalvoRixNativeMedia.getConfiguration() instanceof AdVideoConfiguration)) {
                jalvoRixNativeMedia.dispatchFailed(0, "please AdConfiguration replace of AdVideoConfiguration");
                finish();
                return;
            }
            AdVideoConfiguration adVideoConfiguration = (AdVideoConfiguration) jalvoRixNativeMedia.getConfiguration();
            if (adVideoConfiguration.isAutoSwitchScreen()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                // Value 1 forces landscape, 2 forces portrait, and any other positive value leaves
                // the default. Zero or negative derives orientation from the video size: 720x1280
                // gives portrait, while 1280x720 or a square 720x720 gives landscape.
                int order = adVideoConfiguration.getVideoOrientation();
                if (order > 0) {
                    setOriention(order);
                } else {
                    if (rewardVideo.getVideoWidth() < rewardVideo.getVideoHeight()) {
                        //视频为竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        //视频为横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
            mJalvoRixVideoPlayer.setOnVideoLisenter(this);
            mJalvoRixVideoPlayer.bindAd(rewardVideo, adVideoConfiguration.isVideoMuted());

        } else {
            // Without a registered native media object or configuration there is nothing to report
            // events to, so the activity closes at once.
            finish();
        }
    }

    private void setOriention(int order) {
        switch (order) {
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZCLogger.i(TAG, "onConfigurationChanged->" + newConfig.orientation);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores an entry so the saved bundle is non-null; onCreate treats a non-null bundle as
        // the signal to finish.
        outState.putString("text", "text");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZCLogger.i(TAG, "onDestroy");
        // This runs on every destroy, including early finishes from onCreate, so the host is told
        // of the close before the player is released.
        ZCMediaHost.getInstance().notifyVideoClose(this, rewardVideo);
        if (mJalvoRixVideoPlayer != null) {
            mJalvoRixVideoPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After completion the player is left alone, so pausing or resuming the activity does not
        // touch finished playback.
        if (isNoHtmlVideoComplete) {
            return;
        }
        if (mJalvoRixVideoPlayer != null) {
            mJalvoRixVideoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNoHtmlVideoComplete) {
            return;
        }
        if (mJalvoRixVideoPlayer != null) {
            mJalvoRixVideoPlayer.resume();
        }
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onVideoError(String msg) {
        ZCLogger.e(TAG, "onVideoError->errMsg:" + msg);
        ZCMediaHost.getInstance().notifyVideoError(this, rewardVideo, msg);
        finish();
    }

    @Override
    public void onVideoStart() {
        isNoHtmlVideoComplete = false;
        ZCMediaHost.getInstance().notifyVideoStart(this, rewardVideo);
    }

    @Override
    public void onVideoEnd() {
        if (rewardVideo != null) {
            isNoHtmlVideoComplete = true;
            // Completion is reported after a 100 ms delay on the UI thread. With a non-empty end
            // page, the ad moves to JalvoRixMediaGroundActivity and this activity closes;
            // otherwise it stays open until the close click.
            UIThread.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZCMediaHost.getInstance().notifyVideoComplete(JalvoRixNativeMediaActivity.this, rewardVideo);
                    if (!TextUtils.isEmpty(rewardVideo.getEndPage())) {
                        Intent intent = new Intent(JalvoRixNativeMediaActivity.this, JalvoRixMediaGroundActivity.class);
                        intent.putExtra("zc_web_video_entity", rewardVideo);
                        startActivity(intent);
                        finish();
                    }
                }
            }, 100L);
        }
    }

    @Override
    public void onVideoClick(int type) {
        if (rewardVideo == null) return;
        // Type 1 opens the click URL through a web intent. Any other type targets the advertised
        // app: if it is installed, it is launched, both click and app open are reported, and the
        // activity closes. If it is not installed, the ad goes to JalvoRixAppDownloadService with
        // a click flag while the video stays on screen.
        if (type == 1) {
            startActivity(AdIntents.createWebIntent(this, rewardVideo.getClickUrl(), "", rewardVideo.getWebExtra()));
            ZCMediaHost.getInstance().notifyAdClick(this, rewardVideo);
        } else {
            if (DeviceInfoUtils.isPackageInstalled(this, rewardVideo.getPackageName())) {
                DeviceInfoUtils.launchApp(this, rewardVideo.getPackageName());
                ZCMediaHost.getInstance().notifyAdClick(this, rewardVideo);
                ZCMediaHost.getInstance().notifyAppOpen(this, rewardVideo);
                finish();
            } else {
                Intent intent = new Intent(this, JalvoRixAppDownloadService.class);
                intent.putExtra("key_data_rewardVideo", rewardVideo);
                intent.putExtra("key_zc_video_click", true);
                startService(intent);
            }
        }
    }


}
