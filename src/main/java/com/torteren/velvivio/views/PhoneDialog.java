/*
 * Runs a two-step sign-in in one dialog that has a single input field and a single main button.
 * The first press checks the input against GlobalConfig.MOBILE_REG. A match takes the mobile path:
 * the host is asked to check the number, and it calls inputCode, which starts a 60-second
 * countdown and turns the button into login as soon as text is typed. Any other input switches to
 * password entry for an account login. mButtonType decides what each press does and mLoginType
 * which login callback runs; the host makes every request through GetPhoneCode and moves the
 * dialog on with the public state methods.
 */
package com.torteren.velvivio.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.config.GlobalConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 授权登录时候弹出的dialog
 * ***/
public class PhoneDialog extends Dialog {
	
	//手机登录
	private static final int MOBILE_LOGIN = 1;
	//账户登录
	private static final int ACC_LOGIN = 2;
	
	//下一步按钮
	private static final int BUTTON_NEXT = 1;
	//重新获取验证码
	private static final int BUTTON_REGET_CODE = 2;
	//登录按钮
	private static final int BUTTON_LOGIN = 3;
	
	private Button mEnter;
	private EditText mInput;
	private ImageButton mCancel;
	private String mMobile ="";
	private String mCode ="";
	private String mAcc ="";
	private String mPassword ="";
	/**
	 * Chooses between phoneLogin and accLogin when the button is in login mode.
	 */
	private int mLoginType=MOBILE_LOGIN;
	
	/**
	 * Chooses what the next press of the main button does: next step, re-request the code, or log
	 * in.
	 */
	private int mButtonType=BUTTON_NEXT;
	
	private GetPhoneCode mGetPhoneCode;
	
	/**
	 * After the first non-empty text it switches the button to login and detaches itself, so it
	 * fires once per inputCode call.
	 */
	TextWatcher textWatcher = new TextWatcher() {

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before,
	            int count) {
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
	            int after) {
	    }

	    @Override
	    public void afterTextChanged(Editable s) {
	    	// length() > 0 means any character at all, not a full code.
	    	if(mInput.length() >0){
	    		mButtonType = BUTTON_LOGIN;
	    		login();
	    		mInput.removeTextChangedListener(this);
	    	}
	    }
	};
	
	/**
	 * Posts the countdown ticks; init and setLoginType clear all pending ticks first, so two
	 * countdowns never run at the same time.
	 */
	Handler timerHandler=new Handler();
	
	//获取短信验证码时间
	int mGetSmsTime=60;

	public PhoneDialog(Context context, int theme,GetPhoneCode mPhoneCode) {
		super(context, theme);
		this.mGetPhoneCode = mPhoneCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_phone);
		mEnter = (Button)findViewById(R.id.dialog_phone_enter);
		mInput = (EditText)findViewById(R.id.dialog_phone_phone);
		mCancel = (ImageButton)findViewById(R.id.dialog_phone_cancel);
		
		setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				
			}
			});
		
		/**
		 * 取消dialog,回到初始状态
		 * ***/
		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PhoneDialog.this.dismiss();
				// Resetting after dismiss means the next show starts again at phone entry.
				init();
			}
		});
		/**
		 * 按钮点击，按当前按钮状态处理
		 * */
		mEnter.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				switch (mButtonType) {
				/***下一步***/
				case BUTTON_NEXT:
					// If the input matches, it is taken as a phone number; otherwise it is taken
					// as an account name.
					Pattern pattern = Pattern.compile(GlobalConfig.MOBILE_REG);  
					Matcher matcher = pattern.matcher(mInput.getText().toString());  
					//如果输入的是手机号
					if(matcher.matches()){
						// The literals 1 and 2 equal MOBILE_LOGIN and ACC_LOGIN.
						mLoginType = 1;
						mMobile = mInput.getText().toString();
						//切换按钮状态，
						checkPhone();
						//调用后台校验接口
						mGetPhoneCode.enterPhoneFinish(mMobile);
					}else {
						mLoginType = 2;
						mAcc = mInput.getText().toString();
						//切换到密码输入
						inputPassword();
					}
					break;
				/**重新获取验证码***/
				case BUTTON_REGET_CODE:
					// Locks the buttons until the host answers, and then asks it to send a new
					// code for the same number.
					checkPhone();
					mGetPhoneCode.reGetCode(mMobile);
					break;
				/**登陆操作***/
				case BUTTON_LOGIN:
					switch (mLoginType) {
					case MOBILE_LOGIN:
						// The code or password is read from the field at the moment of the press.
						mCode = mInput.getText().toString();
						mGetPhoneCode.phoneLogin(mMobile, mCode);
						break;
					case ACC_LOGIN:
						mPassword = mInput.getText().toString();
						mGetPhoneCode.accLogin(mAcc, mPassword);
						break;
					}
					// Only the button text changes; the host reports the result through the public
					// methods.
					logining();
					break;
				}
			}
		});
	}

	/**校验后台校验手机号***/
	public void checkPhone(){
		mEnter.setText("正在提交中...");
		mEnter.setEnabled(false);
		mCancel.setEnabled(false);
	}
	
	/**校验失败，恢复下一步按钮***/
	public void checkPhoneFail(){
		mEnter.setText("下一步");
		mEnter.setEnabled(true);
		mCancel.setEnabled(true);
	}
	
	/**
	 * 手机号输入dialog
	 * ***/
	public void init(){
		// Stops any countdown and detaches the watcher before clearing the field, so a stale tick
		// or typed text cannot move the dialog on.
		timerHandler.removeCallbacksAndMessages(null);
		mInput.removeTextChangedListener(textWatcher);
		mButtonType = BUTTON_NEXT;
		mInput.setText("");
		mInput.setHint("请输入手机号/牛车网帐户");
		// Switches the field back to plain text after a password step.
		mInput.setInputType(InputType.TYPE_CLASS_TEXT);
		mEnter.setText("下一步");
		mEnter.setEnabled(true);
		mCancel.setEnabled(true);
	}
	
	/**
	 * 手机号验证dialog
	 * ***/
	public void inputCode(){
		// The field is cleared before the watcher is attached, so the clearing does not count as
		// input.
		mInput.setText("");
		mInput.setHint("请输入接收到的验证码");
		// The button stays disabled and shows the countdown until a code is typed or the time runs
		// out.
		mEnter.setEnabled(false);
		mCancel.setEnabled(true);
		setLoginType();
		mInput.addTextChangedListener(textWatcher);
	}
	
	/**
	 * 重新获取验证码
	 * */
	public void reGetCode(){
		// From now on the next press re-requests the code; the watcher is detached, so typing no
		// longer switches to login.
		mButtonType = BUTTON_REGET_CODE;
		mEnter.setText("重新获取验证码");
		mEnter.setEnabled(true);
		mCancel.setEnabled(true);
		mInput.removeTextChangedListener(textWatcher);
	}
	
	
	/**
	 * 账户密码输入页面；
	 * */
	public void inputPassword(){
		mButtonType = BUTTON_LOGIN;
		mInput.setText("");
		mInput.setHint("请输入你的密码");
		// Password variation masks the typed characters.
		mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mEnter.setEnabled(true);
		mEnter.setText("登录");
		mCancel.setEnabled(true);
	}
	
	/***
	 * 准备发起登陆请求，还有等待用户输入验证码；
	 * *****/
	public void login(){
		mEnter.setEnabled(true);
		mCancel.setEnabled(true);
		mEnter.setText("登录");
	}
	
	/****
	 * 发起登陆请求；
	 * *************/
	
	public void logining(){
		mEnter.setEnabled(true);
		mCancel.setEnabled(true);
		mEnter.setText("正在登录中...");
	}
	
	/**启动验证码倒计时***/
	public void setLoginType(){
		timerHandler.removeCallbacksAndMessages(null);
		// Example: the first tick after 1 s shows 59, and ticks keep coming each second until 0;
		// the countdown stops early once typing has put the button in login mode.
		mGetSmsTime = 60;
		timerHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				mGetSmsTime = mGetSmsTime -1 ;
				if(mGetSmsTime == 0){
					// At zero, a typed code keeps the login button; an empty field is offered a
					// new code instead.
					if(!TextUtils.isEmpty(mInput.getText().toString())){
						return;
					}
					reGetCode();
				}else {
					if(mButtonType!=BUTTON_LOGIN){
						mEnter.setText(""+mGetSmsTime+"秒后重新获取验证码");
						timerHandler.postDelayed(this, 1000);
					}
				}
			}
		}, 1000);
	}
	
	public void toEnterCommit(){
		mEnter.setText("正在提交中...");
		mEnter.setEnabled(false);
		mCancel.setEnabled(false);
	}
	
	public void commitSuccess(){
		// Dismisses first, then resets the buttons for the next time the dialog is shown.
		dismiss();
		mCancel.setEnabled(true);
		mEnter.setEnabled(true);
		mEnter.setText("获取验证码");
	}
	
	public void commitFail(){
		mCancel.setEnabled(true);
		mEnter.setEnabled(true);
		mEnter.setText("获取验证码");
	}
	
	/**
	 * The host implements these; each request is passed the stored number, account or code.
	 */
	public interface GetPhoneCode{
		public void  enterPhoneFinish(String mPhone);
		/**
		 * 重新获取验证码接口
		 * */
		public void reGetCode(String mPhone);
		/**
		 * 手机登陆接口
		 * */
		public void phoneLogin(String mPhone,String mCode);
		/***账户登陆***/
		public void accLogin(String mAcc,String mPassword);
		
	}
	
	
}
