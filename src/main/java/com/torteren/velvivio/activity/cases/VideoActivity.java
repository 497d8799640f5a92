/*
 * Video detail page built on a web view activity that supports sharing. The video id and type come
 * from the intent, and an async request fetches the video's detail for its favorite state and
 * share info. A user who passes the login dialog can toggle the favorite, and the like icon is
 * flipped only after the server accepts. Share messages are built per platform from the fetched
 * detail, and each successful share is reported back to the server.
 */
package com.torteren.velvivio.activity.cases;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.web.entity.ShareInfoObj;
import com.torteren.velvivio.web.entity.VideoDetailObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class VideoActivity extends WebViewShareActivity implements View.OnClickListener {
    int videoId;
    int videoType;
    /**
     * Stays null until the detail request succeeds, and the like and share clicks do nothing while
     * it is null.
     */
    VideoDetailObj videoDetailObj;

    ImageView btnLike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        super.initView();
        btnLike = (ImageView) findViewById(R.id.activity_video_like);
    }

    private void initData() {
        videoId = getIntent().getIntExtra("videoId", -1);
        videoType = getIntent().getIntExtra("videoType", -1);
        // A missing extra gives -1, so any negative or missing id or type closes the screen; the
        // return skips the request.
        if (videoId <= -1 || videoType <= -1) {
            finish();
            return;
        }

        // The request is asynchronous, so the like icon keeps its layout default until onSuccess
        // sets it from is_favor.
        VelviVioBaseClient.interfaces().getVideoDetail(videoId, videoType)
                .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<VideoDetailObj>>() {
                    @Override
                    protected void onSuccess(BaseStandardResult<VideoDetailObj> result) {
                        videoDetailObj = result.getData();
                        setLikeButtonImg(videoDetailObj.is_favor());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The message and code are joined with no separator.
                        showToast(msg + code);
                    }
                });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btnLike.setOnClickListener(this);
    }

    @Override
    public void processShareObj(String url) {
        super.processShareObj(url);
        // Runs after the base class has handled the share object, so the like button copies
        // whatever visibility the share button ended up with.
        btnLike.setVisibility(shareBtn.getVisibility());
    }

    private void setLikeButtonImg(boolean isLiked) {
        btnLike.setImageResource(isLiked ? R.drawable.like_down : R.drawable.like);
    }

    private void addOrDelFavor(final VideoDetailObj videoDetailObj) {
        // The state is captured before the request: if the video is liked the favorite is deleted,
        // otherwise it is added, and the add sends id and type as request bodies.
        final boolean isLiked = videoDetailObj.is_favor();
        (isLiked ? VelviVioBaseClient.interfaces().delVideoFavor(videoId, videoType)
                : VelviVioBaseClient.interfaces().addVideoFavor(VelviVioBaseClient.makeRequestBody(videoId),
                VelviVioBaseClient.makeRequestBody(videoType)))
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
                // The local flag and the icon flip only on success, so a failed call leaves both
                // unchanged.
                videoDetailObj.setIs_favor(!isLiked);
                setLikeButtonImg(!isLiked);
            }

            @Override
            protected void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_video_like:
                PublicUtils.onEvent(VideoActivity.this, "VeDetail_Click_Favor");
                // The toggle is passed as the LoginSuccess callback of LoginDialog instead of
                // being called directly.
                if (videoDetailObj != null)
                    LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            addOrDelFavor(videoDetailObj);
                        }
                    });
                break;
            // This id belongs to the share button of the base web view layout.
            case R.id.activity_share_webview_share:
                PublicUtils.onEvent(VideoActivity.this, "VeDetail_Click_Share");
                if (videoDetailObj != null)
                    openShareBoard();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA type) {
        ShareBuilder.ShareMessage shareMessage = new ShareBuilder.ShareMessage();
        ShareInfoObj shareInfoObj = videoDetailObj.getShare();
        // Only the four listed platforms get a title and content; any other type still receives
        // the link and picture below.
        switch (type) {
            case WEIXIN_CIRCLE:
                shareMessage.setShareTitle(shareInfoObj.getWx_cricle().getTitle());
                shareMessage.setShareContent(shareInfoObj.getWx_cricle().getContent());
                break;
            case WEIXIN:
                shareMessage.setShareTitle(shareInfoObj.getWx().getTitle());
                shareMessage.setShareContent(shareInfoObj.getWx().getContent());
                break;
            case QZONE:
                shareMessage.setShareTitle(shareInfoObj.getQzone().getTitle());
                shareMessage.setShareContent(shareInfoObj.getQzone().getContent());
                break;
            case SINA:
                shareMessage.setShareTitle(shareInfoObj.getWeibo().getTitle());
                shareMessage.setShareContent(shareInfoObj.getWeibo().getContent());
                break;
        }
        shareMessage.setShareLink(shareInfoObj.getLink());
        shareMessage.setSharePic(shareInfoObj.getPic());
        shareMessage.setFalg(1);
        return shareMessage;
    }

    @Override
    protected void onShareSuccess() {
        // Id and type are sent as strings, and both callbacks are empty, so the outcome of the
        // report is ignored.
        VelviVioBaseClient.interfaces().addVideoShare(String.valueOf(videoId), String.valueOf(videoType))
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }
}
