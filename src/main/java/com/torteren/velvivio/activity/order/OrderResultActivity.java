package com.torteren.velvivio.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.OrderDetailFragment;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;

/**
 * 订单结果页面
 * <p/>
 * OrderResult: 0 配件订单支付成功("fitting_order_object"), 1 定制车订单支付成功("custom_car_order_object"),
 * 2 支付失败, 3 退款申请已提交.
 */
public class OrderResultActivity extends BaseActivity implements View.OnClickListener {
    int orderId = -1;
    int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);

        TextView resultTxt = (TextView) $(R.id.result_txt);
        switch (getIntent().getIntExtra("OrderResult", -1)) {
            case 0: {
                resultTxt.setText("支付成功");
                FittingOrderDetailObj obj = (FittingOrderDetailObj) getIntentParam("fitting_order_object");
                if (obj != null) {
                    orderId = obj.getId();
                    orderType = OrderDetailFragment.ORDER_TYPE_FITTING_ITEM;
                }
                break;
            }
            case 1: {
                resultTxt.setText("支付成功");
                CustomCarOrderDetailObj obj = (CustomCarOrderDetailObj) getIntentParam("custom_car_order_object");
                if (obj != null) {
                    orderId = obj.getId();
                    orderType = OrderDetailFragment.ORDER_TYPE_CUSTOM_CAR;
                }
                break;
            }
            case 2:
                resultTxt.setText("支付失败");
                break;
            case 3:
                resultTxt.setText("退款申请已提交");
                break;
        }

        $(R.id.back).setOnClickListener(this);
        $(R.id.back_home).setOnClickListener(this);
        View detailBtn = $(R.id.order_detail);
        detailBtn.setVisibility(orderId >= 0 ? View.VISIBLE : View.GONE);
        detailBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail: {
                Intent intent = new Intent(this, NewOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
                finish();
                break;
            }
            default:
                finish();
                break;
        }
    }
}
