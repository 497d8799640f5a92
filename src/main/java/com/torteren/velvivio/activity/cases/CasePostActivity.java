/*
 * Submits a consultation for a case with a name, a budget and a description. If the account
 * already has a phone number, that number is shown locked and the request goes through consultOwn
 * without a phone or code. Otherwise, or after the user taps modify, the user types a phone
 * number, requests an SMS code through checkPhone, which starts a 60-second countdown on the
 * button, and the request goes through consultOther with phone and code. A success stores the case
 * in UserCallCaseTable, broadcasts a refresh and closes the screen.
 */
package com.torteren.velvivio.activity.cases;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.db.UserCallCaseTable;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import retrofit.Call;

/** 提交竞标厂家 */

public class CasePostActivity extends BaseActivity implements View.OnClickListener{	
	ImageButton back;
	ImageButton send;
	//模拟输入项
	EditText username;
	EditText price;
	EditText description;
	//验证码部分
	RelativeLayout mCodeLayout;
	Button mCheckMobile;
	Button mEditMobile;
	EditText mModile;
	EditText mCode;

	//true代表直接使用账号上的手机，而不用填写验证码信息
	boolean isOwnMobile = true;
	/**
	 * Taken from the "caseId" extra, sent with the request and saved locally on success.
	 */
	int caseId;
	
	Handler timerHandler = new Handler();
	/**
	 * Seconds left in the SMS countdown shown on the get-code button.
	 */
	int mGetSmsTime = 60;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_post);
		caseId = getIntent().getIntExtra("caseId", 0);
		back = (ImageButton) findViewById(R.id.back);
		send = (ImageButton) findViewById(R.id.send);
		username = (EditText) findViewById(R.id.activity_case_post_name);
		price = (EditText) findViewById(R.id.activity_case_post_price);
		description = (EditText) findViewById(R.id.activity_case_post_description);
		mModile = (EditText) findViewById(R.id.activity_case_post_mobile);
		mCode = (EditText) findViewById(R.id.activity_case_post_code);
		mCodeLayout = (RelativeLayout) findViewById(R.id.activity_case_post_code_layout);
		mEditMobile = (Button) findViewById(R.id.activity_case_post_modi);
		mCheckMobile = (Button) findViewById(R.id.activity_case_post_check);
		
		//初始化界面
		if (TextUtils.isEmpty(getApp().getUserInfo().getPhone())) {
			// With no phone on the account, the screen starts in manual mode with the code input
			// and the get-code button visible.
			isOwnMobile = false;
			mEditMobile.setVisibility(View.GONE);
			mCheckMobile.setVisibility(View.VISIBLE);
			mCodeLayout.setVisibility(View.VISIBLE);
		} else {
			// The account phone is displayed but cannot be edited until modify is tapped.
			mModile.setText(getApp().getUserInfo().getPhone());
			mModile.setEnabled(false);
			mEditMobile.setVisibility(View.VISIBLE);
			mCheckMobile.setVisibility(View.GONE);
			mCodeLayout.setVisibility(View.GONE);
		}
		
		back.setOnClickListener(this);
        send.setOnClickListener(this);
        mEditMobile.setOnClickListener(this);
        mCheckMobile.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.activity_case_post_modi:
			// Switches to manual mode for the rest of this screen, clears the number and shows the
			// code input.
			isOwnMobile = false;
			mModile.setText("");
			mModile.setEnabled(true);
			mModile.setFocusable(true);
			mModile.requestFocus();
			mEditMobile.setVisibility(View.GONE);
			mCheckMobile.setVisibility(View.VISIBLE);
			mCodeLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_case_post_check:
			
			// The only local check is a length of 11 digits; the server judges validity.
			if (mModile.getText().toString().length() == 11) {
				showNetLoadingDialog("正在努力获取中");
				VelviVioBaseClient.interfaces().checkPhone(mModile.getText().toString()).enqueue(
						new VelviVioBaseClient.Callback<BaseResult>() {
							@Override
							protected void onSuccess(final BaseResult result) {
								dismissiNetLoadingDialog();
								// The countdown starts only after the server accepts the code
								// request.
								setCodeTime();
							}
							@Override
							protected void onFailure(int code, final String errorMsg) {		
								dismissiNetLoadingDialog();
								String errorStr="获取验证码失败，稍后请重试";
								// Error code 110 selects the too-frequent message; any other code
								// shows the generic failure text.
								if(code==110){
									errorStr="获取验证码过于频繁，请稍后再试";
								}else if(code==110){
									errorStr="手机号错误，请输入正确的手机号";
								}
								showToast(errorStr);
							}
					});
			}else{
				showToast("请输入正确的手机号");
			}
			
			break;
		case R.id.send:
			// Fields are checked in order; the first empty one gets a toast and focus, and nothing
			// is sent.
			String name = username.getText().toString();
			if(TextUtils.isEmpty(name)){
				showToast("请填写名字");
				username.requestFocus();
				return ;
			}
			String p = price.getText().toString();
			if(TextUtils.isEmpty(p)){
				showToast("请填写预算");
				price.requestFocus();
				return ;
			}
			String d = description.getText().toString();
			if(TextUtils.isEmpty(d)){
				showToast("请填写改装描述");
				description.requestFocus();
				return ;
			}
			
			if (isOwnMobile) {
				showNetLoadingDialog("正在提交");
				// Account-phone mode sends only name, location, budget, description and case id.
				VelviVioBaseClient.interfaces().consultOwn(name, getUserInfo().getLocation(), p, d, caseId).enqueue(
						new VelviVioBaseClient.Callback<BaseResult>(){
							@Override
							protected void onSuccess(BaseResult result) {
								dismissiNetLoadingDialog();
								hideImm();
								// Writes the case to the local table before the refresh broadcast,
								// so receivers of the broadcast can read the new row.
								showToast("提交成功");
								// 提交竞标成功之后，需要存入本地数据库
								new UserCallCaseTable(CasePostActivity.this).addData(1, getUserInfo().getId(), caseId, 0);
								// 然后发送广播通知刷新
								Intent refreshIntent = new Intent();
								refreshIntent.setAction("com.torteren.velvivio.case.refresh");
								sendBroadcast(refreshIntent);
								finish();
							}
							@Override
							protected void onFailure(int code, String errorMsg) {
								dismissiNetLoadingDialog();
								hideImm();
								showToast(errorMsg);
							}
				});
			} else {
				// Phone and code are only checked for emptiness here; the server verifies the
				// code.
				if (TextUtils.isEmpty(mModile.getText().toString())) {
					showToast("请填写手机号");
				} else {
					if (TextUtils.isEmpty(mCode.getText().toString())) {
						showToast("请填写验证码");
					} else {
						showNetLoadingDialog("正在提交");
						VelviVioBaseClient.interfaces().consultOther(name, getUserInfo().getLocation(), p, d, caseId, mModile.getText().toString(), mCode.getText().toString()).enqueue(
								new VelviVioBaseClient.Callback<BaseResult>(){
									@Override
									protected void onSuccess(BaseResult result) {
										dismissiNetLoadingDialog();
										hideImm();
										showToast("提交成功");
										// 提交竞标成功之后，需要存入本地数据库
										new UserCallCaseTable(CasePostActivity.this).addData(1, getUserInfo().getId(), caseId, 0);
										// 然后发送广播通知刷新
										Intent refreshIntent = new Intent();
										refreshIntent.setAction("com.torteren.velvivio.case.refresh");
										sendBroadcast(refreshIntent);
										finish();
									}
									@Override
									protected void onFailure(int code, String errorMsg) {
										dismissiNetLoadingDialog();
										hideImm();
										showToast(errorMsg);
									}
							});
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	public void setCodeTime(){
		// 60s 倒计时
		mGetSmsTime = 60;
		timerHandler.removeCallbacksAndMessages(null);
		// Each tick runs after one second, lowers the count and reposts itself. Example: one
		// second after the start it shows "59秒", and after sixty ticks the count reaches 0, the
		// original label returns and no tick is posted.
		timerHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mGetSmsTime--;
				if (mGetSmsTime == 0) {
					mCheckMobile.setText("获取验证码");
				} else {
					mCheckMobile.setText(mGetSmsTime + "秒");
					timerHandler.postDelayed(this, 1000);
				}
			}
		}, 1000);
	}
}
