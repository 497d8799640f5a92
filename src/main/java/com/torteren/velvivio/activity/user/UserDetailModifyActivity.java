/*
 * Edits one profile field chosen by the "type" extra: name, title and summary use a single text
 * box, while the phone type shows a number and SMS-code form. initData fills the box from
 * getUserInfo and sets a hint, and update validates the input and sends the matching server
 * request. On success the callback copies the input into userInfo, broadcasts the refresh action
 * UserDetailActivity listens for, and finishes. The code button calls checkPhone and runs a
 * 60-second countdown that blocks repeat requests until it ends or the check fails.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

public class UserDetailModifyActivity extends BaseActivity implements View.OnClickListener{
	
	ImageButton backBtn;
	ImageButton sendBtn;
	TextView titleTxt;
	EditText editText;
	
	View phoneContainer;
	EditText phoneTxt;
	EditText codeTxt;
	TextView getCodeBtn;
	
	TextView submitBtn;	
	
	int type;
	public final static int TYPE_AVATAR = 0;
	public final static int TYPE_NAME = 1;
	public final static int TYPE_PHONE = 2;
	public final static int TYPE_TITLE = 3;
	public final static int TYPE_DESC = 4;
	public final static int TYPE_CAR = 5;
	
	UserInfo userInfo;
	
	Handler timerHandler = new Handler();
	
	/**
	 * isGetSmsFailed ends the countdown on its next tick; mGetSmsTime counts the seconds left.
	 */
	boolean isGetSmsFailed = false;
	int mGetSmsTime = 60;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_detail_modify);
		
		initView();
		initData();
		initEvent();
	}
	
	private void initView(){
		backBtn = (ImageButton) $(R.id.back);
		sendBtn = (ImageButton) $(R.id.send);
		titleTxt = (TextView) $(R.id.activity_user_detail_modify_title);
		editText = (EditText) $(R.id.activity_user_detail_modify_edit);
		phoneContainer = $(R.id.activity_user_detail_modify_phone_container);
		phoneTxt = (EditText) $(R.id.activity_user_detail_modify_phone);
		codeTxt = (EditText) $(R.id.activity_user_detail_modify_code_txt);
		getCodeBtn = (TextView) $(R.id.activity_user_detail_modify_code_btn);
		// A Boolean tag of true means a code may be requested; onClick casts this tag, so it must
		// be set before the first click.
		getCodeBtn.setTag(true);
		submitBtn = (TextView) $(R.id.activity_user_detail_modify_submit);
	}
	
	private void initData(){
		// A missing extra falls back to editing the name.
		type = getIntent().getIntExtra("type", TYPE_NAME);
		userInfo = getUserInfo();
		if(type==TYPE_PHONE){
			titleTxt.setText("手机绑定");
			phoneContainer.setVisibility(View.VISIBLE);
		}else{
			switch(type){
			case TYPE_NAME:
				editText.setText(userInfo.getName());
				break;
			case TYPE_TITLE:
				editText.setText(userInfo.getTitle());
				break;
			case TYPE_DESC:
				editText.setText(userInfo.getSummary());
				break;
			}
			editText.setVisibility(View.VISIBLE);
			editText.setHint(getHint(type));
			// Puts the cursor after the prefilled text.
			Selection.setSelection(editText.getText(), editText.getText().length());
		}
	}
	
	private void initEvent(){
		backBtn.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		getCodeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send:
		case R.id.activity_user_detail_modify_submit:
			update();
			break;
		case R.id.activity_user_detail_modify_code_btn:
			boolean canGetCode = (Boolean) arg0.getTag();
			String phone = phoneTxt.getText().toString();
			if(TextUtils.isEmpty(phone)){
				showToast("请填写手机号码");
			}else if (phone.equals(userInfo.getPhone())) {
				showToast("您已经绑定该手机号");
			}else{
				// While the countdown runs the tag is false and further clicks do nothing.
				if(canGetCode){
					VelviVioBaseClient.interfaces().checkPhone(phone).enqueue(new CheckPhoneCallback());
					isGetSmsFailed = false;
					setCodeTime();
				}
			}
			break;
		default:
			break;
		}
	}
	
	class CheckPhoneCallback extends VelviVioBaseClient.Callback<BaseResult>{
		
		@Override
		protected void onSuccess(BaseResult obj) {

		}

		@Override
		protected void onFailure(int code, String msg) {
			// Setting the flag makes the next countdown tick restore the button text; the tag is
			// re-enabled right away.
			isGetSmsFailed = true;
			getCodeBtn.setTag(true);
			showToast(msg);
		}
	}
	
	/**
	 * Clearing pending callbacks first keeps a restart from running two timers. Each tick
	 * decrements once a second: the first shows 59 seconds, and after 60 ticks mGetSmsTime reaches
	 * 0 and the button text and tag are restored.
	 */
	public void setCodeTime(){
		getCodeBtn.setTag(false);
		timerHandler.removeCallbacksAndMessages(null);
		mGetSmsTime = 60;
		timerHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mGetSmsTime--;
				if (mGetSmsTime == 0 || isGetSmsFailed) {
					getCodeBtn.setText("获取验证码");
					getCodeBtn.setTag(true);
				} else {
					getCodeBtn.setText(mGetSmsTime + "秒");
					timerHandler.postDelayed(this, 1000);
				}
			}
		}, 1000);
	}
	
	/**
	 * Only name, phone, title and desc have branches; an empty field shows a prompt and sends
	 * nothing, and the phone type also needs a new number and a code.
	 */
	private void update(){
		String str;
		switch(type){
		case TYPE_NAME:
			str = editText.getText().toString();
			if(TextUtils.isEmpty(str)){
				showToast("请填写昵称");
			}else{
				showNetLoadingDialog("正在努力提交...");
				VelviVioBaseClient.interfaces().updateUserInfoName(str).enqueue(new UpdateUserInfoCallback());
			}
			break;
		case TYPE_PHONE:
			String phone = phoneTxt.getText().toString();
			if(TextUtils.isEmpty(phone)){
				showToast("请填写手机号");
			}else if (phone.equals(userInfo.getPhone())) {
				showToast("您已经绑定该手机号");
			}else{
				String code = codeTxt.getText().toString();
				if(TextUtils.isEmpty(code)){
					showToast("请填写验证码");
				}else{
					showNetLoadingDialog("正在努力提交");
					VelviVioBaseClient.interfaces().updateUserInfoPhone(phone, code).enqueue(new UpdateUserInfoCallback());
				}
			}
			break;
		case TYPE_TITLE:
			str = editText.getText().toString();
			if(TextUtils.isEmpty(str)){
				showToast("请填写个性签名");
			}else{
				showNetLoadingDialog("正在努力提交...");
				VelviVioBaseClient.interfaces().updateUserInfoTitle(str).enqueue(new UpdateUserInfoCallback());
			}
			break;
		case TYPE_DESC:
			str = editText.getText().toString();
			if(TextUtils.isEmpty(str)){
				showToast("请填写个人简介");
			}else{
				showNetLoadingDialog("正在努力提交...");
				VelviVioBaseClient.interfaces().updateUserInfoSummary(str).enqueue(new UpdateUserInfoCallback());
			}
			break;
		}
	}
	
	/**
	 * On success the value to store is read again from the input views and written into userInfo.
	 */
	class UpdateUserInfoCallback extends VelviVioBaseClient.Callback<BaseResult>{
		@Override
		protected void onSuccess(BaseResult obj) {
			dismissiNetLoadingDialog();
			String str;
			switch(type){
			case TYPE_NAME:
				str = editText.getText().toString();
				userInfo.setName(str);
				break;
			case TYPE_PHONE:
				str = phoneTxt.getText().toString();
				userInfo.setPhone(str);
				break;
			case TYPE_TITLE:
				str = editText.getText().toString();
				userInfo.setTitle(str);
				break;
			case TYPE_DESC:
				str = editText.getText().toString();
				userInfo.setSummary(str);
				break;
			}
			// This action matches UserDetailActivity's filter; that screen re-reads the user info
			// and saves it to cache.
			Intent intent = new Intent();
			intent.setAction("com.torteren.velvivio.user.page.refresh");
			sendBroadcast(intent);
			setResult(RESULT_OK);
			finish();
		}

		@Override
		protected void onFailure(int code, String msg) {
			dismissiNetLoadingDialog();
			showToast(msg);
		}
	}
	
	/**
	 * Returns the hint for the text-box types; any other type gets an empty hint.
	 */
	private String getHint(int type){
		String hint = "";
		switch(type){
		case TYPE_NAME:
			hint = "个性的名字更容易让改装的朋友记住你";
			break;
		case TYPE_TITLE:
			hint = "个性签名让你更受欢迎";
			break;
		case TYPE_DESC:
			hint = "简单地介绍自己吧";
			break;
		}
		return hint;
	}
	
}
