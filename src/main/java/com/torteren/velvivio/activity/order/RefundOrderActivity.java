/*
 * Shows a fitting order's name, number and total and lets the user type a refund reason while a
 * counter tracks its length. Submitting sends the order's id, number and the typed text as a
 * refund request. On success it broadcasts a refresh action, opens OrderResultActivity and closes.
 * On failure it shows the server's message. The order object is read from the intent before
 * initData uses it, and initView must run before initData and initEvent because both use the views
 * it finds.
 */
package com.torteren.velvivio.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class RefundOrderActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the launching intent under the key "fitting_order_object"; it stays null if
        // the extra is absent.
        fittingOrderDetailObj = (FittingOrderDetailObj) getIntentParam("fitting_order_object");
        setContentView(R.layout.activity_refund_order);
        initView();
        initData();
        initEvent();
    }

    ImageButton backBtn;
    TextView orderName;
    TextView orderNumber;
    TextView orderSumTxt;
    TextView orderSubmitBtn;
    EditText content;
    TextView txtCounter;

    FittingOrderDetailObj fittingOrderDetailObj;

    private void initView() {
        backBtn = (ImageButton) $(R.id.back);
        orderName = (TextView) $(R.id.order_name);
        orderNumber = (TextView) $(R.id.order_number);
        orderSumTxt = (TextView) $(R.id.order_sum);

        orderSubmitBtn = (TextView) $(R.id.order_submit);
        content = (EditText) $(R.id.content);
        txtCounter = (TextView) $(R.id.txt_counter);
    }

    private void initData() {
        // When no order was passed, the three labels keep whatever text the layout gives them.
        if (fittingOrderDetailObj != null) {
            orderName.setText(fittingOrderDetailObj.getName());
            orderNumber.setText(String.valueOf(fittingOrderDetailObj.getNumber()));
            orderSumTxt.setText(fittingOrderDetailObj.getTotalStr());
        }
    }

    private void initEvent() {
        backBtn.setOnClickListener(this);
        orderSubmitBtn.setOnClickListener(this);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters in the current text, so 37 typed characters show as "37/200".
                // Only the label carries the 200 figure; nothing in this method limits input.
                int len = s.length();
                txtCounter.setText(String.format("%d/200", len));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_submit:
                // The dialog opens before the asynchronous call is queued, and each callback
                // branch closes it.
                showNetLoadingDialog("正在提交退款申请...");
                VelviVioBaseClient.interfaces().refundFittingOrder(fittingOrderDetailObj.getId(), fittingOrderDetailObj.getNumber(),
                        content.getText().toString()).enqueue(new OrderRefundCallback());
                break;
        }
    }

    /**
     * An inner class, so its callbacks can call this activity's dialog, toast and navigation
     * methods directly.
     */
    class OrderRefundCallback extends VelviVioBaseClient.Callback<BaseResult> {

        @Override
        protected void onSuccess(BaseResult baseObj) {
            dismissiNetLoadingDialog();
            Intent intent = new Intent();
            // Notifies any receiver registered for this action that the order has changed.
            intent.setAction("com.torteren.velvivio.order.detail.refresh");
            sendBroadcast(intent);
            Intent myintent = new Intent(RefundOrderActivity.this,
                    OrderResultActivity.class);
            // Passes 3 under the key "OrderResult" for OrderResultActivity to read.
            myintent.putExtra("OrderResult", 3);
            startActivity(myintent);
            // Closing this screen means that going back from the result screen skips the refund
            // form.
            finish();
        }

        @Override
        protected void onFailure(int errorCode, String message) {
            dismissiNetLoadingDialog();
            showToast(message);
        }
    }
}
