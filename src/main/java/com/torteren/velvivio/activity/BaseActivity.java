package com.torteren.velvivio.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.user.LoginDialog;
import com.torteren.velvivio.share.Conf;
import com.torteren.velvivio.utils.PreferencesUtils;
import com.torteren.velvivio.web.vo.UserInfo;
import com.torteren.velvivio.web.vo.UserSession;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Base of the app's screens: login gate, dialogs, toasts, fragment hosting, broadcast messages and
 * the screen-to-screen parameters kept in the application.
 */
public class BaseActivity extends FragmentActivity {

    public interface LoginSuccess {
        void onLoginSuccess();
    }

    public interface OnConfirmListener {
        /**
         * which is 1 for the confirm button and 0 for cancel.
         */
        void onClick(int which);
    }

    private ProgressDialog progressDialog;
    private BroadcastReceiver messageReceiver;
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApp().getActivityStackManager().push(this);
    }

    public GaiZhuangApplication getApp() {
        return (GaiZhuangApplication) getApplication();
    }

    public PreferencesUtils getPu() {
        return GaiZhuangApplication.getPu(this, getPackageName());
    }

    public UserSession getUser_2() {
        return getApp().getUser_2();
    }

    public UserInfo getUserInfo() {
        return getApp().getUserInfo();
    }

    public View $(int id) {
        return findViewById(id);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        return progressDialog;
    }

    /**
     * Returns 1 when the dialog is shown and 2 when one is already showing.
     */
    public int showNetLoadingDialog(String text) {
        return showNetLoadingDialog(text, null);
    }

    public int showNetLoadingDialog(String text, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = getProgressDialog();
        if (dialog.isShowing()) {
            return 2;
        }
        dialog.setMessage(text);
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return 1;
    }

    public void dismissiNetLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showAlertDialog(String text) {
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton("确定", null).show();
    }

    public void showConfirmDialog(String text, final OnConfirmListener listener) {
        new AlertDialog.Builder(this).setMessage(text)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(0);
                    }
                }).show();
    }

    /**
     * Runs the action at once when logged in, else after a successful login in the login dialog.
     */
    public void LoginDialog(final LoginSuccess loginSuccess) {
        if (getApp().isLogin()) {
            loginSuccess.onLoginSuccess();
            return;
        }
        new LoginDialog(this, UMServiceFactory.getUMSocialService("com.umeng.login"),
                new UMQQSsoHandler(this, Conf.qqId, Conf.qqKey), new UMWXHandler(this, Conf.wxId),
                R.style.noTitleDialog, new LoginDialog.LoginDialogSuccess() {
            @Override
            public void onLoginDialogSuccess() {
                loginSuccess.onLoginSuccess();
            }
        }).show();
    }

    public void callPhone(String name, String phone400, String phone, int userId) {
        callPhone400(TextUtils.isEmpty(phone400) ? phone : phone400);
    }

    public void callPhone400(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("暂无联系电话");
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void setIntentParam(String key, Object param) {
        getApp().setIntentParams(key, param);
    }

    public Object getIntentParam(String key) {
        return getApp().getIntentParams(key);
    }

    /**
     * Closes the screen when a parameter it was started with is missing.
     */
    public void checkParam(Object... params) {
        for (Object param : params) {
            if (param == null) {
                showToast("参数错误");
                finish();
                return;
            }
        }
    }

    public <T extends BaseFragment> T setFragment(int containerId, Class<T> cls) {
        return setFragment(containerId, cls, null);
    }

    public <T extends BaseFragment> T setFragment(int containerId, Class<T> cls, BaseFragment.BaseFragmentAdapter adapter) {
        T fragment;
        try {
            fragment = cls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (adapter != null) {
            adapter.onTransactionPreAdd(fm, ft, fragment);
        }
        ft.add(containerId, fragment);
        ft.commit();
        if (adapter != null) {
            adapter.onTransactionPostCommit(fm, ft, fragment);
        }
        return fragment;
    }

    public void startReciveMessage(IntentFilter filter) {
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onMessageReceive(intent);
            }
        };
        registerReceiver(messageReceiver, filter);
    }

    protected void onMessageReceive(Intent msg) {
    }

    public boolean hasState(int x) {
        return (state & x) > 0;
    }

    public void setState(int x) {
        state = state | x;
    }

    public void clearState(int x) {
        state = state & ~x;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public void hideImm() {
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public boolean hasWriteSettingPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.System.canWrite(this);
    }

    @Override
    protected void onDestroy() {
        getApp().getActivityStackManager().remove(this);
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        dismissiNetLoadingDialog();
        super.onDestroy();
    }
}
