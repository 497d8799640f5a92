package com.torteren.velvivio.activity.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;

/**
 * Plays the video whose address comes in the "url" extra, full screen.
 */
public class VideoPlayActivity extends BaseActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);

        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            showToast("视频地址错误");
            finish();
            return;
        }
        videoView = (VideoView) $(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
