/*
 * Plays a video and its comments inside VideoFragment, with back, share and like buttons on top. A
 * cancellable loading dialog covers the screen until the fragment reports the loaded
 * VideoDetailObj. That callback stores the object, and the share, like and comment actions all
 * need it and do nothing while it is null. Comment actions from the list go through the
 * CommentHandler built in initEvent, and new comments are posted from a CommentReplyWindow after a
 * login check. An interstitial ad is shown on create and destroyed with the activity.
 */
package com.torteren.velvivio.activity.video;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.qqtheme.framework.helper.LogUtils;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.adapter.CommentListAdapter;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.activity.fragment.impl.VideoFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.ThreadUtil;
import com.torteren.velvivio.utils.JalvoRixAdUtil;
import com.torteren.velvivio.views.widget.CommentReplyWindow;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.VideoDetailObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.NewCommentResult;
import com.torteren.velvivio.web.vo.UserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalvorix.ad.sdk.JalvoRixInterstital;

import retrofit.Call;

public class VideoActivity extends ShareActivity implements View.OnClickListener {
    RelativeLayout navigator;
    ImageButton btnBack;
    ImageButton btnShare;
    ImageView btnLike;

    VideoFragment mainFragment;

    VideoDetailObj videoDetailObj;
    LoadingFragment loadingFragment;
    CommentReplyWindow commentReplyWindow;

    /**
     * Kept so that onDestroy can release the ad; it may be null.
     */
    private JalvoRixInterstital interstital;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_native);

        initView();
        initData();
        initEvent();

        loadingFragment = new LoadingFragment();
        // Cancelling the loading dialog leaves the screen, since the buttons do nothing before the
        // video details arrive.
        loadingFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        loadingFragment.show(getFragmentManager(), this);

        interstital = JalvoRixAdUtil.showInterstital(this);
    }

    private void initView() {
        navigator = (RelativeLayout) findViewById(R.id.navigator);
        mainFragment = setFragment(R.id.activity_fragment, VideoFragment.class);
        btnBack = (ImageButton) findViewById(R.id.activity_back);
        btnShare = (ImageButton) findViewById(R.id.activity_share);
        btnLike = (ImageView) findViewById(R.id.activity_like);
    }

    private void initData() {
        // Both values default to -1 and are passed on only when both are 0 or more; otherwise the
        // fragment is given no video.
        int videoId = getIntent().getIntExtra("videoId", -1);
        int videoType = getIntent().getIntExtra("videoType", -1);

        if (videoId > -1 && videoType > -1) {
            mainFragment.setVideoIdAndType(videoId, videoType);
        }
    }

    private void initEvent() {
        // Runs once the fragment has the video details: the like icon takes its state from
        // is_favor and the loading dialog closes.
        mainFragment.setObjectGotObserver(new VideoFragment.ObjectGotObserver() {
            @Override
            public void onObjectGot(VideoDetailObj videoDetailObj) {
                VideoActivity.this.videoDetailObj = videoDetailObj;
                setLikeButtonImg(VideoActivity.this.videoDetailObj.is_favor());
                loadingFragment.dismiss();
            }
        });

        mainFragment.setCommentHandler(new CommentListAdapter.CommentHandler() {
            @Override
            public Call<BaseResult> reportCommentIF(int commentId) {
                return null;
            }

            @Override
            public Call<BaseResult> replyCommentIF(int commentId, String content, int order) {
                // Returns null until the video details have loaded; the request carries the
                // video's id and type along with the content and order.
                if (null != videoDetailObj) {
                    return VelviVioBaseClient.interfaces().replyOnVideoComment(videoDetailObj.getId(), videoDetailObj.getType(), content, order);
                }
                return null;
            }

            @Override
            public Call<BaseResult> addCommentLikeIF(int commentId) {
                // Adding a like sends the id as a request body, while removing one passes it
                // directly.
                return VelviVioBaseClient.interfaces().addVideoCommentLike(VelviVioBaseClient.makeRequestBody(commentId));
            }

            @Override
            public Call<BaseResult> delCommentLikeIF(int commentId) {
                return VelviVioBaseClient.interfaces().delVideoCommentLike(commentId);
            }


            @Override
            public void onClickComment(CommentObj comment) {
                return;
            }

            @Override
            public void onClickReply(CommentObj comment, int order) {
                return;
            }
        });

        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnLike.setOnClickListener(this);
    }

    private void setLikeButtonImg(boolean isFavor) {
        btnLike.setImageResource(
                isFavor ? R.drawable.like_down : R.drawable.like
        );
    }

    /**
     * Sends delete when the video is already a favorite and add otherwise. isFavor is captured
     * before the call, so on success the flag and icon flip to its opposite: is_favor true leads
     * to delVideoFavor, then false and the plain like icon. On failure nothing changes and the
     * server message is toasted.
     */
    private void addOrDelFavor(final VideoDetailObj video) {
        final boolean isFavor = video.is_favor();

        Call<BaseResult> call = (isFavor)
                ?
                VelviVioBaseClient.interfaces().delVideoFavor(video.getId(), video.getType())
                :
                VelviVioBaseClient.interfaces().addVideoFavor(VelviVioBaseClient.makeRequestBody(video.getId()), VelviVioBaseClient.makeRequestBody(video.getType()));

        call.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
                video.setIs_favor(!isFavor);
                setLikeButtonImg(!isFavor);
            }

            @Override
            protected void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void commentOnVideo(final String content) {
        // Empty text, or details not yet loaded, sends nothing.
        if (null == videoDetailObj || content.isEmpty()) {
            return;
        }

        LogUtils.warn(String.valueOf(videoDetailObj.getId()));

        VelviVioBaseClient.interfaces().commentOnVideo(videoDetailObj.getId(), videoDetailObj.getType(), content)
                .enqueue(new VelviVioBaseClient.Callback<NewCommentResult>() {
                    @Override
                    protected void onSuccess(NewCommentResult result) {
                        // Only code 0 counts as posted; any other code leaves the list and the
                        // window as they were.
                        if (result.getCode() == 0) {
                            // Builds the new comment locally from the returned id, the typed text
                            // and the current user so it can be shown at once without reloading.
                            // create_time is whole seconds as a string, so 5500 ms becomes "5".
                            CommentObj comment = new CommentObj();
                            comment.setId(result.getCommentId());
                            comment.setItem_id(videoDetailObj.getId());
                            comment.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000));
                            comment.setContent(content);

                            UserInfo userInfo = getUserInfo();
                            comment.setUser_id(userInfo.getId());
                            comment.setUser_name(userInfo.getName());
                            comment.setUser_avatar(userInfo.getAvatar());

                            mainFragment.insertCommentAtTop(comment);

                            // The window closes only after a successful post, so after a failure
                            // it stays open.
                            if (commentReplyWindow != null) {
                                commentReplyWindow.dismiss();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    public void onCommentButtonClick(View v) {
        // The window is kept in a field so that commentOnVideo can close it once the post
        // succeeds.
        commentReplyWindow = CommentReplyWindow.createAndShow(this, new CommentReplyWindow.CommentReplyObserver() {
            @Override
            public void submitContent(final String content) {
                LoginDialog(new BaseActivity.LoginSuccess() {
                    @Override
                    public void onLoginSuccess() {
                        commentOnVideo(content);
                        // The fragment is refreshed one second later on the UI thread, whether or
                        // not the post has finished or succeeded by then.
                        ThreadUtil.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mainFragment.manuallyRefresh();
                            }
                        }, 1000);
                    }
                });
            }

            @Override
            public String getTitle() {
                return "发表评论";
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_share:
                // Share and like do nothing until the video details have loaded.
                if (null != videoDetailObj) {
                    openShareBoard();
                }
                break;
            case R.id.activity_back:
                finish();
                break;
            case R.id.activity_like:
                if (null != videoDetailObj) {
                    LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            addOrDelFavor(videoDetailObj);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform) {
        ShareBuilder.ShareMessage shareMessage = new ShareBuilder.ShareMessage();

        videoDetailObj.getShare().transform(platform, shareMessage);

        return shareMessage;
    }

    @Override
    protected void onShareSuccess() {
        // Reports the share to the server; the result is ignored either way.
        VelviVioBaseClient.interfaces().addVideoShare(String.valueOf(videoDetailObj.getId()), String.valueOf(videoDetailObj.getType()))
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {

                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != interstital) {
            interstital.destroy();
        }
    }
}
