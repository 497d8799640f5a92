/*
 * Displays one article's detail inside ArticleFragment, with back, share and favorite buttons and
 * an entry point for posting a comment. onCreate attaches the fragment, passes it the article id
 * from the launching intent, registers the observer that receives the loaded ArticleDetailObj,
 * shows a cancelable loading dialog and starts an interstitial ad. Until that observer fires,
 * articleDetailObj is null, and the share, favorite and comment paths check for this before
 * acting. Favoriting and commenting first require login through LoginDialog, then call the server
 * asynchronously and change local state only in the success callbacks. The ad is released in
 * onDestroy.
 */
package com.torteren.velvivio.activity.cases;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.fragment.impl.ArticleFragment;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.ThreadUtil;
import com.torteren.velvivio.utils.JalvoRixAdUtil;
import com.torteren.velvivio.views.widget.CommentReplyWindow;
import com.torteren.velvivio.web.entity.ArticleDetailObj;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.ShareInfoObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.NewCommentResult;
import com.torteren.velvivio.web.vo.UserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalvorix.ad.sdk.JalvoRixInterstital;

public class ArticleActivity extends ShareActivity implements View.OnClickListener {

    ImageButton btnBack;
    ImageButton btnShare;
    ImageView btnLike;

    ArticleDetailObj articleDetailObj;
    ArticleFragment mainFragment;
    LoadingFragment loadingFragment;
    private JalvoRixInterstital interstital;

    /**
     * Kept so that a successful comment post can close the window; it is replaced on each
     * comment-button tap.
     */
    CommentReplyWindow commentReplyWindow;  // 评论对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        initView();
        initData();
        initEvent();

        // Canceling the loading dialog, for example with the back key, finishes the activity
        // instead of leaving an empty article screen.
        loadingFragment = new LoadingFragment();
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
        mainFragment = (ArticleFragment) setFragment(R.id.activity_article_fragment, ArticleFragment.class);

        btnBack = (ImageButton) findViewById(R.id.activity_article_back);
        btnShare = (ImageButton) findViewById(R.id.activity_article_share);
        btnLike = (ImageView) findViewById(R.id.activity_article_like);
    }

    /**
     * A missing extra yields -1, and the fragment is then given no id; any id of 0 or more is
     * forwarded.
     */
    private void initData() {
        Intent intent = getIntent();
        int articleId = intent.getIntExtra("articleId", -1);
        if (articleId > -1) {
            mainFragment.setArticleId(articleId);
        }
    }

    private void initEvent() {
        mainFragment.setObjectGotObserver(new ArticleFragment.ObjectGotObserver() {
            @Override
            public void onObjectGot(ArticleDetailObj obj) {
                // Caches the detail object for the share, favorite and comment handlers, sets the
                // heart icon from the server's favorite flag and closes the loading dialog.
                articleDetailObj = obj;
                setLikeButtonImg(articleDetailObj.is_favor());
                loadingFragment.dismiss();
            }
        });

        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnLike.setOnClickListener(this);
    }

    private void setLikeButtonImg(boolean is_favor) {
        btnLike.setImageResource(is_favor ? R.drawable.like_down : R.drawable.like);
    }

    /**
     * The pre-tap flag ifliked, not the object's live flag, decides the request and the new state:
     * favorited sends a delete, otherwise an add with the id as body. On success the flag and icon
     * become !ifliked; on failure nothing changes and the server message is shown.
     */
    private void addOrDelFavor(final ArticleDetailObj obj) {
        // 点击前是否已经被收藏
        final boolean ifliked = obj.is_favor();

        // 已经收藏了则取消收藏, 否则添加收藏
        (ifliked ? VelviVioBaseClient.interfaces().delArticleFavor(obj.getId())
                : VelviVioBaseClient.interfaces().addArticleFavor(VelviVioBaseClient.makeRequestBody(obj.getId())))
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
                obj.setIs_favor(!ifliked);  //设置收藏状态
                setLikeButtonImg(!ifliked);
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Sends nothing when the article has not loaded or the text is empty. On a response with code
     * 0 it builds a local CommentObj from the returned id, the current user and the time in whole
     * seconds (12345 ms gives "12"), puts it at the top of the fragment's list and closes the
     * reply window. A nonzero code shows no toast.
     */
    private void commentOnArticle(final String content) {   //评论文章
        //有文章并且内容不为空
        if (articleDetailObj != null && !content.isEmpty()) {
            VelviVioBaseClient.interfaces().commentOnArticle(articleDetailObj.getId(), content)
                    .enqueue(new VelviVioBaseClient.Callback<NewCommentResult>() {
                @Override
                protected void onSuccess(NewCommentResult result) {

                    if (result.getCode() == 0) {  //评论成功

                        CommentObj obj = new CommentObj();

                        obj.setId(result.getCommentId());
                        obj.setItem_id(articleDetailObj.getId());
                        obj.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000));
                        obj.setContent(content);

                        UserInfo userInfos = getUserInfo();
                        obj.setUser_id(userInfos.getId());
                        obj.setUser_name(userInfos.getName());
                        obj.setUser_avatar(userInfos.getAvatar());

                        mainFragment.insertCommentAtTop(obj);

                        if (commentReplyWindow != null) {   //评论对话框不为null,则隐藏
                            commentReplyWindow.dismiss();
                        }

                        showToast("评论成功");
                    }
                }

                @Override
                protected void onFailure(int errorCode, String message) {
                    showToast(message);
                }
            });
        }
    }

    /**
     * Each tap creates and shows a new reply window. Submitting requires login first; after login
     * the comment is sent, and a refresh of the fragment is scheduled on the UI thread 1000 ms
     * later without waiting for the post's response.
     */
    public void onCommentButtonClick(View button) {
        commentReplyWindow = CommentReplyWindow.createAndShow(this, new CommentReplyWindow.CommentReplyObserver() {
            @Override
            public void submitContent(final String content) {
                LoginDialog(new BaseActivity.LoginSuccess() {
                    @Override
                    public void onLoginSuccess() {
                        commentOnArticle(content);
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
            case R.id.activity_article_back:
                finish();
                break;
            case R.id.activity_article_share:
                PublicUtils.onEvent(this, "PaDetail_Click_Share");
                // Sharing needs the loaded detail because getShareMessage reads its share info.
                if(articleDetailObj!=null) {
                    openShareBoard();
                }
                break;
            case R.id.activity_article_like:
                PublicUtils.onEvent(this, "PaDetail_Click_Favor");
                // Gated first on loaded data and then on login; addOrDelFavor runs only after
                // login succeeds.
                if (articleDetailObj != null) {
                    LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            addOrDelFavor(articleDetailObj);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Takes the title and content for the chosen platform from the article's share info for four
     * platforms; for any other platform they stay unset, while link, picture and flag 1 are set in
     * every case.
     */
    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform) {
        ShareBuilder.ShareMessage sm = new ShareBuilder.ShareMessage();
        ShareInfoObj shareInfo = articleDetailObj.getShare();

        switch (platform) {
            case WEIXIN:
                sm.setShareTitle(shareInfo.getWx().getTitle());
                sm.setShareContent(shareInfo.getWx().getContent());
                break;
            case WEIXIN_CIRCLE:
                sm.setShareTitle(shareInfo.getWx_cricle().getTitle());
                sm.setShareContent(shareInfo.getWx_cricle().getContent());
                break;
            case QZONE:
                sm.setShareTitle(shareInfo.getQzone().getTitle());
                sm.setShareContent(shareInfo.getQzone().getContent());
                break;
            case SINA:
                sm.setShareTitle(shareInfo.getWeibo().getTitle());
                sm.setShareContent(shareInfo.getWeibo().getContent());
                break;
        }
        sm.setShareLink(shareInfo.getLink());
        sm.setSharePic(shareInfo.getPic());
        sm.setFalg(1);
        return sm;
    }

    /**
     * Reports one more share to the server; both outcomes are ignored, so a failed count update is
     * not shown to the user.
     */
    @Override
    protected void onShareSuccess() {
        // 分享成功，请求服务器接口增加一次分享数
        VelviVioBaseClient.interfaces().addArticleShare(String.valueOf(articleDetailObj.getId()))
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
                // do nothing
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                // do nothing
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no ad object was returned in onCreate.
        if (interstital!=null) {
            interstital.destroy();
        }
    }
}
