/*
 * Dialog that logs the user in with an account and password, or through WeChat, QQ or Sina
 * authorization using the Umeng social SDK. Both kinds of login end in one shared LoginCallback.
 * Password login calls login(account, password); social login first authorizes, then fetches
 * platform info and calls getAppModiSsoZ with a platform code and token. On success the callback
 * hands the token and user to the app, dismisses the dialog and fires the optional
 * LoginDialogSuccess hook; on failure it shows a toast. The social buttons depend on the
 * controller and handlers that only the six-argument constructor supplies.
 */
package com.torteren.velvivio.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.helper.LogUtils;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.LoginResult;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

public class LoginDialog extends Dialog {
    /**
     * Hook run after a successful login, once the token and user are stored and the dialog is
     * dismissed.
     */
    public interface LoginDialogSuccess {
        void onLoginDialogSuccess();
    }

    /**
     * Created in onCreate and shared by the password and social paths so that both finish the same
     * way.
     */
    private LoginCallback callback;
    private BaseActivity mActivity;
    private Button mEnter;// 登陆操作
    private EditText mAcc;// 账号
    private EditText mPassword;// 密码
    private ImageButton mBtnBack;// 关闭按钮
    private TextView mRegister;// 注册
    private TextView mRememberPassword;// 找回密码

    private ImageView tvWeixin;
    private ImageView tvQq;
    private ImageView tvSina;
    // 登陆成功后进行的操作
    private LoginDialogSuccess mLoginDialogSuccess;

    private UMQQSsoHandler qqSsoHandler;
    private UMWXHandler wxHandler;
    private UMSocialService mController;

    public LoginDialog(BaseActivity activity, UMSocialService controller, UMQQSsoHandler qqSsoHandler, UMWXHandler wxHandler, int style, LoginDialogSuccess loginDialogSuccess) {
        super(activity, style);
        this.mActivity = activity;
        this.mLoginDialogSuccess = loginDialogSuccess;
        this.mController = controller;
        this.qqSsoHandler = qqSsoHandler;
        this.wxHandler = wxHandler;
    }

    /**
     * Leaves mController, both SSO handlers and mLoginDialogSuccess null; with this constructor
     * LoginCallback skips the success hook.
     */
    public LoginDialog(BaseActivity activity, int style) {
        super(activity, style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);

        mEnter = (Button) findViewById(R.id.dialog_login_enter);
        mAcc = (EditText) findViewById(R.id.dialog_login_account);
        mPassword = (EditText) findViewById(R.id.dialog_login_password);
        mBtnBack = (ImageButton) findViewById(R.id.back);
        mRegister = (TextView) findViewById(R.id.dialog_login_register);
        mRememberPassword = (TextView) findViewById(R.id.dialog_login_remember_password);

        tvWeixin = (ImageView) findViewById(R.id.tv_weixin);
        tvQq = (ImageView) findViewById(R.id.tv_qq);
        tvSina = (ImageView) findViewById(R.id.tv_sina);

        mBtnBack.setOnClickListener(clickListener);

        mEnter.setOnClickListener(clickListener);
        mRegister.setOnClickListener(clickListener);
        mRememberPassword.setOnClickListener(clickListener);
        tvWeixin.setOnClickListener(clickListener);
        tvQq.setOnClickListener(clickListener);
        tvSina.setOnClickListener(clickListener);

        callback = new LoginCallback();
    }

    /**
     * Clears both fields each time the dialog opens; this runs after super.show() because the
     * first show() is what calls onCreate and binds the views.
     */
    @Override
    public void show() {
        super.show();
        mAcc.setText("");
        mPassword.setText("");
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 关闭对话框
                case R.id.back:
                    dismiss();
                    break;
                case R.id.dialog_login_enter:
                    //登录
                    mEnter.setText(R.string.dengluzhong);
                    mEnter.setEnabled(false);
                    String account = mAcc.getText().toString();
                    String password = mPassword.getText().toString();
                    VelviVioBaseClient.interfaces().login(account, password).enqueue(callback);
                    break;
                case R.id.dialog_login_register:
                    //注册
                    mActivity.startActivity(new Intent(mActivity, RegisterActivity.class));
                    dismiss();
                    break;
                case R.id.dialog_login_remember_password:
                    mActivity.startActivity(new Intent(mActivity, RememberPasswordActivity.class));
                    break;
                case R.id.tv_weixin:
                    //微信登陆
                    if (wxHandler.isClientInstalled()) {
                        authorization(SHARE_MEDIA.WEIXIN);
                    } else {
                        Toast.makeText(mActivity, "未安装微信客户端", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.tv_qq:
                    //qq登陆
                    if (qqSsoHandler.isClientInstalled()) {
                        authorization(SHARE_MEDIA.QQ);
                    } else {
                        Toast.makeText(mActivity, "未安装QQ客户端", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.tv_sina:
                    //新浪登陆
                    authorization(SHARE_MEDIA.SINA);
                    break;

            }
        }
    };

    /**
     * Social login runs in two asynchronous steps: doOauthVerify authorizes, and its onComplete
     * asks getPlatformInfo for the user data that the server call needs.
     */
    private void authorization(SHARE_MEDIA method) {
        mController.doOauthVerify(mActivity, method, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.warn(share_media.toString());
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA share_media) {
                Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
                LogUtils.warn("登录失败");
            }

            @Override
            public void onComplete(final Bundle bundle, final SHARE_MEDIA share_media) {
                LogUtils.warn(bundle.keySet().toString());
                //获取相关授权信息
                mController.getPlatformInfo(mActivity, share_media, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Continues only on status 200 with non-null info; otherwise it only
                        // writes a log, with no toast.
                        if (status == 200 && info != null) {
                            LogUtils.warn(info.keySet().toString());
                            // The platform name selects the code sent to the server: sina 1, qq 2,
                            // weixin 3. QQ and Sina send the access_token from info, while WeChat
                            // sends the access_token from the authorization bundle together with
                            // the openid from info. Any other name sends nothing.
                            switch (share_media.toString()) {
                                case "qq":
                                    VelviVioBaseClient.interfaces().getAppModiSsoZ(2, info.get("access_token").toString(), null, "modi").enqueue(callback);
                                    break;
                                case "weixin":
                                    VelviVioBaseClient.interfaces().getAppModiSsoZ(3, bundle.getString("access_token"), info.get("openid").toString(), "modi").enqueue(callback);
                                    break;
                                case "sina":
                                    VelviVioBaseClient.interfaces().getAppModiSsoZ(1, info.get("access_token").toString(), null, "modi").enqueue(callback);
                                    break;
                            }
                        } else {
                            LogUtils.warn("发生错误");
                        }
                    }
                });
                // Runs as soon as the platform-info request is made, so the dialog is already
                // closed when the server reply reaches LoginCallback.
                dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(mActivity, "取消登录", Toast.LENGTH_SHORT).show();
                LogUtils.warn("取消登录");
            }
        });
    }

    /**
     * Shared by all login paths; it restores the login button in both outcomes.
     */
    class LoginCallback extends VelviVioBaseClient.Callback<LoginResult> {
        @Override
        protected void onSuccess(LoginResult result) {
            // The token and user are recorded before the dialog closes and the hook runs, so the
            // hook already sees the logged-in state.
            mActivity.getApp().login(result.getToken(), result.getUser());
            dismiss();
            if (mLoginDialogSuccess != null) {
                mLoginDialogSuccess.onLoginDialogSuccess();
            }
            // Resets the button even after dismiss so it is usable the next time show() is called
            // on this dialog.
            mEnter.setText(R.string.denglu);
            mEnter.setEnabled(true);
        }

        @Override
        protected void onFailure(int code, String msg) {
            // Shows the server's message and re-enables the button; the typed account and password
            // stay in place for another attempt.
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            mEnter.setText(R.string.denglu);
            mEnter.setEnabled(true);
        }
    }
}
