/*
 * Lets a user register with a phone number, an SMS verification code and a password, then logs
 * them in. A single click listener routes the four buttons: the get-code button checks the phone
 * field and calls checkPhone, and both submit buttons check all three fields and call register. A
 * successful code request starts a one-second countdown on the get-code button, driven by
 * timerHandler and the shared mGetSmsTime field. A successful registration passes the returned
 * token and user to the application's login and closes the screen. Both network callbacks dismiss
 * the loading dialog on success and on failure.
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
import com.torteren.velvivio.web.interfaces.result.LoginResult;

public class RegisterActivity extends BaseActivity {

	TextView mNavigationTitle;
	Button mNextBtn;
	ImageButton mBackButton;
	EditText mPhone;
	EditText mCode;
	Button mGetCode;
	EditText mPassword;
	Button mFinish;
	/**
	 * Seconds left before another code can be requested; set back to 60 before each request and
	 * lowered once per tick by the countdown runnable.
	 */
	private int mGetSmsTime = 60;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initEvent();
	}

	/**
	 * Must run before initEvent, which attaches listeners to the view references found here.
	 */
	private void initView() {
		mNavigationTitle = (TextView) findViewById(R.id.navigation_bar_title);
		mNavigationTitle.setText("注册");
		mNextBtn = (Button) findViewById(R.id.navigation_bar_next);
		mBackButton = (ImageButton) findViewById(R.id.btn_back);
		mPhone = (EditText) findViewById(R.id.activity_register_phone);
		mCode = (EditText) findViewById(R.id.activity_register_code);
		mPassword = (EditText) findViewById(R.id.activity_register_password);
		mFinish = (Button) findViewById(R.id.activity_register_check_enter);
		mGetCode = (Button) findViewById(R.id.activity_register_get_code);
	}

	private void initEvent() {
		mBackButton.setOnClickListener(clickListener);
		mNextBtn.setOnClickListener(clickListener);
		mFinish.setOnClickListener(clickListener);
		mGetCode.setOnClickListener(clickListener);
	}

	/**
	 * One listener for all four buttons, dispatched on view id; the navigation next button and the
	 * enter button take the same submit path.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;

			case R.id.navigation_bar_next:
			case R.id.activity_register_check_enter:
				// length() counts the characters in the field, so only exactly 11 passes; a
				// 10-character entry shows the toast and nothing is sent.
				if (mPhone.length() != 11) {
					showToast("请输入正确的手机号");
				} else if (TextUtils.isEmpty(mCode.getText())) {
					showToast("请输入验证码");
				} else if (TextUtils.isEmpty(mPassword.getText())) {
					showToast("请输入密码");
				} else {
					// The dialog stays up until register's callback dismisses it, whether the
					// request succeeds or fails.
					showNetLoadingDialog("努力提交中...");
					register();
				}
				break;

			case R.id.activity_register_get_code:
				if (mPhone.length() != 11) {
					showToast("请输入正确的手机号");
				} else {
					HideInput();
					showNetLoadingDialog("努力获取中...");
					// Reset before the request so that a successful response starts the countdown
					// from 60.
					mGetSmsTime = 60;
					checkPhone();
				}
				break;
			}
		}
	};

	/**
	 * Created while the activity is constructed, so the countdown runnables run on the main thread
	 * and may update the button.
	 */
	Handler timerHandler = new Handler();
	
	private void checkPhone() {
		VelviVioBaseClient.interfaces().checkPhone(mPhone.getText().toString())
				.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
			
			@Override
			protected void onSuccess(BaseResult result) {
				dismissiNetLoadingDialog();
				mGetCode.setText(mGetSmsTime+"秒");
				mGetCode.setEnabled(false);
				// The first tick runs one second after success and each tick reposts itself, so
				// the label goes 60秒, 59秒 … 1秒, and on the tick that reaches 0 the button is
				// enabled again with its normal label, about 60 seconds in all.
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
	
	/**
	 * Sends phone, password and code in that order; success logs the user in through the
	 * application before finishing.
	 */
	private void register() {
		VelviVioBaseClient.interfaces().register(mPhone.getText().toString(),
				mPassword.getText().toString(), mCode.getText().toString())
				.enqueue(new VelviVioBaseClient.Callback<LoginResult>() {

			@Override
			protected void onSuccess(LoginResult result) {
				dismissiNetLoadingDialog();
				// 注册成功
				showToast("注册成功");
				RegisterActivity.this.getApp().login(result.getToken(), result.getUser());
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
		// Hides the soft keyboard for both the phone and code fields before the loading dialog
		// appears.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mPhone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		imm.hideSoftInputFromWindow(mCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
