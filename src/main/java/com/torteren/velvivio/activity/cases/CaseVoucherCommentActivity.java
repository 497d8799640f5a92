/*
 * Lists the comments on one voucher, whose id arrives as the int extra "voucher_comment_id" (0
 * when missing). The list is fetched once in onCreate and again whenever the adapter's refresh
 * element is clicked, and isRequest lets only one fetch run at a time. The write button asks for a
 * login and then opens CaseDetailItemShowActivity for this voucher. A comment-add broadcast puts a
 * locally built comment at the top of the list and bumps the count, with no new fetch.
 */
package com.torteren.velvivio.activity.cases;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.CaseVoucherCommentAdapter;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.CaseCommnetResult;
import com.torteren.velvivio.web.vo.CaseVoucherComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务券评论列表界面
 *
 */
public class CaseVoucherCommentActivity extends BaseActivity {

    private ImageButton mTitleBack;// 返回按钮
    private TextView mTitleWrite;// 写评论按钮
    private ListView mListView;// 评论列表
    private CaseVoucherCommentAdapter caseVoucherCommentAdapter;
    /**
     * True while a list fetch is in flight. Both callback branches clear it, so a later refresh
     * can start again.
     */
    private boolean isRequest = false;
    /**
     * Voucher id sent with the list request and passed to the comment editor in goShow.
     */
    private int voucher_id;// 评论列表的服务券id；

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_case_voucher_comment_back:// 返回按钮
                    animFinish();
                    break;
                case R.id.activity_case_voucher_comment_write:// 写评论按钮
                    // goShow runs from the login-success callback, so the editor opens only after
                    // LoginDialog reports success.
                    LoginDialog(new LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            goShow();
                        }
                    });
                    break;
                // This id belongs to an element inside the adapter's rows. Clicks reach this
                // listener because initView hands the listener to the adapter.
                case R.id.item_modified_car_comment_count_container:// 点击刷新

                    getHttpData();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_voucher_comment);
        voucher_id = getIntent().getIntExtra("voucher_comment_id", 0);// 获取评论列表的服务券id

        initView();
        initEvent();
        getHttpData();
        // 监听新增评论
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torteren.velvivio.case.voucher.comment.add");
        startReciveMessage(filter);
    }


    /**
     * 初始化界面
     */
    private void initView() {

        mTitleBack = (ImageButton) findViewById(R.id.activity_case_voucher_comment_back);
        mTitleWrite = (TextView) findViewById(R.id.activity_case_voucher_comment_write);
        mListView = (ListView) findViewById(R.id.activity_case_voucher_comment_list);

        caseVoucherCommentAdapter = new CaseVoucherCommentAdapter(this);
        // Gives the adapter this activity's listener so that its refresh element triggers
        // getHttpData.
        caseVoucherCommentAdapter.setRefreshClickListener(onClickListener);
        mListView.setAdapter(caseVoucherCommentAdapter);
    }

    /**
     * 控件绑定相应的事件
     */
    private void initEvent() {
        mTitleBack.setOnClickListener(onClickListener);
        mTitleWrite.setOnClickListener(onClickListener);
    }

    /**
     * 获取评论列表数据
     */
    private void getHttpData() {
        // A call made while a request is pending is dropped silently.
        if (isRequest != true) {
            isRequest = true;
            showNetLoadingDialog("努力获取中");
            VelviVioBaseClient.interfaces().getCaseCommnetList(1, 0,voucher_id).enqueue(new CaseCommentListCallback());
        }
    }

    /**
     * On success the loading dialog is closed, the in-flight flag is cleared, and the adapter gets
     * the server's total count and list before being redrawn. On failure only the dialog and the
     * flag are reset, and the server's message is shown.
     */
    class CaseCommentListCallback extends VelviVioBaseClient.Callback<CaseCommnetResult> {
        @Override
        protected void onSuccess(CaseCommnetResult result) {
            int commentSize = result.getCommnet_count();
            List<CaseVoucherComment> comments= result.getComments();
            dismissiNetLoadingDialog();
            isRequest = false;
            caseVoucherCommentAdapter.setCommentSize(commentSize);//评论数量

            caseVoucherCommentAdapter.setComments(comments);// 评论数据

            caseVoucherCommentAdapter.notifyDataSetChanged();// 刷新评论列表

        }
        @Override
        protected void onFailure(int errorCode, String errorMsg) {
            dismissiNetLoadingDialog();
            isRequest = false;
            showToast(errorMsg);
        }
    }
    /**
     * 带动画关闭界面
     */
    private void animFinish() {
        finish();
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    /**
     * 跳转到评论界面
     */
    public void goShow() {
        Intent intent = new Intent(this, CaseDetailItemShowActivity.class);
        // comment_type 1 together with the voucher id tells CaseDetailItemShowActivity which kind
        // of target the new comment is for.
        intent.putExtra("comment_type", 1);
        intent.putExtra("voucher_comment_id",voucher_id);
        startActivity(intent);
    }

    @Override
    protected void onMessageReceive(Intent intent) {
        if (intent.getAction().equals("com.torteren.velvivio.case.voucher.comment.add")) {
            String content = intent.getStringExtra("content");// 评论内容
            ArrayList<String> pictures = intent.getStringArrayListExtra("pictures");// 评论图片
            CaseVoucherComment comment = new CaseVoucherComment();
            comment.setContent(content);
            comment.setPictures(pictures);
            comment.setPhone(getUserInfo().getPhone());
            comment.setUser_name(getUserInfo().getName());
            // The time is stored in whole seconds. For example, 12,345 ms becomes 12 through
            // integer division.
            comment.setCreate_time(System.currentTimeMillis() / 1000);

            List<CaseVoucherComment> comments = caseVoucherCommentAdapter.getComments();
            // When the adapter has no list, or an empty one, a new one-item list is installed.
            // Otherwise the comment is inserted at index 0 of the adapter's own list, so the
            // newest comment is shown first.
            if (comments == null || comments.size() == 0) {
                List<CaseVoucherComment> comments_ = new ArrayList<CaseVoucherComment>();
                comments_.add(comment);
                caseVoucherCommentAdapter.setComments(comments_);
            } else {
                comments.add(0, comment);
            }
            // Keeps the displayed total in step with the one locally added row.
            caseVoucherCommentAdapter.setCommentSize(caseVoucherCommentAdapter.getCommentSize() + 1);
            caseVoucherCommentAdapter.notifyDataSetChanged();// 刷新评论列表
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
