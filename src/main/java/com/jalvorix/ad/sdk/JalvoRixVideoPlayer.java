/*
 * Plays one reward video ad inside an inflated layout with a countdown, mute toggle, action button
 * and delayed close button, and reports events to a single OnVideoLisenter. bindAd must run first:
 * it stores the ad, creates the MediaPlayer and attaches an AspectRatioTextureView, whose first
 * available surface starts playback with an asynchronous prepare. Once the player is prepared,
 * playback starts; then, on the UI thread, the listener is told, the per-second countdown begins
 * and the close button is scheduled. The prepared flag, shared by these steps and by pause, resume
 * and the duration getter, keeps player calls out of the unprepared state. release frees the
 * player, surfaces and timer.
 */
package com.jalvorix.ad.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ViewUtils;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.Timer;
import java.util.TimerTask;

public class JalvoRixVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnClickListener {
    private static final String TAG = "JalvoRixVideoPlayer";
    private Context context;
    private FrameLayout textureContainer;
    private FrameLayout progressLayout;
    private AspectRatioTextureView textureView;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private RelativeLayout innerContainer;
    private LinearLayout timeCloseLayout;
    private LinearLayout closeLayout;
    private TextView timerText;
    private TextView downloadText;
    private ImageView mutedIcon;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private RewardVideoAd adBean;
    private AdVideoConfiguration videoConfig;
    private OnVideoLisenter listener;
    private Timer countdownTimer;
    /**
     * Seconds left as shown in the timer text; each tick can only lower it.
     */
    private int remainingSeconds = 0;
    /**
     * Full video length in milliseconds, read from the player by startCountdown and 0 until then.
     */
    private int durationMs;
    private boolean muted;
    private boolean playing = true;
    /**
     * True only from onPrepared until the next startPlayback; gates every call that needs a
     * prepared MediaPlayer.
     */
    private boolean prepared = false;


    public JalvoRixVideoPlayer(@NonNull Context context) {
        super(context);
        initView();
    }

    public JalvoRixVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JalvoRixVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Everything runs in one try block, so an exception part way leaves the remaining views
        // and listeners unset.
        try {
            context = getContext();
            LayoutInflater.from(context).inflate(R.layout.zc_ad_player_video_view, this);

            innerContainer = findViewById(R.id.video_inner_container);
            timeCloseLayout = findViewById(R.id.ll_time_close_layout);
            textureContainer = findViewById(R.id.fl_texture_view);
            mutedIcon = findViewById(R.id.iv_muted);
            ViewGroup mutedRow = (ViewGroup) mutedIcon.getParent();
            // Inserts the view returned by ViewUtils.word directly after the muted icon in the
            // icon's own parent, at wrap-content size.
            mutedRow.addView(ViewUtils.word(mutedIcon, "静音"), mutedRow.indexOfChild(mutedIcon) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            timerText = findViewById(R.id.tv_timer);
            downloadText = findViewById(R.id.tv_download);
            closeLayout = findViewById(R.id.tv_close);
            progressLayout = findViewById(R.id.progressbar_layout);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Music-stream focus is requested with no change listener and is given up again in
            // release().
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            closeLayout.setVisibility(GONE);

            JalvoRixNativeMedia jalvoRixNativeMedia = ZCMediaHost.getInstance().getNativeMedia();
            if (jalvoRixNativeMedia != null) {
                // A configuration of the wrong type dispatches a failure and returns, so
                // videoConfig stays null and the click listeners below are never set.
                if (!(jalvoRixNativeMedia.getConfiguration() instanceof AdVideoConfiguration)) {
                    jalvoRixNativeMedia.dispatchFailed(0, "please AdConfiguration replace of AdVideoConfiguration");
                    return;
                }
                videoConfig = (AdVideoConfiguration) jalvoRixNativeMedia.getConfiguration();
            }


            // With no video configuration the timer and its backdrop stay hidden, and the same
            // holds for the mute icon below.
            if (videoConfig != null && videoConfig.isVideoADTick()) {
                timerText.setVisibility(VISIBLE);
                timeCloseLayout.setBackgroundResource(R.drawable.zc_bkg_video_close);
            } else {
                timerText.setVisibility(GONE);
                timeCloseLayout.setBackgroundResource(android.R.color.transparent);
            }

            if (videoConfig != null && videoConfig.isVideoMutedShow()) {
                ViewUtils.setVisibility(VISIBLE, mutedIcon);
            } else {
                ViewUtils.setVisibility(GONE, mutedIcon);
            }
            timeCloseLayout.setOnClickListener(null);
            mutedIcon.setOnClickListener(this);
            closeLayout.setOnClickListener(this);
            downloadText.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void bindAd(RewardVideoAd adBean, boolean muted) {
        try {
            this.adBean = adBean;
            // Interaction type 2 shows the download label; other types show the details label only
            // when the ad has no click URL, otherwise the button is hidden.
            if (adBean.getInteractionType() == 2) {
                ViewUtils.setVisibility(VISIBLE, downloadText);
                downloadText.setText("立即下载");
            } else {
                if (TextUtils.isEmpty(adBean.getClickUrl())) {
                    ViewUtils.setVisibility(VISIBLE, downloadText);
                    downloadText.setText("查看详情");
                } else {
                    ViewUtils.setVisibility(GONE, downloadText);
                }
            }

            // The player is created before setMuted because setMuted does nothing while no player
            // exists; an existing player is reused.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            setMuted(muted);
            attachTextureView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attachTextureView() {
        // The texture view is created once and reused across calls to bindAd.
        if (textureView == null) {
            textureView = new AspectRatioTextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
        // Removing it first avoids adding a view that already has a parent, which Android rejects;
        // the -1 values below are MATCH_PARENT.
        if (textureContainer.getChildCount() > 0) {
            textureContainer.removeView(textureView);
        }
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        textureContainer.addView(textureView, layoutParams);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        try {
            // The first surface starts playback and is kept; when the view is attached again, the
            // kept texture is put back so the player keeps drawing into the same surface.
            if (this.surfaceTexture == null) {
                this.surfaceTexture = surfaceTexture;
                startPlayback();
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    textureView.setSurfaceTexture(this.surfaceTexture);
                } else {
                    // Below API 16 setSurfaceTexture is not available, so a seek to the current
                    // position is used instead.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            if (listener != null) {
                listener.onVideoError("视频播放出错:" + e.getMessage());
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false once a texture is kept tells TextureView not to release it, so it can be
        // reattached later; release() frees it itself.
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    private void startPlayback() {
        // An empty URL is reported as an error and playback never starts.
        if (TextUtils.isEmpty(adBean.getVideoUrl())) {
            if (listener != null) {
                listener.onVideoError("播放地址为空!");
            }
            return;
        }
        try {
            innerContainer.setKeepScreenOn(true);
            // prepared is cleared and every callback is wired before setDataSource and
            // prepareAsync, so no player event is missed.
            prepared = false;
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setDataSource(adBean.getVideoUrl());
            // The Surface is built once over the kept texture and reused.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            // The play report is sent right after the asynchronous prepare begins, before the
            // video is actually ready.
            ZCMediaHost.getInstance().reportPlay(context, adBean);

        } catch (Exception e) {
            e.printStackTrace();
            ZCLogger.e(TAG, "视频播放出错:" + e.getMessage());
            playing = false;
            if (listener != null) {
                listener.onVideoError("视频播放出错:" + e.getMessage());
            }
        }
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            ZCLogger.i(TAG, "OnPreparedListener->视频缓冲完毕，开始播放");
            try {
                prepared = true;
                mediaPlayer.start();
                // Listener, countdown and close-button work is posted to the UI thread, since it
                // touches views; startCountdown must run first because it sets durationMs, which
                // scheduleCloseButton compares against.
                UIThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVideoStart();
                        }
                        startCountdown();
                        scheduleCloseButton();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void scheduleCloseButton() {
        try {
            // Nothing happens without a video configuration; with closing disabled the button is
            // kept hidden.
            if (videoConfig != null) {
                if (videoConfig.isVideoADClose()) {
                    int closeStartTime = videoConfig.getCloseVideoStartTime();
                    //如果视频跳过时间大于视频时长则不启动跳过时间Timer
                    if (closeStartTime >= durationMs) {
                        return;
                    }
                    //默认3秒后可显示关闭按钮
                    if (closeStartTime == 0) closeStartTime = 3;
                    UIThread.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.setVisibility(VISIBLE, closeLayout);
                        }
                    }, closeStartTime * 1000);
                } else {
                    ViewUtils.setVisibility(GONE, closeLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onVideoError("视频播放出错!!!!");
            }
        }

    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            ZCLogger.i(TAG, "onCompletion->视频播放完成");
            // Completion only lets the screen sleep again; the end of the video is reported to the
            // listener by the countdown instead.
            if (innerContainer != null) {
                innerContainer.setKeepScreenOn(false);
            }
        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            ZCLogger.i(TAG, "onBufferingUpdate->percent=" + percent);
        }
    };

    private MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
            // Passing the decoded size lets the texture view remeasure to the video's aspect
            // ratio.
            textureView.setVideoSize(i, i1);
            ZCLogger.i(TAG, "onVideoSizeChanged ——> width：" + i + "， height：" + i1);
        }
    };
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
            // Buffering start shows the progress overlay with a transparent background, and
            // buffering end or the first rendered frame hides it; these three are reported
            // handled, other codes are not.
            switch (i) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    ZCLogger.i(TAG, "视频画面暂停，正在缓冲");
                    playing = false;
                    if (progressLayout.getVisibility() == GONE) {
                        progressLayout.setBackgroundResource(android.R.color.transparent);
                        progressLayout.setVisibility(VISIBLE);
                    }
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    ZCLogger.i(TAG, "视频画面缓冲完毕，重新播放");
                    playing = true;
                    if (progressLayout.getVisibility() == VISIBLE) {
                        progressLayout.setVisibility(GONE);
                    }
                    return true;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    ZCLogger.i(TAG, "第一帧画面开始渲染");
                    if (progressLayout.getVisibility() == VISIBLE) {
                        progressLayout.setVisibility(GONE);
                    }
                    return true;
            }
            return false;

        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int code1, int code2) {
            ZCLogger.e(TAG, "视频播放出错:what->" + code1 + "--extra->" + code2);
            if (listener != null) {
                listener.onVideoError("视频播放出错:what->" + code1 + "--extra->" + code2);
            }
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }
    };

    /**
     * Each resource is released once and nulled so a repeat call skips it; with surfaceTexture
     * nulled, a later onSurfaceTextureDestroyed lets TextureView release its texture.
     */
    public void release() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureContainer != null && textureContainer.getChildCount() > 0) {
            textureContainer.removeView(textureView);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void setMuted(boolean muted) {
        try {
            // Without a player the call is ignored entirely and neither the flag nor the icon
            // changes; volume 0 mutes both channels, 1 is full volume.
            if (mediaPlayer != null) {
                this.muted = muted;
                if (muted) {
                    mediaPlayer.setVolume(0, 0);
                    mutedIcon.setImageResource(R.drawable.zc_video_unnoice);
                } else {
                    mediaPlayer.setVolume(1, 1);
                    mutedIcon.setImageResource(R.drawable.zc_video_noice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取视频总时长单位s
     */
    public int getTotalDuration() {
        if (mediaPlayer != null && prepared) {
            // Whole seconds by integer division, e.g. 15800 ms gives 15; 0 before the player is
            // prepared.
            return mediaPlayer.getDuration() / 1000;
        }
        return 0;
    }

    public void startCountdown() {
        try {
            if (mediaPlayer != null && prepared) {
                durationMs = mediaPlayer.getDuration();
                remainingSeconds = durationMs / 1000;
            }
            // A zero duration hides the timer and starts no Timer, so onVideoEnd is never sent
            // from here.
            if (remainingSeconds == 0) {
                timerText.setVisibility(GONE);
                timeCloseLayout.setBackgroundResource(android.R.color.transparent);
                return;
            }
            // Only one Timer is kept, and a later call while it runs just refreshes the fields. It
            // first fires after one second and then every second on its own thread, and each tick
            // is posted to the UI thread.
            if (countdownTimer == null) {
                countdownTimer = new Timer();
                timerText.setText(remainingSeconds + "秒");
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        UIThread.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // The checks repeat here because release() may have nulled the
                                // player between tick and post.
                                if (mediaPlayer != null && prepared) {
                                    // With durationMs 15800 and position 3200 this gives 12; a
                                    // value above the shown count, as after a seek back, is
                                    // skipped so the count never rises.
                                    int diff = (durationMs - mediaPlayer.getCurrentPosition()) / 1000;
                                    if (remainingSeconds < diff) {
                                        return;
                                    }
                                    remainingSeconds = diff;
                                    timerText.setText(remainingSeconds + "秒");
                                    // At zero the timer is cancelled and cleared before
                                    // onVideoEnd, so the end is reported once.
                                    if (remainingSeconds <= 0) {
                                        timerText.setText("0秒");
                                        ViewUtils.setVisibility(GONE, timerText);
                                        timeCloseLayout.setBackgroundResource(android.R.color.transparent);
                                        if (countdownTimer != null) {
                                            countdownTimer.cancel();
                                            countdownTimer = null;
                                        }
                                        if (listener != null) {
                                            listener.onVideoEnd();
                                        }

                                    }
                                }
                            }
                        });

                    }
                }, 1000, 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        // pause and resume are ignored until the player is prepared.
        if (mediaPlayer != null && prepared) {
            playing = true;
            mediaPlayer.start();
        }
    }


    public void pause() {
        if (mediaPlayer != null && prepared) {
            playing = false;
            mediaPlayer.pause();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id: the action button reports the ad's interaction type, the
        // icon toggles mute, and close lets the screen sleep before notifying.
        int id = view.getId();
        if (id == R.id.tv_download) {
            if (listener != null) {
                listener.onVideoClick(adBean.getInteractionType());
            }

        } else if (id == R.id.iv_muted) {
            setMuted(!muted);
        } else if (id == R.id.tv_close) {
            if (innerContainer != null) {
                innerContainer.setKeepScreenOn(false);
            }
            if (listener != null) {
                listener.onCloseClick();
            }
        }
    }

    public void setOnVideoLisenter(OnVideoLisenter listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the player sends to its one listener: clicks on the action button and close, start
     * once prepared, end when the countdown reaches zero, and error messages from caught playback
     * failures.
     */
    public interface OnVideoLisenter {

        void onVideoClick(int interactionType);

        void onVideoEnd();

        void onVideoStart();

        void onCloseClick();

        void onVideoError(String error);

    }
}
