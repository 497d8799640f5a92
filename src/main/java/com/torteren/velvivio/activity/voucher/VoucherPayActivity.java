/*
 * Lets the user pay for a voucher order through UnionPay, Alipay or WeChat. The screen reads the
 * order and its CaseVoucher from the launching intent. Tapping a container sets payType, and
 * submit asks the server for that channel's parameters. PayCallback then hands the reply to the
 * matching SDK. Alipay's result comes back through mHandler, WeChat's through onMessageReceive and
 * UnionPay's through onActivityResult, and each success calls paySuccess. Server replies for
 * Alipay and UnionPay are checked against LC_PUBLIC before use, and Alipay's returned result is
 * checked against RSA_PUBLIC.
 */
package com.torteren.velvivio.activity.voucher;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.alipay.PayResult;
import com.torteren.velvivio.component.alipay.SignUtils;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.OrderPayInfoResult;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.PayObj;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoucherPayActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * These are the codes sent to the server with orderId. The screen maps them out of numeric
	 * order: container1 gives UNIONPAY (1), container2 gives ALIPAY (0) and container3 gives
	 * WEIXIN (2).
	 */
	public static final int PAY_TYPE_ALIPAY = 0, PAY_TYPE_UNIONPAY=1, PAY_TYPE_WEIXIN=2;
	/**
	 * This flag is tested before submit sends a request, and both PayCallback branches clear it.
	 */
	static final int STATE_GETING_PAY_INFO = 1;//正在获取支付信息
	/**
	 * Created with this activity as context. wxpay registers the app id just before each sendReq.
	 */
	final IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);   

	/**
	 * Public key for the signature the server puts on PayObj, used by both checkFromServerAlipay
	 * and checkFromServerUnionpay.
	 */
	private static final String LC_PUBLIC
	         = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDEEDJ9JRwVWEHsBEYxF6NK13r9gwC9pFJXThaMSiHmcWKRoJOAnuk2bnaRVQHARzGvYJ5Hn2jDw9GseWvIsl/H/eP2Z6LBz5Jsf7hZjgW9YRGK3lYuu43b8qdhMT57CroBA5YVVJ2ooWsKngbFAOMBxK58H1i1BDJbxHg1Ciac1wIDAQAB";
	 /**
	  * Public key that checkResultAlipay uses to verify the string PayTask returns.
	  */
	 private static final String RSA_PUBLIC
     = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
	/**
	 * The Alipay worker thread posts its result under ALIPAY_SDK_PAY_FLAG.
	 */
	private static final int ALIPAY_SDK_PAY_FLAG = 1;
	private static final int ALIPAY_SDK_CHECK_FLAG = 2;
	private final String unionPayModeProduct= "00"; //产品环境
	private final String unionPayModeTest= "01"; //测试环境
	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * can safely show toasts or start paySuccess.
	 */
	private Handler mHandler = new Handler() {
	        @SuppressWarnings("unused")
			public void handleMessage(Message msg) {
	            switch (msg.what) {
	                case ALIPAY_SDK_PAY_FLAG: { // 处理支付结果接口返回的结果
	                    PayResult payResult = new PayResult((String) msg.obj);
 
	                    /**
	                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
	                     */
	                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
	                    String resultStatus = payResult.getResultStatus();
	                    // 判断resultStatus 为9000则代表支付成功
	                    if (checkResultAlipay(resultInfo)) {//验证签名
	                    	if (TextUtils.equals(resultStatus, "9000")) {
	                    		// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
	                    		paySuccess();
	                        }
	                        else {
	                            // 判断resultStatus 为非“9000”则代表可能支付失败
	                            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
	                            if(TextUtils.equals(resultStatus, "8000"))
	                            	showToast("支付结果确认中");
	                            else 
	                            	showToast("支付失败");
	                        }
	                    }else{
	                    	showToast("支付验证失败"); 
	                    }
	                    break;
	                }
 
                    case ALIPAY_SDK_CHECK_FLAG: {
                    	// Shows whatever object was attached to the message, appended to the
                    	// label.
                    	showToast("检查结果为："+msg.obj); 
                        break;
                    }
	                default:
	                    break;
	            }
	        };
    };

	ImageButton backBtn;
	TextView nameTxt,priceTxt,submitTxt;
	View container1,container2,container3;
	ImageView dot1,dot2,dot3;
	
	/**
	 * Defaults to 1 (PAY_TYPE_UNIONPAY), matching container1, so submitting without tapping a
	 * container requests UnionPay.
	 */
	int payType = 1;
	int orderId;
	String orderName;
	float orderPrice;
	CaseVoucher voucher;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_pay);
		initView();
		initData();
		initEvent();
		checkParam(voucher);
	}
	private void initView() {
		backBtn = (ImageButton)$(R.id.back);
		nameTxt = (TextView)$(R.id.activity_voucher_pay_name);
		priceTxt = (TextView)$(R.id.activity_voucher_pay_price);
		submitTxt = (TextView)$(R.id.activity_voucher_pay_sub);
		container1 = $(R.id.activity_voucher_pay_container1);
		container2 = $(R.id.activity_voucher_pay_container2);
		container3 = $(R.id.activity_voucher_pay_container3);
		dot1 = (ImageView)$(R.id.activity_voucher_pay_chk_img1);
		dot2 = (ImageView)$(R.id.activity_voucher_pay_chk_img2);
		dot3 = (ImageView)$(R.id.activity_voucher_pay_chk_img3);
	}
	private void initData() {
		// Missing extras give orderId 0 and orderPrice 0.
		orderId = getIntent().getIntExtra("voucher_simple_order_id", 0);
		orderName = getIntent().getStringExtra("voucher_simple_order_name");
		orderPrice = getIntent().getFloatExtra("voucher_simple_order_price", 0);
		voucher = (CaseVoucher) getIntentParam("case_voucher");
		
		// With no order id or voucher, the labels keep their layout text. onCreate still calls
		// checkParam(voucher) afterwards.
		if(orderId==0 || voucher==null) return;
		
		nameTxt.setText(orderName);
		// For example, a price of 12.5f displays as "12.5元".
		priceTxt.setText(orderPrice+"元");
	}
	private void initEvent() {
		backBtn.setOnClickListener(this);
		submitTxt.setOnClickListener(this);
		container1.setOnClickListener(this);
		container2.setOnClickListener(this);
		container3.setOnClickListener(this);
		
		IntentFilter filter = new IntentFilter();
		// This is the action onMessageReceive reacts to with the WeChat outcome.
		filter.addAction("com.torteren.velvivio.wxpay.response");
		startReciveMessage(filter);
	}
	@Override
	protected void onMessageReceive(Intent intent) {
		String action = intent.getAction();
		// A missing errCode defaults to -1 and is treated as failure. 0 means success and -2 means
		// cancelled.
		int errCode = intent.getIntExtra("errCode", -1);
		if("com.torteren.velvivio.wxpay.response".equals(action)){
			if (errCode == 0) {
				paySuccess();
			}else{//支付失败
				if(-2 == errCode)
					showToast("支付取消");
				else
					showToast("支付失败:"+intent.getStringExtra("errStr"));
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each container click sets payType and checks exactly one of the three dots.
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.activity_voucher_pay_container1:
			payType = PAY_TYPE_UNIONPAY;
			dot1.setImageResource(R.drawable.icon_dot_checked);
			dot2.setImageResource(R.drawable.icon_dot_uncheck);
			dot3.setImageResource(R.drawable.icon_dot_uncheck);
			break;
		case R.id.activity_voucher_pay_container2:
			payType = PAY_TYPE_ALIPAY;
			dot1.setImageResource(R.drawable.icon_dot_uncheck);
			dot2.setImageResource(R.drawable.icon_dot_checked);
			dot3.setImageResource(R.drawable.icon_dot_uncheck);
			break;
		case R.id.activity_voucher_pay_container3:
			payType = PAY_TYPE_WEIXIN;
			dot1.setImageResource(R.drawable.icon_dot_uncheck);
			dot2.setImageResource(R.drawable.icon_dot_uncheck);
			dot3.setImageResource(R.drawable.icon_dot_checked);
			break;
		case R.id.activity_voucher_pay_sub:
			// Blocks a second pay-info request while the flag is held.
			if(hasState(STATE_GETING_PAY_INFO)){
				showToast("正在请求支付信息...");
				return;
			}
			showNetLoadingDialog("正在请求支付信息...");
			// The reply handler reads payType again when the response arrives. Tapping a container
			// while the request is in flight therefore changes which SDK gets the returned PayObj.
			VelviVioBaseClient.interfaces().orderPayInfo(orderId,payType)
			.enqueue(new PayCallback());
			break;
		}
	}
	/**
	 * An inner class, so it reads the activity's current payType and calls its pay methods
	 * directly.
	 */
	class PayCallback extends VelviVioBaseClient.Callback<OrderPayInfoResult>{

		@Override
		protected void onSuccess(OrderPayInfoResult t) {
			PayObj payObj = t.getOrder();
			dismissiNetLoadingDialog();
			clearState(STATE_GETING_PAY_INFO);
			// There is no default branch: an unknown payType only dismisses the dialog.
			switch(payType){
			case PAY_TYPE_ALIPAY:
				alipay(payObj);
				break;
			case PAY_TYPE_UNIONPAY:
				unionPay(payObj);
				break;
			case PAY_TYPE_WEIXIN:
				wxpay(payObj);
				break;
			}
		}

		@Override
		protected void onFailure(int code, String message) {
			dismissiNetLoadingDialog();
			clearState(STATE_GETING_PAY_INFO);
			showToast("获取支付信息失败");
		}
		
	}
	
	private void alipay(PayObj payObj){
		// This check must run first because it rewrites pay_para, URL-encoding the sign, before
		// payInfo is read.
		if(!checkFromServerAlipay(payObj)){
			showToast("参数错误");
			return;
		}
		
		final String payInfo = payObj.getPay_para();
		Runnable payRunnable = new Runnable() {
            @Override
			public void run() {
				// PayTask.pay blocks, so it runs on payThread and hands its raw result string to
				// mHandler.
				PayTask alipay = new PayTask(VoucherPayActivity.this);
        		String result = alipay.pay(payInfo);
        		Message msg = new Message();
        		msg.what = ALIPAY_SDK_PAY_FLAG;
        		msg.obj = result;
        		mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
	}
	private void wxpay(PayObj payObj){
		PayReq req = new PayReq();
		// Copies the WeChat fields one for one; the server's "extend" value becomes packageValue.
		PayObj.WxPay weiXinPay =payObj.getWxpay();
		req.appId = weiXinPay.getAppid();
		req.partnerId = weiXinPay.getPartnerid();
		req.prepayId = weiXinPay.getPrepayid();
		req.packageValue = weiXinPay.getExtend();
		req.nonceStr = weiXinPay.getNoncestr();
		req.timeStamp = weiXinPay.getTimestamp();
		req.sign = weiXinPay.getSign();
		
		wxapi.registerApp("YOUR_WX_APP_ID");
		// The outcome is expected later as the broadcast action registered in initEvent.
		wxapi.sendReq(req);
	}
	public void unionPay(PayObj payObj){
		// Verifies the server signature over tn before starting the plugin.
		if(!checkFromServerUnionpay(payObj)){
			showToast("参数错误");
			return;
		}
		
//		开发者调用插件时，可以选择commType参数，商户根据这个参数判断当前支付的模式，
//		是连接生产环境，还是测试环境；"00"表示银联正式环境,"01"表示银联测试环境;
		UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null,payObj.getTn(), unionPayModeProduct);
	}
	private void paySuccess(){
		// First broadcasts the order-paid action with state 0. It then hands the voucher on under
		// "case_voucher", opens the result screen and closes this one.
		Intent curOrderService_Intent = new Intent();
		curOrderService_Intent.setAction("com.torteren.velvivio.order.pay.success");
		curOrderService_Intent.putExtra("state", 0);
		sendBroadcast(curOrderService_Intent);	
		Intent intent = new Intent(this, VoucherPayResultActivity.class);
		setIntentParam("case_voucher",voucher);
		startActivity(intent);
		finish();
	}
	private boolean checkFromServerAlipay(PayObj payObj){
		// Signed data is code, name, total_fee and pay_para joined by newlines. For example, "A1",
		// "X", 10 and p give "A1\nX\n10\np".
		String sign_data = payObj.getCode() + "\n" + payObj.getName() + "\n" + payObj.getTotal_fee() + "\n" + payObj.getPay_para();
        boolean bverify = SignUtils.doCheck(sign_data, payObj.getSign(), LC_PUBLIC);
        if(!bverify) return false;
        
        // Example: a="1"&sign="ab+c"&sign_type="RSA" gives group "ab+c". replaceFirst leaves
        // a="1", which is rebuilt as a="1"&sign="ab%2Bc"&sign_type="RSA".
        Pattern pattern = Pattern.compile("&sign=\"([^\"]+)\"&sign_type=\"RSA\"");
        Matcher m = pattern.matcher(payObj.getPay_para());  
        if(m.find()){
        	String sign = m.group(1);
        	String orderParamStr = m.replaceFirst("");
        	try {
        		payObj.setPay_para(orderParamStr + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"");
        	} catch (UnsupportedEncodingException e) {
        		e.printStackTrace();
        		return false;
        	}
        }
        else{
        	// Without a sign segment, alipay shows "参数错误" and does not start.
        	return false;
        }
        
        return true;
	}
	private boolean checkFromServerUnionpay(PayObj payObj){
		// Same layout as the Alipay check, but with tn in place of pay_para; nothing is rewritten.
		String sign_data = payObj.getCode() + "\n" + payObj.getName() + "\n" + payObj.getTotal_fee() + "\n" + payObj.getTn();
        boolean bverify = SignUtils.doCheck(sign_data, payObj.getSign(), LC_PUBLIC);
        return bverify;
	}
	
	private boolean checkResultAlipay(String result){
	    // Here sign_type comes before sign. Example: x="1"&sign_type="RSA"&sign="zz" verifies
	    // x="1" against "zz". With no match the handler shows "支付验证失败".
	    Pattern pattern = Pattern.compile("&sign_type=\"RSA\"&sign=\"([^\"]+)\"");
        Matcher m = pattern.matcher(result);  
        if(m.find()){
        	String sign = m.group(1);

        	String orderParamStr = m.replaceFirst("");
        	boolean bverify = SignUtils.doCheck(orderParamStr, sign, RSA_PUBLIC);
        	return bverify;
        }
        else{
        	return false;
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		if (data == null) {
			// With no result data the method returns quietly and shows no toast.
			return;
		}
		String str = data.getExtras().getString("pay_result");
		// Compared case-insensitively; any value other than the three listed is ignored.
		if (str.equalsIgnoreCase("success")) {
			paySuccess();
		} else if (str.equalsIgnoreCase("fail")) {
			showToast("支付失败！");
		} else if (str.equalsIgnoreCase("cancel")) {
			showToast("用户取消了支付");
		}
	}
}
