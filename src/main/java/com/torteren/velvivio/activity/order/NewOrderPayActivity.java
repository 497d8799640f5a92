/*
 * Shows a pending fitting order or custom-car order, collects the buyer's contact details, and
 * pays for it through UnionPay, Alipay or WeChat Pay. onCreate reads paramType from the intent. It
 * either binds an order object passed in or fetches the order by orderId, then inflates the
 * contact row and item row into personalInfo and itemContainer. Tapping pay saves the contact on
 * the server with updateOrderAddr, then requests signed pay data with orderPayInfo, and
 * PayCallback dispatches on the shared payType field to alipay, unionPay or wxpay. Results come
 * back through mHandler for Alipay, onActivityResult for UnionPay and a broadcast handled in
 * onMessageReceive for WeChat, and each success path ends in paySuccess.
 */
package com.torteren.velvivio.activity.order;

import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.activity.user.AddrListActivity;
import com.torteren.velvivio.activity.user.EditAddrActivity;
import com.torteren.velvivio.activity.user.UserDetailModifyActivity;
import com.torteren.velvivio.component.alipay.PayResult;
import com.torteren.velvivio.component.alipay.SignUtils;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.ActivityNewOrderPayBinding;
import com.torteren.velvivio.databinding.DbOrderAddrInfoBinding;
import com.torteren.velvivio.databinding.DbOrderCustomCarItemBinding;
import com.torteren.velvivio.databinding.DbOrderFittingItemBinding;
import com.torteren.velvivio.databinding.DbOrderUserInfoBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.AddrObj;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.OrderPayInfoResult;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.PayObj;
import com.torteren.velvivio.web.vo.UserInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 订单支付页面(配件订单及定制车订单)
 * <p/>
 * 主要参数:
 * <p/>
 * 1. paramType-->对应传入以下常量类型中的一种
 * 1.1 {@link #PARAM_FITTING_ORDER_ID}: 待支付配件订单ID
 * 1.2 {@link #PARAM_FITTING_ORDER_DETAIL}: 待支付配件订单详情，即{@link FittingOrderDetailObj}
 * 1.3 {@link #PARAM_CUSTOM_CAR_ORDER_ID}: 待支付定制车订单ID
 * 1.4 {@link #PARAM_CUSTOM_CAR_ORDER_DETAIL}: 待支付定制车订单，即{@link CustomCarOrderDetailObj}
 */
public class NewOrderPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values of the paramType intent extra. initData switches on them, and onClick treats 0 and 1
     * as a fitting order and 2 and 3 as a custom-car order.
     */
    public static final int PARAM_FITTING_ORDER_ID = 0;
    public static final int PARAM_FITTING_ORDER_DETAIL = 1;
    public static final int PARAM_CUSTOM_CAR_ORDER_ID = 2;
    public static final int PARAM_CUSTOM_CAR_ORDER_DETAIL = 3;

    /**
     * Sent as payType to orderPayInfo and switched on in PayCallback. container2 selects ALIPAY
     * (0) and container1 selects UNIONPAY (1), so the constant values do not follow the on-screen
     * order.
     */
    public static final int PAY_TYPE_ALIPAY = 0;
    public static final int PAY_TYPE_UNIONPAY = 1;
    public static final int PAY_TYPE_WEIXIN = 2;

    /**
     * Checked with hasState before a pay request is started, and cleared by PayCallback on both
     * success and failure.
     */
    static final int STATE_GETING_PAY_INFO = 1;
    /**
     * msg.what code for the Alipay result posted from the worker thread in alipay.
     * ALIPAY_SDK_CHECK_FLAG is the other code handleMessage recognises, and it only shows msg.obj
     * in a toast.
     */
    private static final int ALIPAY_SDK_PAY_FLAG = 1;
    private static final int ALIPAY_SDK_CHECK_FLAG = 2;

    /**
     * Request codes that let onActivityResult tell the address screens (99) and the profile editor
     * (98) apart from any other result, which is then read as a UnionPay result.
     */
    public static final int REQ_CODE_ADDR=99;
    public static final int REQ_CODE_USERINFO=98;


    /**
     * Looked up in initView. The three containers are the payment-method rows and dot1 to dot3 are
     * their check marks.
     */
    ImageButton backBtn;
    View container1;
    View container2;
    View container3;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;

    TextView submitTxt;
    TextView nameTxt;
    TextView priceTxt;

    /**
     * Only one of these is inflated per order: addrInfoItem for fitting orders and userInfoItem
     * for custom-car orders. The bind helpers skip whichever is still null.
     */
    DbOrderAddrInfoBinding addrInfoItem;
    DbOrderUserInfoBinding userInfoItem;
    LoadingFragment loadingFragment;

    /**
     * Starts as UnionPay, the same value a tap on container1 sets. The field is read again when
     * PayCallback runs, so the SDK used is the one selected when the response arrives.
     */
    int payType = PAY_TYPE_UNIONPAY;
    /**
     * -1 when the intent has no orderId extra. Otherwise it comes from the extra or from the
     * passed order object's getId, and it is sent with every server call in this activity.
     */
    int orderId;
    /**
     * Only the field matching paramType is filled. paySuccess checks fittingOrderDetailObj first
     * to pick the result type.
     */
    FittingOrderDetailObj fittingOrderDetailObj;
    CustomCarOrderDetailObj customCarOrderDetailObj;
    CaseVoucher voucher;
    ActivityNewOrderPayBinding mBinding;
    /**
     * Created once with the activity as context and a null app id; wxpay registers the id before
     * each sendReq.
     */
    final IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);

    /***************************************************************************************************
     * 阿里支付
     ***************************************************************************************************/
    /// 校验支付宝返回结果签名的公钥
    private static final String RSA_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

    /*****************************************************************************************************
     * 银联支付
     *****************************************************************************************************/
    /// 校验服务端支付数据签名的公钥
    private static final String LC_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDEEDJ9JRwVWEHsBEYxF6NK13r9gwC9pFJXThaMSiHmcWKRoJOAnuk2bnaRVQHARzGvYJ5Hn2jDw9GseWvIsl/H/eP2Z6LBz5Jsf7hZjgW9YRGK3lYuu43b8qdhMT57CroBA5YVVJ2ooWsKngbFAOMBxK58H1i1BDJbxHg1Ciac1wIDAQAB";
    /**
     * Mode strings for the UnionPay SDK; unionPay passes unionPayModeProduct as the last argument
     * of startPayByJAR.
     */
    private final String unionPayModeProduct = "00";
    private final String unionPayModeTest = "01";

    /**
     * Built with the no-argument constructor while the activity object is being constructed, so it
     * is tied to that thread's looper, the main thread. This lets the Alipay worker thread hand
     * its result back for UI work.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 获取交易状态码
                    String resultStatus = payResult.getResultStatus();
                    String resultInfo = payResult.getResult();

                    // The signature on the result is verified before resultStatus is looked at.
                    // Even a "9000" status goes to the failure toast when checkResultAlipay
                    // returns false.
                    if (!checkResultAlipay(resultInfo)) {
                        showToast("\u652f\u4ed8\u9a8c\u8bc1\u5931\u8d25");
                    } else {
                        // Only "9000" leads to paySuccess. Every other status shows a toast and
                        // leaves the activity open.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            paySuccess();
                        } else {
                            // "8000"表示支付结果确认中
                            if (TextUtils.equals(resultStatus, "8000")) {
                                showToast("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");

                            } else {
                                // 其他值视为支付失败
                                showToast("\u652f\u4ed8\u5931\u8d25");
                            }
                        }
                    }
                }
                break;
                case ALIPAY_SDK_CHECK_FLAG: {
                    showToast("\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a" + msg.obj);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Stays -1 until initData reads the extra, and any value outside 0 to 3 finishes the activity.
     * onClick's pay branch switches on it again to know which order object to read.
     */
    int paramType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because initView's $ lookups and every bind helper read views from this
        // layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_order_pay);

        // initView must come before initEvent, which attaches listeners to the views it looks up.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        backBtn=(ImageButton)$(R.id.back);
        nameTxt=(TextView)$(R.id.order_name);
        priceTxt=(TextView)$(R.id.order_price);
        submitTxt=(TextView)$(R.id.order_pay);

        container1=$(R.id.pay_container1);
        container2=$(R.id.pay_container2);
        container3=$(R.id.pay_container3);

        dot1=(ImageView)$(R.id.pay_chk_img1);
        dot2=(ImageView)$(R.id.pay_chk_img2);
        dot3=(ImageView)$(R.id.pay_chk_img3);
    }

    private void initData() {
        // Created before the switch because both request helpers show it straight away.
        loadingFragment = new LoadingFragment();
        paramType = getIntent().getIntExtra("paramType", -1);
        switch (paramType) {
            case PARAM_FITTING_ORDER_ID: {
                // The ID variants fetch the order asynchronously, and binding happens in the
                // request callback.
                orderId = getIntent().getIntExtra("orderId", -1);
                requestFittingOrderDetail(orderId);
                break;
            }
            case PARAM_FITTING_ORDER_DETAIL: {
                // The detail variants bind at once from the object stored under this key and take
                // orderId from it.
                fittingOrderDetailObj = (FittingOrderDetailObj) getIntentParam("fitting_order_object");
                orderId = fittingOrderDetailObj.getId();
                bindFittingOrderDetail();
                break;
            }
            case PARAM_CUSTOM_CAR_ORDER_ID: {
                orderId = getIntent().getIntExtra("orderId", -1);
                requestCustomCarOrderDetail(orderId);
                break;
            }
            case PARAM_CUSTOM_CAR_ORDER_DETAIL: {
                customCarOrderDetailObj = (CustomCarOrderDetailObj) getIntentParam("custom_car_order_object");
                orderId = customCarOrderDetailObj.getId();
                bindCustomCarDetail();
                break;
            }
            default: {
                // An unknown paramType closes the screen. The call after the switch still runs,
                // but with no row inflated it changes nothing.
                finish();
                break;
            }
        }

        // bindFittingOrderDetail already calls this after inflating the address row. Here it
        // repeats that for the fitting detail path, and for the other paths addrInfoItem is still
        // null so nothing happens.
        bindPhoneInfo();
    }

    private void initEvent() {
        backBtn.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        container1.setOnClickListener(this);
        container2.setOnClickListener(this);
        container3.setOnClickListener(this);

        mBinding.orderPay.setOnClickListener(this);
        mBinding.orderCancel.setOnClickListener(this);
        mBinding.tel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });
        // 注册广播接收微信支付结果
        IntentFilter filter = new IntentFilter();
        // onMessageReceive checks this same action string and turns its errCode extra into
        // success, cancel or failure.
        filter.addAction("com.torteren.velvivio.wxpay.response");
        startReciveMessage(filter);
    }

    /**********************************************************************************************************
     * 数据请求
     **********************************************************************************************************/

    //请求配件订单详情
    private void requestFittingOrderDetail(int orderId) {
        // Dismissed only in onSuccess; onFailure finishes the activity instead.
        loadingFragment.show(getFragmentManager(), this);

        VelviVioBaseClient
                .interfaces()
                .getFittingOrderDetail(orderId)
                .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<FittingOrderDetailObj>>() {
                    @Override
                    protected void onSuccess(BaseStandardResult<FittingOrderDetailObj> result) {
                        // The result is stored in the shared field first, since
                        // bindFittingOrderDetail and later clicks read the field rather than the
                        // callback argument.
                        fittingOrderDetailObj = result.getData();
                        bindFittingOrderDetail();

                        if (loadingFragment != null) {
                            loadingFragment.dismiss();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        // A failed load leaves nothing to pay, so the error is shown and the
                        // screen closes.
                        showToast(errorMessage);
                        finish();
                    }
                });
    }

    private void requestCustomCarOrderDetail(int orderId) {
        // Same flow as requestFittingOrderDetail, but it fills customCarOrderDetailObj and binds
        // the custom-car rows.
        loadingFragment.show(getFragmentManager(), this);

        VelviVioBaseClient
                .interfaces()
                .getCustomCarOrderDetail(orderId)
                .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<CustomCarOrderDetailObj>>() {
                    @Override
                    protected void onSuccess(BaseStandardResult<CustomCarOrderDetailObj> result) {
                        customCarOrderDetailObj = result.getData();
                        bindCustomCarDetail();

                        if (loadingFragment != null) {
                            loadingFragment.dismiss();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        showToast(errorMessage);
                        finish();
                    }
                });
    }

    private void bindFittingOrderDetail() {
        // Both containers are emptied before inflating, so binding again replaces the rows instead
        // of stacking a second copy.
        mBinding.personalInfo.removeAllViewsInLayout();
        mBinding.itemContainer.removeAllViewsInLayout();

        // Inflated with attachToRoot true, so the row is added to personalInfo directly. Its
        // binding is kept for bindAddrInfo and bindPhoneInfo.
        addrInfoItem = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.db_order_addr_info, mBinding.personalInfo, true);
        addrInfoItem.setObj(fittingOrderDetailObj.getAddr());
        addrInfoItem.infoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing address opens the address list to pick another; no address opens the
                // editor with paramType 0. Both report back under REQ_CODE_ADDR, where
                // onActivityResult rebinds the row and sets the order's address.
                if (fittingOrderDetailObj.getAddr() != null) {
                    Intent intent = new Intent(NewOrderPayActivity.this, AddrListActivity.class);
                    startActivityForResult(intent,REQ_CODE_ADDR);
                } else {
                    Intent intent = new Intent(NewOrderPayActivity.this, EditAddrActivity.class);
                    intent.putExtra("paramType", 0);
                    startActivityForResult(intent,REQ_CODE_ADDR);
                }
            }
        });

        // Must come after addrInfoItem is assigned, because bindPhoneInfo writes into its
        // phoneInfo view.
        bindPhoneInfo();

        DbOrderFittingItemBinding fittingItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.db_order_fitting_item, mBinding.itemContainer, true);
        fittingItemBinding.setObj(fittingOrderDetailObj);
        // The cover URL goes through Utils.addUrlParameters with a fixed query string before it is
        // loaded into orderImg with a fade-in.
        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(fittingOrderDetailObj.getFitting().getCover(), "?type=w64h48&wf=2"), fittingItemBinding.orderImg, ImageLoaderManager.fadeInImgOptions);
        fittingItemBinding.fittingItemContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewOrderPayActivity.this, FittingDetailActivity.class);
                intent.putExtra("fittingId", fittingOrderDetailObj.getFitting().getId());
                startActivity(intent);
            }
        });


        // Fitting orders hide the remark line that bindCustomCarDetail shows.
        mBinding.remark.setVisibility(View.GONE);

    }

    private void bindCustomCarDetail() {
        mBinding.personalInfo.removeAllViewsInLayout();
        mBinding.itemContainer.removeAllViewsInLayout();

        // Custom-car orders use the name and phone row instead of the address row. addrInfoItem
        // therefore stays null, and bindPhoneInfo does nothing for these orders.
        userInfoItem = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.db_order_user_info, mBinding.personalInfo, true);

        AddrObj addrObj = customCarOrderDetailObj.getAddr();
        // Name and phone come from the order's address when it has one; otherwise bindUserInfo
        // fills them from the logged-in user's profile.
        if (addrObj != null) {
            userInfoItem.setName(addrObj.getName());
            userInfoItem.setPhone(addrObj.getPhone());
        } else {
            bindUserInfo();
        }

        DbOrderCustomCarItemBinding customCarItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.db_order_custom_car_item, mBinding.itemContainer, true);
        customCarItemBinding.setObj(customCarOrderDetailObj);
        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(customCarOrderDetailObj.getCustom_car().getCover(), "?type=w64h48&wf=2"), customCarItemBinding.orderImg, ImageLoaderManager.fadeInImgOptions);
        customCarItemBinding.itemContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewOrderPayActivity.this, CustomCarDetailActivity.class);
                intent.putExtra("customCarId", customCarOrderDetailObj.getCustom_car().getId());
                startActivity(intent);
            }
        });

        // The remark line is shown with fixed text only for custom-car orders.
        mBinding.remark.setVisibility(View.VISIBLE);
        mBinding.remark.setText("\u5b9a\u5236\u8f66\u4e0b\u5355\u540e24\u5c0f\u65f6\u5185\u8ba2\u91d1\u53ef\u9000\uff0c\u8fc7\u65f6\u4e0d\u4e88\u9000\u6b3e");
    }

    /**
     * Does nothing until the fitting row exists. executePendingBindings applies the new object at
     * once instead of on the next frame.
     */
    private void bindAddrInfo(AddrObj addrObj) {
        if (addrInfoItem != null) {
            addrInfoItem.setObj(addrObj);
            addrInfoItem.executePendingBindings();
        }
    }

    //绑定已经存在的用户信息
    private void bindUserInfo() {
        // Overwrites the name and phone row from the profile. A null profile or a row that was
        // never inflated leaves everything unchanged.
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            if (userInfoItem != null) {
                userInfoItem.setName(userInfo.getName());
                userInfoItem.setPhone(userInfo.getPhone());
                userInfoItem.executePendingBindings();
            }
        }
    }

    //绑定手机号
    private void bindPhoneInfo() {
        // Rebuilds the whole phone sentence each time. With no phone, a clickable phrase sits
        // inside the prompt; with a phone, the number itself is the link. Either link calls
        // setPhone.
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            if (addrInfoItem != null) {
                String phone = userInfo.getPhone();

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Uses the link colour without an underline, so the span reads as a
                        // highlighted word.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        setPhone();
                    }
                };

                // null and the empty string are both treated as no phone bound.
                if (phone == null || phone.isEmpty()) {
                    SpannableString spannableString = new SpannableString("\u7acb\u523b\u7ed1\u5b9a");
                    // The span covers the whole inserted string, from index 0 to its length.
                    spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    addrInfoItem.phoneInfo.setText("\u60a8\u7684\u624b\u673a\u53f7\u5c1a\u672a\u7ed1\u5b9a\uff0c\u8bf7");
                    addrInfoItem.phoneInfo.append(spannableString);
                    addrInfoItem.phoneInfo.append("\uff0c\u8ba2\u8d2d\u5546\u54c1\u9047\u5230\u7279\u6b8a\u60c5\u51b5\uff0c\u4ee5\u4fbf\u6211\u4eec\u7b2c\u4e00\u65f6\u95f4\u4e0e\u60a8\u8054\u7cfb\u3002");
                } else {
                    SpannableString spannableString = new SpannableString(phone);
                    spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    addrInfoItem.phoneInfo.setText("\u60a8\u7684\u624b\u673a\u53f7\u4e3a");
                    addrInfoItem.phoneInfo.append(spannableString);
                    addrInfoItem.phoneInfo.append("\uff0c\u5982\u679c\u8ba2\u8d2d\u5546\u54c1\u9047\u5230\u7279\u6b8a\u60c5\u51b5\uff0c\u6211\u4eec\u5c06\u5728\u7b2c\u4e00\u65f6\u95f4\u4e0e\u60a8\u8054\u7cfb\u3002");
                }

                // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan.
                addrInfoItem.phoneInfo.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Asks for a login first. After it, the profile editor opens with type 2, and its
     * REQ_CODE_USERINFO result makes onActivityResult refresh both the phone sentence and the name
     * and phone row.
     */
    private void setPhone() {
        LoginDialog(new LoginSuccess() {
            @Override
            public void onLoginSuccess() {
                Intent intent = new Intent(NewOrderPayActivity.this, UserDetailModifyActivity.class);
                intent.putExtra("type",2);
                startActivityForResult(intent, REQ_CODE_USERINFO);
            }
        });
    }

    /**
     * Same flow as setPhone, but it opens the editor with type 1.
     */
    private void setUserName() {
        LoginDialog(new LoginSuccess() {
            @Override
            public void onLoginSuccess() {
                Intent intent = new Intent(NewOrderPayActivity.this, UserDetailModifyActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent, REQ_CODE_USERINFO);
            }
        });
    }

    /**
     * Sends orderId with state 10 through setFittingOrderState. Success closes the screen; failure
     * keeps it open and shows the server's message.
     */
    private void cancelOrder() {
        showNetLoadingDialog("\u6b63\u5728\u8bf7\u6c42\u53d6\u6d88\u8ba2\u5355...");

        VelviVioBaseClient
                .interfaces()
                .setFittingOrderState(orderId, 10)
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        dismissiNetLoadingDialog();
                        showToast("\u8ba2\u5355\u53d6\u6d88\u6210\u529f");
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        dismissiNetLoadingDialog();
                        showToast(errorMessage);
                    }
                });
    }

    /**
     * Makes two chained requests. The contact is saved to the order first, and pay info is
     * requested only if that save succeeds, so a failed save never reaches a payment SDK. A null
     * addrObj returns before any dialog is shown.
     */
    private void submitAndPay(AddrObj addrObj) {
        if (addrObj == null) {
            return;
        }

        showNetLoadingDialog("\u6b63\u5728\u4fdd\u5b58\u5730\u5740\u4fe1\u606f...");

        VelviVioBaseClient
                .interfaces()
                .updateOrderAddr(
                        orderId,
                        addrObj.getName(),
                        addrObj.getPhone(),
                        addrObj.getAddress(),
                        addrObj.getProvince(),
                        addrObj.getCity()
                )
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        // The loading dialog stays up with a new message. PayCallback dismisses it
                        // when the pay info arrives or the request fails.
                        showNetLoadingDialog("\u6b63\u5728\u8bf7\u6c42\u652f\u4ed8\u4fe1\u606f...");

                        VelviVioBaseClient
                                .interfaces()
                                .orderPayInfo(orderId, payType)
                                .enqueue(new PayCallback());
                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        dismissiNetLoadingDialog();
                        showToast(errorMessage);
                    }
                });
    }

    /**********************************************************************************************************
     * 微信通知
     **********************************************************************************************************/

    @Override
    protected void onMessageReceive(Intent data) {
        String action = data.getAction();
        // Defaults to -1 when the extra is missing, which lands in the generic failure branch.
        int code = data.getIntExtra("errCode", -1);
        if ("com.torteren.velvivio.wxpay.response".equals(action)) {
            // 0 means success and -2 means cancelled. Any other code shows errStr and opens
            // OrderResultActivity with OrderResult 2, whereas paySuccess uses 0 or 1.
            if (code == 0) {
                paySuccess();
            } else if (-2 == code) {
                showToast("\u652f\u4ed8\u53d6\u6d88");
            } else {
                showToast("\u652f\u4ed8\u5931\u8d25:" + data.getStringExtra("errStr"));
                Intent intent = new Intent(NewOrderPayActivity.this, OrderResultActivity.class);
                intent.putExtra("OrderResult", 2);
                startActivity(intent);
            }
        }
    }

    /**********************************************************************************************************
     * 操作
     **********************************************************************************************************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.order_cancel: {
                showConfirmDialog("\u786e\u8ba4\u8981\u53d6\u6d88\u8ba2\u5355\u5417\uff1f",
                        new OnConfirmListener() {
                            @Override
                            public void onClick(int which) {
                                // Only which == 1 starts the cancel request; other values do
                                // nothing.
                                if(which==1){
                                    cancelOrder();
                                }
                            }
                        });
                break;
            }
            case R.id.order_pay: {
                // Refuses another pay request while the flag is held. PayCallback clears the flag
                // when the pay info request ends.
                if (hasState(STATE_GETING_PAY_INFO)) {
                    showToast("\u6b63\u5728\u8bf7\u6c42\u652f\u4ed8\u4fe1\u606f...");
                    return;
                }

                switch (paramType) {
                    case PARAM_FITTING_ORDER_DETAIL:
                    case PARAM_FITTING_ORDER_ID: {
                        // A fitting order must already carry an address, either from binding or
                        // from the address screens. Without one the user is prompted and nothing
                        // is sent.
                        AddrObj addrObj = fittingOrderDetailObj.getAddr();
                        if (addrObj == null) {
                            showToast("\u8bf7\u586b\u5199\u6536\u8d27\u4eba\u4fe1\u606f");
                            return;
                        }
                        submitAndPay(addrObj);
                        break;
                    }
                    case PARAM_CUSTOM_CAR_ORDER_DETAIL:
                    case PARAM_CUSTOM_CAR_ORDER_ID: {
                        AddrObj addrObj = customCarOrderDetailObj.getAddr();
                        // Custom-car orders take name and phone from the row's text, so whatever
                        // the row shows is what gets submitted. For example, with no address, a
                        // filled name and an empty phone, the code stops at the phone toast. With
                        // both filled, a new AddrObj holding only those two values is sent.
                        String userNameTxt = userInfoItem.userName.getText().toString();
                        String userPhoneTxt = userInfoItem.userPhone.getText().toString();
                        if (addrObj == null) {
                            if (userNameTxt.isEmpty()) {
                                showToast("\u8bf7\u586b\u5199\u8f66\u4e3b\u59d3\u540d");
                                return;
                            }
                            if (userPhoneTxt.isEmpty()) {
                                showToast("\u8bf7\u586b\u5199\u624b\u673a\u53f7");
                                return;
                            }

                            // The new AddrObj is stored on the order, so a later tap takes the
                            // else branch and updates it instead of creating another.
                            addrObj = new AddrObj();
                            addrObj.setName(userNameTxt);
                            addrObj.setPhone(userPhoneTxt);
                            customCarOrderDetailObj.setAddr(addrObj);

                            submitAndPay(addrObj);
                            return;
                        }else{
                            if (userNameTxt.isEmpty()) {
                                showToast("\u8bf7\u586b\u5199\u8f66\u4e3b\u59d3\u540d");
                                return;
                            }
                            if (userPhoneTxt.isEmpty()) {
                                showToast("\u8bf7\u586b\u5199\u624b\u673a\u53f7");
                                return;
                            }

                            // Text from the row replaces the address's name and phone; its other
                            // fields are left unchanged.
                            addrObj.setName(userNameTxt);
                            addrObj.setPhone(userPhoneTxt);
                            submitAndPay(addrObj);
                            return;
                        }
                    }
                }
                break;
            }
            case R.id.pay_container1:{
                // container1 selects UnionPay, container2 Alipay and container3 WeChat. Each case
                // checks its own dot and unchecks the other two.
                payType=PAY_TYPE_UNIONPAY;
                dot1.setImageResource(R.drawable.icon_dot_checked);
                dot2.setImageResource(R.drawable.icon_dot_uncheck);
                dot3.setImageResource(R.drawable.icon_dot_uncheck);
                break;
            }
            case R.id.pay_container2:{
                payType=PAY_TYPE_ALIPAY;
                dot1.setImageResource(R.drawable.icon_dot_uncheck);
                dot2.setImageResource(R.drawable.icon_dot_checked);
                dot3.setImageResource(R.drawable.icon_dot_uncheck);
                break;
            }
            case R.id.pay_container3:{
                payType=PAY_TYPE_WEIXIN;
                dot1.setImageResource(R.drawable.icon_dot_uncheck);
                dot2.setImageResource(R.drawable.icon_dot_uncheck);
                dot3.setImageResource(R.drawable.icon_dot_checked);
                break;
            }
        }
    }

    /**********************************************************************************************************
     * 支付操作
     **********************************************************************************************************/
    class PayCallback extends VelviVioBaseClient.Callback<OrderPayInfoResult> {
        /**
         * Takes the order's PayObj, ends the loading state and hands the object to the SDK
         * matching payType at response time. A payType outside the three constants starts no
         * payment.
         */
        @Override
        protected void onSuccess(OrderPayInfoResult result) {
            PayObj obj = result.getOrder();
            dismissiNetLoadingDialog();
            clearState(STATE_GETING_PAY_INFO);

            switch (payType) {
                case PAY_TYPE_ALIPAY: {
                    alipay(obj);
                    break;
                }
                case PAY_TYPE_UNIONPAY: {
                    unionPay(obj);

                    break;
                }
                case PAY_TYPE_WEIXIN: {
                    wxpay(obj);
                    break;
                }
            }
        }

        @Override
        protected void onFailure(int code, String errorMessage) {
            dismissiNetLoadingDialog();
            clearState(STATE_GETING_PAY_INFO);
            // Failure only clears the loading state and shows a toast, so the user can tap pay
            // again.
            showToast("\u83b7\u53d6\u652f\u4ed8\u4fe1\u606f\u5931\u8d25");
        }
    }

    //支付宝支付
    private void alipay(PayObj obj) {
        // The server's signature must verify, and the Alipay sign must be re-encoded, before
        // anything reaches the SDK.
        if (!checkFromServerAlipay(obj)) {
            showToast("\u53c2\u6570\u9519\u8bef");
            return;
        }

        // Read after checkFromServerAlipay, because filterSignForAli has rewritten pay_para by
        // that point.
        final String payInfo = obj.getPay_para();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay runs on the new thread. Its result string is posted to mHandler,
                // whose handleMessage verifies it and reacts on the main thread.
                PayTask alipay = new PayTask(NewOrderPayActivity.this);
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = ALIPAY_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付
    private void wxpay(PayObj obj) {
        // Every field is copied from the server's WxPay block; packageValue is filled from
        // getExtend.
        PayReq req = new PayReq();
        PayObj.WxPay wx = obj.getWxpay();
        req.appId = wx.getAppid();
        req.partnerId = wx.getPartnerid();
        req.prepayId = wx.getPrepayid();
        req.packageValue = wx.getExtend();
        req.nonceStr = wx.getNoncestr();
        req.timeStamp = wx.getTimestamp();
        req.sign = wx.getSign();

        // The app id is registered before each request. The outcome comes back as the
        // wxpay.response broadcast handled in onMessageReceive.
        wxapi.registerApp("YOUR_WX_APP_ID");
        wxapi.sendReq(req);
    }

    //"银联支付"
    public void unionPay(PayObj obj) {
        // The tn goes to the SDK only when checkFromServerUnionpay returns true.
        if (!checkFromServerUnionpay(obj)) {
            showToast("\u53c2\u6570\u9519\u8bef");
            return;
        }

        String tn = obj.getTn();
        // startPayByJAR opens the UnionPay screen, and its outcome returns through
        // onActivityResult as the pay_result extra.
        UPPayAssistEx.startPayByJAR(NewOrderPayActivity.this,
                PayActivity.class, null, null, tn, unionPayModeProduct);
    }

    //支付成功
    private void paySuccess() {
        // The broadcast, with state 0, lets other screens react to the payment. The result screen
        // then opens with OrderResult 0 for a fitting order or 1 for a custom-car order, and this
        // activity finishes.
        Intent intent_pay = new Intent();
        intent_pay.setAction("com.torteren.velvivio.order.pay.success");
        intent_pay.putExtra("state",0);
        sendBroadcast(intent_pay);//发送广播
        Intent intent = new Intent(NewOrderPayActivity.this, OrderResultActivity.class);
        if(fittingOrderDetailObj!=null) {
            intent.putExtra("OrderResult", 0);
            // The order object is stored with setIntentParam under the same key initData reads,
            // rather than being put on the intent.
            setIntentParam("fitting_order_object", fittingOrderDetailObj);
        }else if(customCarOrderDetailObj!=null){
            intent.putExtra("OrderResult", 1);
            setIntentParam("custom_car_order_object",customCarOrderDetailObj);
        }
        startActivity(intent);
        finish();
    }

    /*********************************************************************************************
     * 支付验证
     **********************************************************************************************/
    private boolean checkFromServerAlipay(PayObj obj) {
        //校验服务端返回的支付数据签名，通过后重新编码支付宝签名
        return SignUtils.doCheck(obj.getCode() + "\n" + obj.getName()
                + "\n" + obj.getTotal_fee() + "\n" + obj.getPay_para(), obj.getSign(), LC_PUBLIC) && filterSignForAli(obj);
    }

    /**
     * Called from checkFromServerAlipay only after the server signature over code, name, total_fee
     * and pay_para, joined by newlines, has verified; the && operator ensures this. That order
     * matters, because this method rewrites pay_para, which is part of the signed text.
     */
    private boolean filterSignForAli(PayObj obj) {
        // Matches the sign value sitting just before sign_type. When it is not found, false makes
        // alipay show the parameter-error toast.
        Pattern p = Pattern.compile("&sign=\"([^\"]+)\"&sign_type=\"RSA\"");
        String payInfo = obj.getPay_para();
        Matcher m = p.matcher(payInfo);
        if (!m.find())
            return false;

        String sign = m.group(1);
        // replaceFirst removes the same first match that find located, wherever it sits, and the
        // encoded sign is appended at the end. Example: a="1"&sign="ab+c="&sign_type="RSA" yields
        // the sign ab+c=, which encodes to ab%2Bc%3D and gives the pay_para
        // a="1"&sign="ab%2Bc%3D"&sign_type="RSA".
        payInfo = p.matcher(payInfo).replaceFirst("");
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
            payInfo = payInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
            obj.setPay_para(payInfo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses the same newline-joined layout as the Alipay check, with tn in place of pay_para, and
     * nothing is rewritten.
     */
    private boolean checkFromServerUnionpay(PayObj obj) {
        //校验服务端返回的支付数据签名
        return SignUtils.doCheck(obj.getCode() + "\n" + obj.getName()
                + "\n" + obj.getTotal_fee() + "\n" + obj.getTn(), obj.getSign(), LC_PUBLIC);
    }

    private boolean checkResultAlipay(String resultInfo) {
        // The SDK result puts sign_type before sign, the reverse of pay_para, so the pattern
        // differs. Example: x="1"&sign_type="RSA"&sign="QQ" is stripped to x="1", which is
        // verified against QQ with RSA_PUBLIC. When there is no match the method returns false.
        Pattern p = Pattern.compile("&sign_type=\"RSA\"&sign=\"([^\"]+)\"");
        Matcher m = p.matcher(resultInfo);
        if (m.find()) {
            String sign = m.group(1);
            resultInfo = p.matcher(resultInfo).replaceFirst("");
            return SignUtils.doCheck(resultInfo, sign, RSA_PUBLIC);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked address is read with getIntentParam under address_object, not from data. It
        // refreshes the address row and, for fitting orders, replaces the order's address that the
        // pay click checks.
        if(requestCode==REQ_CODE_ADDR&&resultCode==RESULT_OK) {
            AddrObj addrObj=(AddrObj)getIntentParam("address_object");
            bindAddrInfo(addrObj);
            if(fittingOrderDetailObj!=null){
                fittingOrderDetailObj.setAddr(addrObj);
            }
            return;
        }
        if(requestCode==REQ_CODE_USERINFO&&resultCode==RESULT_OK){
            // After a profile edit both rows are refreshed; each helper skips the row that does
            // not exist for this kind of order.
            bindPhoneInfo();
            bindUserInfo();
            return;
        }

        // Any other result that carries data is read as the UnionPay outcome. A pay_result of
        // success, fail or cancel is compared case-insensitively, and any other value is ignored.
        if (data == null) {
            return;
        }
        String strMsg = data.getExtras().getString("pay_result");
        if (strMsg.equalsIgnoreCase("success")) {
            paySuccess();
        } else if (strMsg.equalsIgnoreCase("fail")) {
            showToast("\u652f\u4ed8\u5931\u8d25\uff01");
        } else if (strMsg.equalsIgnoreCase("cancel")) {
            showToast("\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8");
        }
    }


}
