/*
 * Lets the user choose which codes of a voucher order to refund, shows the running total, and
 * submits the refund. Only items whose state is 1 get a row, and every row starts checked, so the
 * total begins at the full refundable amount. The checkbox listener keeps
 * `selectedVoucherItemList` and `sumPrice` in step with what is ticked. The submit callback then
 * marks those items refunded, broadcasts the change and opens the refund web page.
 */
package com.torteren.velvivio.activity.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.utils.MathUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.VoucherItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VoucherRefundActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout refundContainer;
    TextView refundPrice;
    TextView submitBtn;
    ImageButton backBtn;
    List<VoucherItem> voucherItemList;
    List<VoucherItem> selectedVoucherItemList;
    CaseVoucher voucher;
    int orderId;
    /**
     * Running total of the checked items. Each item adds the same `voucher.getPrice()`, and the
     * total is rounded to two decimals after every change.
     */
    float sumPrice = 0;
    String refundUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_refund);
        initView();
        initData();
        initEvent();
        checkParam(voucher, voucherItemList);
        // An order id of 0 means the extra was missing; the screen closes without building any
        // rows.
        if(orderId == 0) {
            finish();
        }
    }

    private void initView() {
        refundContainer = (LinearLayout)$(R.id.activity_voucher_refund_list);
        refundPrice = (TextView)$(R.id.activity_voucher_refund_price);
        submitBtn = (TextView)$(R.id.activity_voucher_refund_submit);
        backBtn = (ImageButton)$(R.id.back);
    }

    private void initData() {
        voucher = (CaseVoucher)getIntentParam("case_voucher");
        voucherItemList = (List<VoucherItem>) getIntentParam("voucher_item_list");
        orderId = getIntent().getIntExtra("voucher_order_id", 0);
        refundUrl = getIntent().getStringExtra("voucher_order_refund_url");
        if(voucherItemList == null || voucher == null || orderId == 0) {
            return;
        }

        initVoucherItemList();
    }

    private void initVoucherItemList() {
        if(voucherItemList != null) {
            int index = 1;
            for(final VoucherItem voucherItem:voucherItemList) {
                // Only items in state 1 are listed. Any other state gets no row and so cannot be
                // selected.
                if(voucherItem.getState() != 1) {
                    continue;
                }
                View view = LayoutInflater.from(this).inflate(R.layout.item_voucher_refund, null);
                TextView txt = (TextView)view.findViewById(R.id.item_voucher_refund_txt);
                CheckBox check = (CheckBox)view.findViewById(R.id.item_voucher_refund_check);
                check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(selectedVoucherItemList == null) {
                            selectedVoucherItemList = new ArrayList<>();
                        }
                        if(isChecked) {
                            // The float is passed through `BigDecimal` and rounded half-up to 2
                            // places, which drops binary float noise from repeated adds and
                            // subtracts. For example, three codes at 19.9 give 59.7 rather than a
                            // long tail of digits.
                            sumPrice = (float)MathUtils.add(sumPrice, voucher.getPrice());
                            BigDecimal b = new BigDecimal(sumPrice);
                            sumPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            selectedVoucherItemList.add(voucherItem);
                        } else {
                            sumPrice = (float)MathUtils.sub(sumPrice, voucher.getPrice());
                            BigDecimal b = new BigDecimal(sumPrice);
                            sumPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            selectedVoucherItemList.remove(voucherItem);
                        }
                        refundPrice.setText(sumPrice + "元");
                    }
                });
                // Codes are numbered from 01 among the listed items only, with a leading zero
                // below 10. For example, index 3 shows "03" and index 12 shows "12".
                txt.setText("券码"+(index<10?"0":"")+(index++)+"："+voucherItem.getCode());
                view.setOnClickListener(this);
                refundContainer.addView(view);
                // The listener is attached before this call, so checking each row fires it and
                // adds that item's price and entry. This is what sets the starting total and
                // selection.
                check.setChecked(true);
            }
        }
    }

    private void initEvent() {
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping anywhere on a row toggles its checkbox, which runs the same listener as a
            // direct tick.
            case R.id.item_voucher_refund:
                CheckBox check = (CheckBox)v.findViewById(R.id.item_voucher_refund_check);
                check.setChecked(!check.isChecked());
                break;
            case R.id.activity_voucher_refund_submit:
                if(selectedVoucherItemList == null || selectedVoucherItemList.size() == 0) {
                    showToast("请选择要退款的券码");
                    return;
                }
                List<Integer> ids = new ArrayList<>();
                for(VoucherItem voucherItemx:selectedVoucherItemList) {
                    ids.add(voucherItemx.getId());
                }
                showNetLoadingDialog("正在申请退款");
                // The ids are sent as `List.toString()` output, a bracketed comma-separated string
                // such as "[12, 15]".
                VelviVioBaseClient.interfaces().orderRefund(orderId, ids.toString()).enqueue(new RefundCallback());
                break;
        }
    }

    class RefundCallback extends VelviVioBaseClient.Callback<BaseResult> {
        @Override
        protected void onSuccess(BaseResult result) {
            dismissiNetLoadingDialog();
            for(VoucherItem voucherItem:selectedVoucherItemList) {
                // The selected items are marked with state 5 locally once the server accepts the
                // refund. A broadcast with state 1 follows.
                voucherItem.setState(5);
            }
            Intent intent = new Intent();
            intent.setAction("com.torteren.velvivio.order.pay.success");
            intent.putExtra("state", 1);
            sendBroadcast(intent);
            Intent intent1 = new Intent(VoucherRefundActivity.this, WebViewShareActivity.class);
            // The refund page URL gets only the first selected item's id as a parameter, even when
            // several codes were refunded.
            intent1.putExtra("url", Utils.addUrlParameters(refundUrl, "id=" + selectedVoucherItemList.get(0).getId()));
            startActivity(intent1);
            finish();
        }

        @Override
        protected void onFailure(int errCode, String tips) {
            dismissiNetLoadingDialog();
            showToast(tips);
        }
    }
}
