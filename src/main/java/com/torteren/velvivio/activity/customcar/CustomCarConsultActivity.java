/*
 * Screen where a user sends a consultation about one custom car. onCreate reads the car detail
 * object from the intent and fills in the car name, the reserve and market prices, the user's
 * phone and the service number. It also keeps a character counter for the consultation text.
 * onClick checks name, phone and content in that order, then posts them with the car id and closes
 * the screen on success. The service number row places a call.
 */
package com.torteren.velvivio.activity.customcar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.web.entity.CustomCarDetailObj;
import com.torteren.velvivio.web.entity.Price;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class CustomCarConsultActivity extends BaseActivity implements View.OnClickListener {

    //控件集合
    ImageButton back;

    TextView submit;
    //车名称
    TextView carName;
    //车价格
    TextView priceStr;
    //联系人名称
    EditText username;
    //联系电话
    EditText mModile;
    //咨询内容
    EditText content;

    TextView servicePhone;

    //订单实体
    CustomCarDetailObj customCarDetailObj;

    //75/200
    TextView txtCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_consult);
        // The screen needs this extra: the car name, prices, service number and the submitted id
        // are all read from it.
        customCarDetailObj = (CustomCarDetailObj) getIntentParam("custom_car_order_object");
        back = (ImageButton) findViewById(R.id.back);
        submit = (TextView) findViewById(R.id.submit);
        carName = (TextView) findViewById(R.id.car_name);
        carName.setText(customCarDetailObj.getCar_name());
        priceStr = (TextView) findViewById(R.id.price_str);
        // Both prices are formatted by Price.formatWANYUAN, with the reserve price first and the
        // market price after it in brackets.
        priceStr.setText("预订价:" + Price.formatWANYUAN(customCarDetailObj.getReserve_price_obj())
                + " （市场价:" +
                Price.formatWANYUAN(customCarDetailObj.getTotal_price_obj()) + "）");
        username = (EditText) findViewById(R.id.name);
        content = (EditText) findViewById(R.id.content);
        txtCounter = (TextView) findViewById(R.id.txt_counter);

        mModile = (EditText) findViewById(R.id.phone);
        // The phone field is filled in from the signed-in user's info and stays editable.
        mModile.setText(getUserInfo().getPhone());

        servicePhone = (TextView) findViewById(R.id.service_phone);
        servicePhone.setText(customCarDetailObj.getNr().getPhone400());
        back.setOnClickListener(this);

        submit.setOnClickListener(this);
        servicePhone.setOnClickListener(this);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts after every edit; with 75 characters the label reads 75/200.
                int size = s.length();
                txtCounter.setText(String.format("%d/200", size));
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.submit:

                // Checks stop at the first empty field. An empty name or empty content also moves
                // the focus to that field, while an empty phone only shows the message.
                String usernameStr = username.getText().toString();
                if (TextUtils.isEmpty(usernameStr)) {
                    showToast("请填写姓名");
                    username.requestFocus();
                } else if (TextUtils.isEmpty(mModile.getText().toString())) {
                    showToast("请填写手机号");
                } else {

                    String contentStr = content.getText().toString();
                    if (TextUtils.isEmpty(contentStr)) {
                        showToast("请输入咨询内容");
                        content.requestFocus();
                    } else {
                        // The loading dialog is dismissed in both callbacks, so success and
                        // failure each leave the screen usable; only success closes the activity.
                        showNetLoadingDialog("正在提交");
                        VelviVioBaseClient
                                .interfaces()
                                .consultCC(customCarDetailObj.getId(),
                                        usernameStr, contentStr, mModile.getText().toString())
                                .enqueue(
                                        new VelviVioBaseClient.Callback<BaseResult>() {
                                            @Override
                                            protected void onSuccess(BaseResult baseResult) {
                                                dismissiNetLoadingDialog();
                                                hideImm();
                                                showToast("提交成功");
                                                finish();
                                            }

                                            @Override
                                            protected void onFailure(int code, String message) {
                                                dismissiNetLoadingDialog();
                                                hideImm();
                                                // The server's message is shown as it is, and the
                                                // form keeps its input so it can be sent again.
                                                showToast(message);
                                            }
                                        }
                                );
                    }

                }

                break;
            case R.id.service_phone:
                // Reads the number again from the detail object rather than from the label.
                String phone400 = customCarDetailObj.getNr().getPhone400();
                callPhone400(phone400);
                break;
            default:
                break;
        }
    }
}
