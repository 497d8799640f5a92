/*
 * Lets the user type feedback and send it through the feedBack endpoint, with an empty string as
 * the second argument. The back button, the hardware back key and a successful send all leave
 * through resultFinish, which adds the slide-out animation. A loading dialog is shown while the
 * request runs and is dismissed in both callbacks. On failure the screen and the typed text stay
 * in place so the user can retry.
 */
package com.torteren.velvivio.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

/**
 * The activity itself is the click listener for both buttons and tells them apart by view id in
 * onClick.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    ImageButton back;
    ImageButton send;
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initEvent();
    }

    private void initView() {
        back = (ImageButton) findViewById(R.id.activity_feedback_back);
        send = (ImageButton) findViewById(R.id.activity_feedback_send);
        content = (EditText) findViewById(R.id.activity_feedback_content);
    }

    private void initEvent() {
        back.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_feedback_back :
                resultFinish();
                break;
            case R.id.activity_feedback_send :
                String feedContent = content.getText().toString();
                // TextUtils.isEmpty rejects only empty text, so feedback made only of spaces is
                // still sent.
                if(TextUtils.isEmpty(feedContent)){
                    showToast("内容不能为空");
                }else{
                    showNetLoadingDialog("正在提交");
                    VelviVioBaseClient.interfaces().feedBack(feedContent, "").enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult result) {
                            // The dialog is dismissed before the toast and the finish so that it
                            // does not outlive the activity.
                            dismissiNetLoadingDialog();
                            showToast("反馈意见已经成功提交");
                            resultFinish();
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            dismissiNetLoadingDialog();
                            showToast(msg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 返回上一页
     */
    private void resultFinish() {
        finish();
        this.overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on ACTION_DOWN so that leaving uses the same animation as the back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            resultFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
