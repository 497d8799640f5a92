package com.torteren.velvivio.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.user.AddrListActivity;
import com.torteren.velvivio.activity.user.EditAddrActivity;
import com.torteren.velvivio.web.entity.AddrObj;
import com.torteren.velvivio.web.entity.CustomCarDetailObj;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;
import com.torteren.velvivio.web.entity.FittingDetailObj;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;
import com.torteren.velvivio.web.entity.Price;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

/**
 * 下单页面(配件及定制车)
 * <p/>
 * paramType: 0 fittingId, 1 "fitting_detail" intent param, 2 customCarId, 3 "custom_car_detail" intent param.
 * The created order goes to {@link NewOrderPayActivity} as a detail object.
 */
public class NewOrderActivity extends BaseActivity implements View.OnClickListener {
    public static final int PARAM_FITTING_ID = 0;
    public static final int PARAM_FITTING_DETAIL = 1;
    public static final int PARAM_CUSTOM_CAR_ID = 2;
    public static final int PARAM_CUSTOM_CAR_DETAIL = 3;

    public static final int REQ_CODE_ADDR = 99;

    ImageButton backBtn;
    TextView nameTxt;
    TextView priceTxt;
    TextView numberTxt;
    TextView buyerTxt;
    TextView addrTxt;
    TextView submitTxt;

    int paramType;
    int number = 1;
    FittingDetailObj fittingDetailObj;
    CustomCarDetailObj customCarDetailObj;
    AddrObj addrObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        initView();
        initData();
    }

    private void initView() {
        backBtn = (ImageButton) $(R.id.back);
        nameTxt = (TextView) $(R.id.order_name);
        priceTxt = (TextView) $(R.id.order_price);
        numberTxt = (TextView) $(R.id.order_number);
        buyerTxt = (TextView) $(R.id.order_buyer);
        addrTxt = (TextView) $(R.id.order_addr);
        submitTxt = (TextView) $(R.id.order_submit);

        backBtn.setOnClickListener(this);
        addrTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        $(R.id.number_minus).setOnClickListener(this);
        $(R.id.number_plus).setOnClickListener(this);
    }

    private void initData() {
        paramType = getIntent().getIntExtra("paramType", -1);
        switch (paramType) {
            case PARAM_FITTING_ID:
                requestFittingDetail(getIntent().getIntExtra("fittingId", -1));
                break;
            case PARAM_FITTING_DETAIL:
                fittingDetailObj = (FittingDetailObj) getIntentParam("fitting_detail");
                checkParam(fittingDetailObj);
                break;
            case PARAM_CUSTOM_CAR_ID:
                requestCustomCarDetail(getIntent().getIntExtra("customCarId", -1));
                break;
            case PARAM_CUSTOM_CAR_DETAIL:
                customCarDetailObj = (CustomCarDetailObj) getIntentParam("custom_car_detail");
                checkParam(customCarDetailObj);
                break;
            default:
                finish();
                break;
        }
        if (isFinishing()) {
            return;
        }

        bindItem();
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            buyerTxt.setText(nonNull(userInfo.getName()) + "  " + nonNull(userInfo.getPhone()));
        }
        bindAddr();
        requestDefaultAddr();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void requestFittingDetail(int fittingId) {
        showNetLoadingDialog("正在加载...");
        VelviVioBaseClient.interfaces().getFittingDetail(fittingId)
                .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<FittingDetailObj>>() {
                    @Override
                    protected void onSuccess(BaseStandardResult<FittingDetailObj> result) {
                        dismissiNetLoadingDialog();
                        fittingDetailObj = result.getData();
                        bindItem();
                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        dismissiNetLoadingDialog();
                        showToast(errorMessage);
                        finish();
                    }
                });
    }

    private void requestCustomCarDetail(int customCarId) {
        showNetLoadingDialog("正在加载...");
        VelviVioBaseClient.interfaces().getCustomCarDetail(customCarId)
                .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<CustomCarDetailObj>>() {
                    @Override
                    protected void onSuccess(BaseStandardResult<CustomCarDetailObj> result) {
                        dismissiNetLoadingDialog();
                        customCarDetailObj = result.getData();
                        bindItem();
                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        dismissiNetLoadingDialog();
                        showToast(errorMessage);
                        finish();
                    }
                });
    }

    //默认收货地址
    private void requestDefaultAddr() {
        VelviVioBaseClient.interfaces().getUserDeliveryAddr()
                .enqueue(new VelviVioBaseClient.Callback<BaseListResult<AddrObj>>() {
                    @Override
                    protected void onSuccess(BaseListResult<AddrObj> result) {
                        if (addrObj != null || result.getList() == null) {
                            return;
                        }
                        for (AddrObj addr : result.getList()) {
                            if (addrObj == null || addr.is_default()) {
                                addrObj = addr;
                            }
                        }
                        bindAddr();
                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {
                    }
                });
    }

    private void bindItem() {
        if (fittingDetailObj != null) {
            nameTxt.setText(fittingDetailObj.getName());
            priceTxt.setText(Price.makeCurPriceLabel(fittingDetailObj.getCur_price_obj()));
        } else if (customCarDetailObj != null) {
            nameTxt.setText(customCarDetailObj.getTitle());
            priceTxt.setText("订金 " + Price.formatYUAN(customCarDetailObj.getReserve_price_obj()));
        }
        numberTxt.setText(String.valueOf(number));
    }

    private void bindAddr() {
        if (addrObj == null) {
            addrTxt.setText("请选择收货地址");
        } else {
            addrTxt.setText(addrObj.getNameStr() + "\n" + addrObj.getAddressStr());
        }
    }

    private void submit() {
        if (fittingDetailObj == null && customCarDetailObj == null) {
            return;
        }
        showNetLoadingDialog("正在提交订单...");
        if (fittingDetailObj != null) {
            VelviVioBaseClient.interfaces().createFittingOrder(fittingDetailObj.getId(), number)
                    .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<FittingOrderDetailObj>>() {
                        @Override
                        protected void onSuccess(BaseStandardResult<FittingOrderDetailObj> result) {
                            FittingOrderDetailObj order = result.getData();
                            if (order.getAddr() == null) {
                                order.setAddr(addrObj);
                            }
                            setIntentParam("fitting_order_object", order);
                            openPay(NewOrderPayActivity.PARAM_FITTING_ORDER_DETAIL);
                        }

                        @Override
                        protected void onFailure(int code, String errorMessage) {
                            dismissiNetLoadingDialog();
                            showToast(errorMessage);
                        }
                    });
        } else {
            VelviVioBaseClient.interfaces().createCustomCarOrder(customCarDetailObj.getId(), number)
                    .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<CustomCarOrderDetailObj>>() {
                        @Override
                        protected void onSuccess(BaseStandardResult<CustomCarOrderDetailObj> result) {
                            CustomCarOrderDetailObj order = result.getData();
                            if (order.getAddr() == null) {
                                order.setAddr(addrObj);
                            }
                            setIntentParam("custom_car_order_object", order);
                            openPay(NewOrderPayActivity.PARAM_CUSTOM_CAR_ORDER_DETAIL);
                        }

                        @Override
                        protected void onFailure(int code, String errorMessage) {
                            dismissiNetLoadingDialog();
                            showToast(errorMessage);
                        }
                    });
        }
    }

    private void openPay(int payParamType) {
        dismissiNetLoadingDialog();
        Intent intent = new Intent(this, NewOrderPayActivity.class);
        intent.putExtra("paramType", payParamType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.number_minus:
                if (number > 1) {
                    number--;
                    numberTxt.setText(String.valueOf(number));
                }
                break;
            case R.id.number_plus:
                if (fittingDetailObj == null || number < fittingDetailObj.getStock_count()) {
                    number++;
                    numberTxt.setText(String.valueOf(number));
                }
                break;
            case R.id.order_addr: {
                Intent intent;
                if (addrObj != null) {
                    intent = new Intent(this, AddrListActivity.class);
                } else {
                    intent = new Intent(this, EditAddrActivity.class);
                    intent.putExtra("paramType", 0);
                }
                startActivityForResult(intent, REQ_CODE_ADDR);
                break;
            }
            case R.id.order_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE_ADDR && resultCode == RESULT_OK) {
            addrObj = (AddrObj) getIntentParam("address_object");
            bindAddr();
        }
    }
}
