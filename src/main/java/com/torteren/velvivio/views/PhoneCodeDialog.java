/*
 * Shows a dialog where the user types an SMS verification code and passes the enter button's press
 * to the listener given at construction. The enter button has two modes held in enterButtonType:
 * login mode hands the typed code to enterCodeFinish, and get-code mode calls enterGetCode.
 * showDialog shows the dialog and then starts a 60-second countdown on timerHandler. The countdown
 * writes the remaining seconds into the field's hint, and at zero with an empty field it switches
 * the button to get-code mode. The caller drives the submit state with toEnterCommit, followed by
 * commitSuccess or commitFail.
 */
package com.torteren.velvivio.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torteren.velvivio.R;

public class PhoneCodeDialog extends Dialog{

	private EditText mCode;
	private Button mEnter;
	private ImageButton mCancel;
	private phoneCodeListenr mCodeCommit;
	/**
	 * Starts in login mode; only setLoginType and the countdown change it, and only to ENTER_LOGIN
	 * or ENTER_GET_CODE.
	 */
	private int enterButtonType = 1;
	private final int ENTER_LOGIN = 1;
	private final int ENTER_GET_CODE = 2;
	public interface phoneCodeListenr{
		public void enterCodeFinish(String code);
		public void enterGetCode();
	}
	public PhoneCodeDialog(Context context, int theme, phoneCodeListenr codeCommit) {
		super(context, theme);
		mCodeCommit= codeCommit;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_phone_code);
		mEnter = (Button)findViewById(R.id.dialog_phone_code_enter);
		mCode = (EditText)findViewById(R.id.dialog_phone_code_code);
		mCancel = (ImageButton)findViewById(R.id.dialog_phone_code_cancel);
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface arg0) {
			}
		});
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(enterButtonType == ENTER_LOGIN){
					mCodeCommit.enterCodeFinish(mCode.getText().toString());
				}else if(enterButtonType == ENTER_GET_CODE){
					mCodeCommit.enterGetCode();
				}
			}
		});
	}
	public void showDialog(){
		this.show();
		// Runs after show() because show() calls onCreate on first display, so the views the
		// countdown touches are already looked up.
		setLoginType();
	}
	public void setLoginType(){
		enterButtonType = ENTER_LOGIN;
		if(mEnter != null)
			mEnter.setText("登录");
		// Each call removes any earlier countdown before posting a new one, so only one timer
		// runs on the counter.
		timerHandler.removeCallbacksAndMessages(null);
		mGetSmsTime = 60;
		// Count down once per second; when it reaches zero with no code entered, switch to "get code again"
		timerHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mGetSmsTime--;
				// Starting from 60, the hint shows 59 down to 1, one per second; the next tick
				// stops reposting, and if a code was typed the button stays in login mode.
				if(mGetSmsTime == 0){
					String code = mCode.getText().toString();
					if(TextUtils.isEmpty(code)){
						mCode.setHint("请输入验证码");
						mEnter.setText("重新获取验证码");
						enterButtonType = ENTER_GET_CODE;
					}
				}else{
					mCode.setHint(mGetSmsTime + "秒");
					timerHandler.postDelayed(this, 1000);	
				}
			}
		}, 1000);
	}
	public void toEnterCommit(){
		mEnter.setText("正在提交中...");
		// Both buttons stay disabled until commitSuccess or commitFail re-enables them, which
		// blocks a second submit while one is pending.
		mEnter.setEnabled(false);
		mCancel.setEnabled(false);
	}
	public void commitSuccess(){
		dismiss();
		mCancel.setEnabled(true);
		mEnter.setEnabled(true);
		mEnter.setText("登录");
	}
	public void commitFail(){
		mCancel.setEnabled(true);
		mEnter.setEnabled(true);
		mEnter.setText("登录");
	}
	public void back(){
		dismiss();
	}
	
	Handler timerHandler = new Handler();
	int mGetSmsTime = 60;
}
