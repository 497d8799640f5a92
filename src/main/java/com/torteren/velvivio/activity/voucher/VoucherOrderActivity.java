/*
 * Runs the order screen for one voucher: it reads the voucher the app stored under "case_voucher",
 * lets the user pick a quantity up to a buy limit, and submits an order. Which submit path is used
 * depends on login state and on whether the stored user has a phone, so updatePhoneContainer picks
 * between a one-tap panel and a phone-plus-SMS-code panel. Button enablement is kept in each
 * view's Boolean tag, which onClick reads before acting. A successful order hands off to
 * VoucherPayActivity, and this screen closes only when the payment-success broadcast arrives.
 */
package com.torteren.velvivio.activity.voucher;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvivio.utils.MathUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.LoginResult;
import com.torteren.velvivio.web.interfaces.result.OrderCreateResult;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.UserInfo;
import com.torteren.velvivio.web.vo.VoucherOrder;

import java.math.BigDecimal;

public class VoucherOrderActivity extends BaseActivity implements View.OnClickListener {

	CaseVoucher voucher;
	/**
	 * Upper bound for the quantity, chosen once in initData from the user limit when logged in or
	 * the general limit otherwise; the default of 1 leaves add disabled if no voucher was loaded.
	 */
	int buyLimit = 1;

	ImageButton backBtn;

	TextView orderNameTxt;
	TextView orderPriceTxt;
	TextView orderCountTxt;
	ImageButton minusBtn, addBtn;
	TextView orderSumTxt;

	View container1, container2;
	// container 1
	TextView orderPhoneTxt;
	TextView orderSubmit1;

	// container2
	View hintContainer;
	TextView loginBtn, hintTxt;
	EditText phoneEditTxt;
	EditText codeEditTxt;
	TextView getCodeBtn;
	TextView orderSubmit2;

	/**
	 * Only the exact length is checked here and in onClick; the characters themselves are never
	 * validated.
	 */
	private static final int phoneLen = 11;// 手机号长度
	Handler timerHandler = new Handler();// 计时用

	boolean isGetSmsFailed = false;// 判断验证码是否发送失败.
	/**
	 * Seconds left in the SMS countdown, reset to 60 by setCodeTime and decremented once per tick.
	 */
	int mGetSmsTime = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_order);
		initView();
		initData();
		initEvent();
		// Runs after initData, so it sees the voucher read from the app, or null if none was
		// stored.
		checkParam(voucher);
	}

	private void initView() {
		backBtn = (ImageButton) $(R.id.back);
		orderNameTxt = (TextView) $(R.id.activity_voucher_order_name);
		orderPriceTxt = (TextView) $(R.id.activity_voucher_order_price);
		orderCountTxt = (TextView) $(R.id.activity_voucher_order_count);
		minusBtn = (ImageButton) $(R.id.activity_voucher_order_minus);
		addBtn = (ImageButton) $(R.id.activity_voucher_order_add);
		orderSumTxt = (TextView) $(R.id.activity_voucher_order_sum);
		container1 = $(R.id.activity_voucher_order_sub_container1);
		container2 = $(R.id.activity_voucher_order_sub_container2);
		// container中的元素
		hintContainer = $(R.id.activity_voucher_order_hint_container);
		loginBtn = (TextView) $(R.id.activity_voucher_order_login);
		hintTxt = (TextView) $(R.id.activity_voucher_order_hint);
		orderPhoneTxt = (TextView) $(R.id.activity_voucher_order_phone);
		orderSubmit1 = (TextView) $(R.id.activity_voucher_order_sub_1);
		orderSubmit2 = (TextView) $(R.id.activity_voucher_order_sub_2);
		phoneEditTxt = (EditText) $(R.id.activity_voucher_order_phone_edit);
		codeEditTxt = (EditText) $(R.id.activity_voucher_order_phone_code_edit);
		getCodeBtn = (TextView) $(R.id.activity_voucher_order_phone_get_code);
		// The tag starts true, which lets the first tap on get-code request a code; setCodeTime
		// and CodeGetCallback flip it later.
		getCodeBtn.setTag(true);

	}

	private void initData() {
		voucher = (CaseVoucher) getApp().getIntentParams("case_voucher");
		// With no voucher the labels keep their layout defaults and the minus/add tags stay unset.
		if (voucher == null)
			return;
		orderNameTxt.setText(voucher.getBiz_name() + " " + voucher.getName());
		// The count label doubles as the quantity state: updateMinusAddBtn, onClick and the
		// callbacks all parse it back with Integer.parseInt.
		orderCountTxt.setText(1 + "");
		orderPriceTxt.setText(voucher.getPriceText() + "元");
		orderSumTxt.setText(voucher.getPriceText() + "元");
		buyLimit = getApp().isLogin() ? voucher.getUser_buy_limit() : voucher
				.getBuy_limit();
		updateMinusAddBtn();
		updatePhoneContainer();
	}

	private void updateMinusAddBtn() {
		// Sets both the icon and the Boolean tag, because onClick trusts the tag, not the image.
		// For example, with buyLimit 3 and count 3, minus is enabled and add is disabled; at count
		// 1, minus is disabled.
		int count = Integer.parseInt(orderCountTxt.getText().toString());
		if (count == 1) {
			minusBtn.setImageResource(R.drawable.icon_minus_false);
			minusBtn.setTag(false);
		} else {
			minusBtn.setImageResource(R.drawable.icon_minus_true);
			minusBtn.setTag(true);
		}
		if (count < buyLimit) {
			addBtn.setImageResource(R.drawable.icon_add_true);
			addBtn.setTag(true);
		} else {
			addBtn.setImageResource(R.drawable.icon_add_false);
			addBtn.setTag(false);
		}
	}

	/*** 设置手机获取验证码按钮状态（灰色，蓝色）背景 ***/
	private void updateGetCodeBtn() {
		String phone = phoneEditTxt.getText().toString();
		// Only the colour changes; the click is still gated by the tag and the length check in
		// onClick.
		if (TextUtils.isEmpty(phone) || phone.length() != phoneLen) {
			getCodeBtn.setBackgroundResource(R.drawable.btn_grey);
		} else {
			getCodeBtn.setBackgroundResource(R.drawable.btn_blue);
		}
	}

	// 更新提交按钮的状态（绿色，灰色）背景
	private void updateSubmitBtn() {
		String phone = phoneEditTxt.getText().toString();
		String code = codeEditTxt.getText().toString();
		if (TextUtils.isEmpty(phone) || phone.length() != phoneLen
				|| TextUtils.isEmpty(code)) {
			orderSubmit2.setBackgroundResource(R.drawable.btn_grey);
		} else {
			orderSubmit2.setBackgroundResource(R.drawable.btn_green);
		}
	}

	/**
	 * Picks one of three states: logged in with a phone shows container1 with that number; logged
	 * in without a phone shows container2 without the hint; logged out shows container2 with the
	 * login prompt and agreement hint.
	 */
	private void updatePhoneContainer() {
		if (getApp().isLogin()
				&& !TextUtils.isEmpty(getUserInfo().getPhone())) {
			container1.setVisibility(View.VISIBLE);
			container2.setVisibility(View.GONE);
			orderPhoneTxt.setText(getUserInfo().getPhone());
		} else {
			container1.setVisibility(View.GONE);
			container2.setVisibility(View.VISIBLE);
			if (getApp().isLogin()) {
				hintContainer.setVisibility(View.GONE);
			} else {
				hintContainer.setVisibility(View.VISIBLE);
				SpannableString spanText = new SpannableString(
						"有示例站账号 请登录 >");
				// Colours characters 7 to 9 of the prompt, using end index 10, which is exclusive.
				spanText.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.voucher_green)), 7, 10,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				loginBtn.setText(spanText);
				SpannableString spanText2 = new SpannableString(
						"温馨提示：未注册示例站账号的手机号，登录时将自动注册示例站账号，且代表您已同意《示例站用户协议》");
				// Colours characters 39 to 47 of the hint text; the indices are fixed, so editing
				// the string means recounting them.
				spanText2.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.voucher_green)), 39, 48,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				hintTxt.setText(spanText2);
			}
			// Re-evaluates both button colours, since the edit texts may already hold text when
			// this panel is reached again after login.
			updateGetCodeBtn();
			updateSubmitBtn();
		}

	}

	private void initEvent() {
		backBtn.setOnClickListener(this);
		minusBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		hintTxt.setOnClickListener(this);
		orderSubmit1.setOnClickListener(this);
		getCodeBtn.setOnClickListener(this);
		orderSubmit2.setOnClickListener(this);
		// Both watchers recompute colours after every edit, so the button colours track the
		// current input without a separate check step.
		phoneEditTxt.addTextChangedListener(new TextWatcher() {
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
				updateGetCodeBtn();
				updateSubmitBtn();
			}
		});
		codeEditTxt.addTextChangedListener(new TextWatcher() {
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
				updateSubmitBtn();
			}
		});
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torteren.velvivio.alipay.success");
		// Listens for the payment-success action; onMessageReceive closes this screen when it
		// fires, which is the only way a completed purchase ends it.
		startReciveMessage(filter);
	}

	@Override
	protected void onMessageReceive(Intent intent) {
		if (intent.getAction().equals("com.torteren.velvivio.alipay.success")) {
			finish();
		}
	}

	/**
	 * 设置计时器
	 */
	public void setCodeTime() {
		// While the tag on getCodeBtn is false, further taps do not request another code, and any
		// pending countdown is removed before a new one starts, so two countdowns cannot run at once.
		getCodeBtn.setTag(false);
		timerHandler.removeCallbacksAndMessages(null);
		mGetSmsTime = 60;
		timerHandler.postDelayed(new Runnable() {
			public void run() {
				// Each tick first decrements, so the label runs 59秒 down to 1秒, and at zero it
				// restores the button text and tag instead of posting again.
				--mGetSmsTime;
				// A failure flagged by CodeGetCallback stops the countdown at the next tick.
				if (mGetSmsTime == 0 || isGetSmsFailed) {
					getCodeBtn.setText("获取验证码");
					getCodeBtn.setTag(true);
					return;
				}
				getCodeBtn.setText(mGetSmsTime + "秒");
				timerHandler.postDelayed(this, 1000);
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		boolean flag = false;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.activity_voucher_order_minus:
			// The tag written by updateMinusAddBtn blocks going below 1 or above buyLimit.
			flag = (Boolean) v.getTag();
			if (flag) {
				int count = Integer.parseInt(orderCountTxt.getText().toString())
						- 1;
				orderCountTxt.setText(count + "");
				updateMinusAddBtn();
				// The total is rounded half-up to two decimals and then shown as a float, so
				// trailing zeros drop: a value such as 29.696 displays as "29.7元".
				float sum = (float) (MathUtils.mul(voucher.getPrice(), count));
				BigDecimal b = new BigDecimal(sum);
				float value = b.setScale(2, BigDecimal.ROUND_HALF_UP)
						.floatValue();
				orderSumTxt.setText(value + "元");
			}
			break;
		case R.id.activity_voucher_order_add:
			flag = (Boolean) v.getTag();
			if (flag) {
				int count = Integer.parseInt(orderCountTxt.getText().toString())
						+ 1;
				orderCountTxt.setText(count + "");
				updateMinusAddBtn();
				float sum = (float) (MathUtils.mul(voucher.getPrice(), count));
				BigDecimal b = new BigDecimal(sum);
				float value = b.setScale(2, BigDecimal.ROUND_HALF_UP)
						.floatValue();
				orderSumTxt.setText(value + "元");
			}
			break;
		case R.id.activity_voucher_order_login:
			// After the dialog's login succeeds, the panel is rebuilt, which can switch to
			// container1 if the user has a phone.
			LoginDialog(new BaseActivity.LoginSuccess() {
				@Override
				public void onLoginSuccess() {
					updatePhoneContainer();
				}
			});

			break;
		case R.id.activity_voucher_order_hint:
			Intent protocolIntent = new Intent(this, WebViewShareActivity.class);
			protocolIntent.putExtra("url",
					"http://m.autosite.example/reg/agreement.aspx");
			startActivity(protocolIntent);
			break;
		case R.id.activity_voucher_order_sub_1:// 登录之后的提交订单
			// Used when the logged-in user has a phone on file; only the voucher id and quantity
			// are sent, and no loading dialog is shown on this path.
			VelviVioBaseClient
					.interfaces()
					.orderCreate(
							voucher.getId(),
							Integer.parseInt(orderCountTxt.getText().toString()))
					.enqueue(new OrderCreateCallback());
			PublicUtils.onEvent(this, "ORDER_SUBMIT_CLICK");
			break;
		case R.id.activity_voucher_order_phone_get_code:
			flag = (Boolean) v.getTag();
			String phone = phoneEditTxt.getText().toString();
			if (!TextUtils.isEmpty(phone) && phone.length() == phoneLen
					&& flag) {
				VelviVioBaseClient.interfaces().checkPhone(phone)
						.enqueue(new CodeGetCallback());
				// The failure flag is cleared before the countdown starts, so a failure from an
				// earlier request cannot stop the new countdown.
				isGetSmsFailed = false;
				setCodeTime();
			}
			break;
		case R.id.activity_voucher_order_sub_2:// 登录之前的提交订单
			phone = phoneEditTxt.getText().toString();
			String code = codeEditTxt.getText().toString();
			if (!TextUtils.isEmpty(phone) && phone.length() == phoneLen
					&& !TextUtils.isEmpty(code)) {
				PublicUtils.onEvent(this, "ORDER_SUBMIT_CLICK");
				// The dialog stays up across the chained login and order calls; it is dismissed
				// only in LoginCallback.onFailure or in OrderCreateCallback.
				showNetLoadingDialog("正在提交订单...");
				// A logged-out user first logs in with the phone and code, and LoginCallback then
				// places the order. A logged-in user without a phone sends the phone and code
				// along with the order.
				if (!getApp().isLogin())
					VelviVioBaseClient.interfaces().oldLogin(phone, code)
							.enqueue(new LoginCallback());
				else
					VelviVioBaseClient
							.interfaces()
							.orderCreate(voucher.getId(),
									Integer.parseInt(orderCountTxt.getText()
											.toString()), phone, code)
							.enqueue(new OrderCreateCallback());
			}
			break;
		default:
			break;
		}
	}

	class LoginCallback extends VelviVioBaseClient.Callback<LoginResult> {
		@Override
		protected void onSuccess(LoginResult response) {
			String token = response.getToken();
			UserInfo user = response.getUser();
			// The session is stored before updatePhoneContainer runs, so that method sees the
			// logged-in state.
			getApp().login(token, user);
			updatePhoneContainer();
			// Places the order without a phone or code, the same call the container1 submit makes.
			VelviVioBaseClient
					.interfaces()
					.orderCreate(
							voucher.getId(),
							Integer.parseInt(orderCountTxt.getText().toString()))
					.enqueue(new OrderCreateCallback());
		}

		@Override
		protected void onFailure(int code, String message) {
			dismissiNetLoadingDialog();
			showToast(message);
		}

	}

	class CodeGetCallback extends VelviVioBaseClient.Callback<BaseResult> {
		@Override
		protected void onSuccess(BaseResult response) {
		}

		@Override
		protected void onFailure(int code, String message) {
			// Makes the countdown stop at its next tick, and the tag set below allows an immediate
			// retry; a retry calls setCodeTime, which cancels the old countdown.
			isGetSmsFailed = true;
			getCodeBtn.setTag(true);
			showToast(message);
		}

	}

	class OrderCreateCallback extends VelviVioBaseClient.Callback<OrderCreateResult> {

		@Override
		protected void onSuccess(OrderCreateResult response) {
			VoucherOrder order = response.getOrder();
			dismissiNetLoadingDialog();
			Intent intent = new Intent(VoucherOrderActivity.this,
					VoucherPayActivity.class);
			intent.putExtra("voucher_simple_order_id",
					order.getId());
			intent.putExtra("voucher_simple_order_name",
					order.getName());
			intent.putExtra("voucher_simple_order_price",
					order.getTotal_fee());
			// The chosen quantity goes back onto the voucher object, which is stored under the
			// same key that initData reads, so the next screen gets it.
			voucher.setLocalSelectCount(Integer.parseInt(orderCountTxt
					.getText().toString()));
			setIntentParam("case_voucher", voucher);
			// This screen is not finished here; it stays open until the payment-success broadcast
			// closes it.
			startActivity(intent);
		}

		@Override
		protected void onFailure(int code, String message) {
			dismissiNetLoadingDialog();
			showToast(message);
		}

	}

}
