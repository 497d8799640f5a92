/*
 * Embeds a video ad inside a layout. bindEntity fills the title, description and button text from
 * a RewardVideoAd, creates a MediaPlayer and attaches a TextureView. When that view's surface
 * texture becomes available, startPlayback wires the listeners and prepares the player
 * asynchronously. Preparation starts the video, calls onReady and starts a one-second countdown
 * that ends with onCountdownEnd. The player, texture, Surface and prepared flag are shared across
 * these callbacks, so bindEntity has to run first, and release frees them along with audio focus
 * and the timer.
 */
package com.jalvorix.ad.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.util.CollectionUtil;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives surface lifecycle events from its own TextureView and clicks from the bottom download
 * view.
 */
public class JalvoRixInsideVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnClickListener {
    private static final String TAG = "JalvoRixInsideVideoPlayer";
    private Context context;
    private RelativeLayout innerContainer;
    private FrameLayout textureContainer;
    private AspectRatioTextureView textureView; //视频画面播放控件
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private FrameLayout progressLayout; //视频播放缓存进度条
    private OnVideoLisenter listener;
    private RewardVideoAd entity; //视频数据
    private TextView titleView;
    private TextView descView;
    private TextView downloadView;
    /**
     * Set false by each startPlayback call and true in onPrepared; resume, pause, getTotalDuration
     * and the countdown ignore the player until it is true, because a MediaPlayer must not be
     * started or queried for duration before preparation.
     */
    private boolean prepared = false; //缓存完毕,可以播放
    private Timer progressTimer;
    /**
     * Only ever decreases while the timer runs, because the tick ignores readings larger than the
     * current value.
     */
    private int remainingSeconds = 0; //剩余秒数
    /**
     * Total length in milliseconds, read when the countdown starts; each tick subtracts the
     * current position from it.
     */
    private int durationMs;

    public JalvoRixInsideVideoPlayer(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates the layout into this view, finds its children and requests music-stream audio
     * focus; any exception is only printed.
     */
    private void initView() {
        try {
            this.context = getContext();
            LayoutInflater.from(context).inflate(R.layout.zc_ad_inside_player_video_view, this);
            this.innerContainer = (RelativeLayout) findViewById(R.id.video_inner_container);
            this.textureContainer = (FrameLayout) findViewById(R.id.fl_texture_view);
            this.progressLayout = (FrameLayout) findViewById(R.id.progressbar_layout);
            this.titleView = (TextView) findViewById(R.id.tv_inside_video_title);
            this.descView = (TextView) findViewById(R.id.tv_inside_video_desc);
            this.downloadView = (TextView) findViewById(R.id.ll_inside_video_bottom_download);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested with no change listener, so later focus loss is not reacted to
            // here; release abandons it.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            downloadView.setOnClickListener(this); //底部点击事件
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the ad that startPlayback later reads, and creates the TextureView whose surface
     * callback starts playback, so nothing plays until this has run. A second call reuses the
     * existing MediaPlayer and the same TextureView.
     */
    public void bindEntity(RewardVideoAd entity, boolean isMute) {
        try {
            this.entity = entity;
            this.titleView.setText(entity.getTitle());
            // Only the first description is shown; a null or empty list gives empty text.
            this.descView.setText(CollectionUtil.isEmpty(entity.getDescriptions()) ? "" : entity.getDescriptions().get(0));
            // Interaction type 1 selects the first label; every other value selects the second.
            this.downloadView.setText(entity.getInteractionType() == 1 ? "查看详情  >" : "立即下载  >");
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            //设置静音状态
            setMuted(isMute);
            addTextureView(); //添加TextureView
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the TextureView once and registers for its surface events, then adds it to the
     * container filling it and centered. Removing it first keeps addView from throwing when it is
     * already a child from an earlier call.
     */
    private void addTextureView() {
        if (textureView == null) {
            textureView = new AspectRatioTextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
        if (textureContainer.getChildCount() > 0) {
            textureContainer.removeView(textureView);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textureContainer.addView(textureView, layoutParams);
    }

    /**
     * The first texture that arrives is stored and starts playback. On later arrivals, for example
     * after the view is reattached, the stored texture is put back into the view on API 16 and up,
     * so the existing Surface and player keep drawing into it; older versions seek to the current
     * position instead.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture _surfaceTexture, int width, int height) {
        try {
            if (surfaceTexture == null) {
                surfaceTexture = _surfaceTexture;
                startPlayback();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textureView.setSurfaceTexture(surfaceTexture);
                } else {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions during setup reach the listener as onError2 with the exception message.
            if (listener != null) {
                listener.onError2("视频播放出错:" + e.getMessage());
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * While a texture is stored this returns false, which tells TextureView not to release it, so
     * the texture survives detachment and can be set back in onSurfaceTextureAvailable; release
     * frees it explicitly.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    /**
     * Needs the entity from bindEntity and the stored surface texture. An empty URL is reported
     * through onError2 and nothing else happens. Otherwise the player is configured and
     * prepareAsync returns at once, so the actual start happens later in preparedListener. The
     * play report goes out as soon as preparation is requested, not when the first frame shows.
     */
    private void startPlayback() {
        if (TextUtils.isEmpty(entity.getVideoUrl())) {
            if (listener != null) {
                listener.onError2("播放地址为空!");
            }
            return;
        }
        try {
            // Keeps the screen awake during playback; completionListener clears it.
            innerContainer.setKeepScreenOn(true);
            // Reset so that nothing treats the player as ready until this new preparation
            // finishes.
            prepared = false;
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setDataSource(entity.getVideoUrl()); //视频播放地址
            // The Surface wraps the stored texture and is created only once, then reused.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            //视频播放广告追踪
            ZCMediaHost.getInstance().reportPlay(context, entity);
        } catch (Exception e) {
            e.printStackTrace();
            ZCLogger.e(TAG, "视频播放出错:" + e.getMessage());
            if (listener != null) {
                listener.onError2("视频播放出错:" + e.getMessage());
            }
        }
    }

    /**
     * After this the player is null, so resume, pause and setMuted do nothing, and a later
     * bindEntity would create a new player. The texture is still stored when the view is removed,
     * so the destroyed callback returns false and the texture is released here instead.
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
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Full volume is 1 and mute is 0 on both channels. Without a player this does nothing, which
     * is why bindEntity creates the player before calling it.
     */
    public void setMuted(boolean mute) {
        try {
            if (mediaPlayer != null) {
                if (mute) {
                    mediaPlayer.setVolume(0f, 0f);
                } else {
                    mediaPlayer.setVolume(1f, 1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whole seconds, truncated: a 15600 ms video gives 15. Returns 0 before preparation finishes.
     */
    public int getTotalDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration() / 1000;
        }
        return 0;
    }

    /**
     * <b>startProgressTimer</b>(开启计时器定时获取播放进度)
     */
    public void startProgressTimer() {
        // The duration is read only when prepared, which holds when onPrepared's posted runnable
        // calls this. The Timer is created once; a repeat call while it exists keeps the first
        // schedule but resets remainingSeconds to the full length.
        try {
            if (mediaPlayer != null && prepared) {
                durationMs = mediaPlayer.getDuration();
                remainingSeconds = durationMs / 1000;
            }
            if (progressTimer == null) {
                progressTimer = new Timer();
                // Fires first after 1000 ms and then every 1000 ms on the Timer's own thread. The
                // work is posted to the UI thread, so the player query, the field updates and the
                // listener call all run there.
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        UIThread.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mediaPlayer != null && prepared) {
                                    //计算剩余播放秒数
                                    int currentPosition = mediaPlayer.getCurrentPosition();
                                    // Example: duration 15600 ms and position 4300 ms give 11300 /
                                    // 1000 = 11 seconds.
                                    final int remainSeconds = (durationMs - currentPosition) / 1000;
                                    // A larger reading than the current value is skipped, so the
                                    // displayed countdown never rises again.
                                    if (remainingSeconds < remainSeconds) {
                                        return;
                                    }
                                    remainingSeconds = remainSeconds;
                                    // Reaching 0 cancels the timer and calls onCountdownEnd once.
                                    // Integer division reaches 0 with under a second left: 15600 −
                                    // 14700 = 900 gives 0.
                                    if (remainingSeconds <= 0) {
                                        if (progressTimer != null) {
                                            progressTimer.cancel();
                                            progressTimer = null;
                                        }
                                        if (listener != null) {
                                            listener.onCountdownEnd();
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

    /**
     * Starts or continues the player only after preparation.
     */
    public void resume() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();
        }
    }

    /**
     * Only the bottom view is handled; the ad's interaction type is forwarded so the listener
     * decides between details and download.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_inside_video_bottom_download) {
            if (listener != null) {
                listener.onBottomClick(entity.getInteractionType());
            }
        }
    }

    //视频缓冲完毕监听器
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            ZCLogger.i(TAG, "OnPreparedListener->视频缓冲完毕，开始播放");
            try {
                // Set before start and before the posted runnable, because startProgressTimer
                // reads the duration only when this is true.
                prepared = true;
                mp.start();//开始播放
                // Posted so that onReady and the timer setup run on the UI thread.
                UIThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onReady();
                        }
                        startProgressTimer();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //视频播放完毕监听器
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ZCLogger.i(TAG, "onCompletion->视频播放完成");
            // Only the keep-awake flag is cleared; the countdown timer stops by itself when it
            // reaches 0.
            if (innerContainer != null) {
                innerContainer.setKeepScreenOn(false);
            }
        }
    };

    /**
     * Logs the buffering percentage and does nothing else.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            ZCLogger.i(TAG, "onBufferingUpdate->percent=" + percent);
        }
    };

    //视频尺寸变化监听器
    private MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // Passes the video's pixel size to the texture view for its aspect ratio.
            textureView.setVideoSize(width, height);
            ZCLogger.i(TAG, "onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }
    };

    /**
     * Shows the buffering overlay during a stall and hides it when the first frame renders or
     * buffering ends. Handled codes return true; any other code returns false.
     */
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    ZCLogger.i(TAG, "第一帧画面开始渲染");
                    //缓存完毕之后,如果progressLayout是显示的,那么立即隐藏progressLayout
                    if (progressLayout.getVisibility() == VISIBLE) {
                        progressLayout.setVisibility(GONE);
                    }
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    ZCLogger.i(TAG, "视频画面暂停，正在缓冲");
                    //如果此时progressLayout是隐藏的,那么强制显示
                    if (progressLayout.getVisibility() == GONE) {
                        // A transparent background lets the video frame stay visible behind the
                        // overlay.
                        progressLayout.setBackgroundResource(android.R.color.transparent);
                        progressLayout.setVisibility(VISIBLE);
                    }
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END: //网络缓存结束已经重新播放
                    ZCLogger.i(TAG, "视频画面缓冲完毕，重新播放");
                    //如果此时progressLayout是显示的,那么立即隐藏progressLayout
                    if (progressLayout.getVisibility() == VISIBLE) {
                        progressLayout.setVisibility(GONE);
                    }
                    return true;
                default:
                    break;
            }
            return false;
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ZCLogger.e(TAG, "视频播放出错:" + "what->" + what + "--" + "extra->" + extra);
            if (listener != null) {
                listener.onError2("视频播放出错:" + "what->" + what + "--" + "extra->" + extra);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    /**
     * The listener may stay null; every call site checks before calling it.
     */
    public void setOnVideoLisenter(OnVideoLisenter lisenter) {
        this.listener = lisenter;
    }

    /**
     * onReady follows preparation and start, onCountdownEnd follows the countdown reaching 0,
     * onError2 carries a message for an empty URL, a setup exception or a player error, and
     * onBottomClick carries the ad's interaction type.
     */
    public interface OnVideoLisenter {
        void onReady(); //视频播放就绪

        void onCountdownEnd(); //播放倒计时结束

        void onError2(String error);

        void onBottomClick(int type);
    }
}
