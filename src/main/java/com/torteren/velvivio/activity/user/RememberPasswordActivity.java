/*
 * Resets a forgotten password using the registration layout, with a different title and a
 * different password hint. The click handling is the same as the registration screen: the get-code
 * button checks the phone length and calls CheckPhone, whose success starts a countdown on the
 * button through timerHandler and mGetSmsTime. Submitting checks the phone, code and new password,
 * then calls request. On success it only shows a toast and closes, so the user must log in again.
 */
package com.torteren.velvivio.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class RememberPasswordActivity extends BaseActivity {

	TextView mNavigationTitle;
	Button mNextBtn;
	ImageButton mBackButton;
	EditText mPhone;
	EditText mCode;
	Button mGetCode;
	EditText mPassword;
	Button mFinish;
	private int mGetSmsTime = 60;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the registration layout, so every view id below is a registration id; initView
		// changes only the title text and the password hint.
		setContentView(R.layout.activity_register);
		initView();
		initEvent();
	}

	private void initView() {
		mNavigationTitle = (TextView) findViewById(R.id.navigation_bar_title);
		mNavigationTitle.setText("找回密码");
		mNextBtn = (Button) findViewById(R.id.navigation_bar_next);
		mBackButton = (ImageButton) findViewById(R.id.btn_back);
		mPhone = (EditText) findViewById(R.id.activity_register_phone);
		mCode = (EditText) findViewById(R.id.activity_register_code);
		mPassword = (EditText) findViewById(R.id.activity_register_password);
		// The same password field now takes the new password.
		mPassword.setHint("请输入新密码");
		mFinish = (Button) findViewById(R.id.activity_register_check_enter);
		mGetCode = (Button) findViewById(R.id.activity_register_get_code);
	}

	private void initEvent() {
		mBackButton.setOnClickListener(clickListener);
		mNextBtn.setOnClickListener(clickListener);
		mFinish.setOnClickListener(clickListener);
		mGetCode.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;

			case R.id.navigation_bar_next:
			case R.id.activity_register_check_enter:
				// Exactly 11 characters are needed; an empty or shorter field stops here before
				// the code or password is checked.
				if (mPhone.length() != 11) {
					showToast("请输入正确的手机号");
				} else if (TextUtils.isEmpty(mCode.getText())) {
					showToast("请输入验证码");
				} else if (TextUtils.isEmpty(mPassword.getText())) {
					showToast("请输入密码");
				} else {
					// The dialog is dismissed in request's callbacks on both outcomes.
					showNetLoadingDialog("努力提交中...");
					request();
				}
				break;

			case R.id.activity_register_get_code:
				if (mPhone.length() != 11) {
					showToast("请输入正确的手机号");
				} else {
					HideInput();
					showNetLoadingDialog("努力获取中...");
					// Reset before the request so a success counts down from 60.
					mGetSmsTime = 60;
					CheckPhone();
				}
				break;
			}
		}
	};
	
	/**
	 * Built during construction on the main thread, so the ticks can change the button's text and
	 * enabled state.
	 */
	Handler timerHandler = new Handler();
	
	private void CheckPhone() {
		VelviVioBaseClient.interfaces().checkPhone(mPhone.getText().toString())
				.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
			
			@Override
			protected void onSuccess(BaseResult result) {
				dismissiNetLoadingDialog();
				mGetCode.setText(mGetSmsTime+"秒");
				mGetCode.setEnabled(false);
				// Ticks every second: 60秒 at success, then 59秒 down to 1秒, and at 0 the button is
				// enabled again with 获取验证码 and no further post is made.
				timerHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mGetSmsTime--;
						if (mGetSmsTime == 0) {
							mGetCode.setEnabled(true);
							mGetCode.setText("获取验证码");
						} else {
							mGetCode.setText(mGetSmsTime+"秒");
							timerHandler.postDelayed(this, 1000);
						}
						
					}
				}, 1000);
			}
			
			@Override
			protected void onFailure(int status, String message) {
				dismissiNetLoadingDialog();
				showToast(message);
			}
		});
	}
	
	private void request() {
		// Sends phone, new password and code; success shows a toast and finishes without logging
		// in.
		VelviVioBaseClient.interfaces().userPassword(mPhone.getText().toString(),
				mPassword.getText().toString(), mCode.getText().toString())
				.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {

			@Override
			protected void onSuccess(BaseResult result) {
				dismissiNetLoadingDialog();
				showToast("修改密码成功，请登录");
				finish();
			}

			@Override
			protected void onFailure(int status, String message) {
				dismissiNetLoadingDialog();
				showToast(message);
			}
		});
	}
	
	// 隐藏输入法
	private void HideInput() {
		// Hides the keyboard for the phone and code fields so it does not cover the loading
		// dialog.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mPhone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		imm.hideSoftInputFromWindow(mCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
