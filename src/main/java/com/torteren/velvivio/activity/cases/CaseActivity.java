/*
 * Displays one case's detail inside CaseFragment, with back, share, favorite, comment and fitting
 * buttons, a comment counter and a top cover that fades in as the list scrolls. onCreate attaches
 * the fragment, passes it the case id from the intent, registers broadcast actions and the
 * observer that receives the loaded CaseDetailObj, shows a cancelable loading dialog and starts an
 * interstitial ad. Until the observer fires, caseDetailObj is null, and the comment, fitting,
 * share and favorite clicks check for this first. A broadcast for a new comment raises the stored
 * comment count and the counter by one. The ad is released in onDestroy.
 */
package com.torteren.velvivio.activity.cases;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.CommentListActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.fragment.impl.CaseFragment;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.JalvoRixAdUtil;
import com.torteren.velvivio.web.entity.CaseDetailObj;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalvorix.ad.sdk.JalvoRixInterstital;

import java.util.ArrayList;

public class CaseActivity extends ShareActivity implements View.OnClickListener {

    ImageButton btnBack;
    ImageButton btnShare;
    ImageButton btnComment;
    ImageButton btnLike;
    ImageButton btnGongNeng;
    TextView    txtCommentNum;

    RelativeLayout  topCover;
    CaseDetailObj caseDetailObj;
    CaseFragment mainFragment;
    LoadingFragment loadingFragment;

    private JalvoRixInterstital interstital;

    /**
     * Running total of vertical scroll in pixels of the fragment's list, floored at zero, used
     * only to derive the cover's alpha.
     */
    int dySum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);

        initView();

        initData();

        initEvent();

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
        mainFragment = (CaseFragment) setFragment(R.id.activity_case_fragment, CaseFragment.class);
        btnBack = (ImageButton) findViewById(R.id.activity_case_back);
        btnShare = (ImageButton) findViewById(R.id.activity_case_share);
        btnGongNeng = (ImageButton) findViewById(R.id.activity_case_gongneng);
        // Stays hidden until the loaded case reports that it has fittings.
        btnGongNeng.setVisibility(View.GONE);
        btnComment = (ImageButton) findViewById(R.id.activity_case_comment);
        btnLike = (ImageButton) findViewById(R.id.activity_case_like);
        topCover = (RelativeLayout) findViewById(R.id.activity_case_top_cover);
        txtCommentNum = (TextView) findViewById(R.id.activity_case_comment_num);

        // The cover starts fully transparent and becomes visible as dySum grows.
        topCover.setAlpha(0);
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra yields -1 and no id is set; 0 and above are forwarded.
        int caseId = intent.getIntExtra("caseId", -1);
        if (caseId > -1) {
            mainFragment.setCaseId(caseId);
        }
    }

    private void initEvent() {
        // Registers three case broadcast actions with the base class's receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torteren.velvivio.case.item.add");
        filter.addAction("com.torteren.velvivio.case.refresh");
        filter.addAction("com.torteren.velvivio.case.item.reply.add");
        startReciveMessage(filter);

        mainFragment.setObjectGotObserver(new CaseFragment.ObjectGotObserver() {
            @Override
            public void onObjectGot(CaseDetailObj obj) {
                caseDetailObj = obj;
                setLikeButtonImg(caseDetailObj.is_favor());
                // The fitting button is shown only when the case has fittings, and the counter
                // starts from the server's comment count.
                btnGongNeng.setVisibility(caseDetailObj.isHave_fitting() ? View.VISIBLE : View.GONE);
                setCommentNum(caseDetailObj.getComment_num());
                loadingFragment.dismiss();
            }
        });

        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnGongNeng.setOnClickListener(this);
        btnComment.setOnClickListener(this);
        btnLike.setOnClickListener(this);

        mainFragment.onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling back past the top would drive the total negative, so it is floored at
                // 0; alpha is dySum/400, so 100 px gives 0.25 and 400 px gives 1.
                dySum += dy;
                if (dySum < 0) {
                    dySum = 0;
                }
                topCover.setAlpha((float) dySum / 400);
            }
        };
    }

    @Override
    protected void onMessageReceive(Intent intent) {
        // Acts only when the broadcast's caseId matches the case on screen; a missing caseId reads
        // as 0. The count is read from the fragment's detail object, raised by one, written back
        // and shown, so 7 becomes 8.
        if ("com.torteren.velvivio.case.item.add".equals(intent.getAction())) {
            int caseId = intent.getIntExtra("caseId", 0);
            if (caseId != mainFragment.getCaseId()) return;
            int commentId = intent.getIntExtra("commentId", 0);
            String content = intent.getStringExtra("content");
            ArrayList<String> pics = intent.getStringArrayListExtra("pictures");
            CommentObj obj = new CommentObj();
            obj.setId(commentId);
            obj.setItem_id(caseId);
            obj.setContent(content);
            obj.setPic_list(pics);
            obj.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000));
            // 发表评论成功需要刷新一下评论数
            int commentReplyNum = mainFragment.getCaseDetailObj().getComment_num() + 1;
            mainFragment.getCaseDetailObj().setComment_num(commentReplyNum);
            setCommentNum(commentReplyNum);
        }
    }

    private void setCommentNum(int num) {
        txtCommentNum.setText(String.valueOf(num));
    }

    private void setLikeButtonImg(boolean is_favor) {
        btnLike.setImageResource(is_favor ? R.drawable.btn_xiangqing_liked : R.drawable.btn_xiangqing_like);
    }

    /**
     * The pre-tap flag chooses delete or add, and only a successful response flips the object's
     * flag and the like icon; a failure shows the server message.
     */
    private void addOrDelFavor(final CaseDetailObj obj) {
        // 点击前是否已经被收藏
        final boolean ifliked = obj.is_favor();

        // 已经收藏了则取消收藏, 否则添加收藏
        (ifliked ? VelviVioBaseClient.interfaces().delCaseFavor(obj.getId())
                : VelviVioBaseClient.interfaces().addCaseFavor(VelviVioBaseClient.makeRequestBody(obj.getId())))
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
                obj.setIs_favor(!ifliked);
                setLikeButtonImg(!ifliked);
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_case_back:
                finish();
                break;
            case R.id.activity_case_comment:
                PublicUtils.onEvent(this, "ExDetail_Click_Comment");
                // Opens the comment list with the current count and case id; before the detail has
                // loaded the tap does nothing.
                if (caseDetailObj != null) {
                    Intent intent = new Intent(this, CommentListActivity.class);
                    intent.putExtra("commentNum", caseDetailObj.getComment_num());
                    intent.putExtra("caseId", caseDetailObj.getId());
                    startActivity(intent);
                }
                break;
            case R.id.activity_case_gongneng:
                if (caseDetailObj != null) {
                    // Opens the fittings list for this case, titled with the case's modified car
                    // model name.
                    Intent intent = new Intent(this, FittingListActivity.class);
                    intent.putExtra("caseId", caseDetailObj.getId());
                    intent.putExtra("title", caseDetailObj.getModi_car_model_name());
                    startActivity(intent);
                }
                break;
            case R.id.activity_case_share:
                PublicUtils.onEvent(this, "ExDetail_Click_Share");
                if(caseDetailObj!=null) {
                    openShareBoard();
                }
                break;
            case R.id.activity_case_like:
                PublicUtils.onEvent(this, "ExDetail_Click_Favor");
                if (caseDetailObj != null) {
                    LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            addOrDelFavor(caseDetailObj);
                        }
                    });
                }
                break;
        }
    }

    /**
     * The share info's transform chooses the title and content for the platform and fills sm in
     * place.
     */
    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform) {
        ShareBuilder.ShareMessage sm = new ShareBuilder.ShareMessage();
        caseDetailObj.getShare().transform(platform, sm);
        return sm;
    }

    /**
     * Reports one more share to the server; both outcomes are ignored.
     */
    @Override
    protected void onShareSuccess() {
        // 分享成功，请求服务器接口增加一次分享数
        VelviVioBaseClient.interfaces().addCaseShare(String.valueOf(caseDetailObj.getId()))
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
