package com.torteren.velvivio.activity.order;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.OrderDetailFragment;
import com.torteren.velvivio.msg.VelviVioReceiver;

/**
 * 订单详情页面: hosts OrderDetailFragment with the "orderId" and "orderType" (0 配件, 1 定制车) extras.
 */
public class NewOrderDetailActivity extends BaseActivity {
    OrderDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_fragment);

        final int orderId = getIntent().getIntExtra("orderId", -1);
        final int orderType = getIntent().getIntExtra("orderType", OrderDetailFragment.ORDER_TYPE_FITTING_ITEM);
        ((TextView) $(R.id.title)).setText("订单详情");
        $(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragment = setFragment(R.id.fragment, OrderDetailFragment.class, new BaseFragment.BaseFragmentAdapter() {
            @Override
            public void onTransactionPreAdd(FragmentManager manager, FragmentTransaction ft, BaseFragment f) {
                ((OrderDetailFragment) f).setOrderId(orderId);
                ((OrderDetailFragment) f).setOrderType(orderType);
            }
        });

        // 退款申请提交后刷新
        startReciveMessage(new IntentFilter(VelviVioReceiver.ACTION_ORDER_DETAIL_REFRESH));
    }

    @Override
    protected void onMessageReceive(Intent msg) {
        if (fragment != null && fragment.isAdded()) {
            fragment.manuallyRefresh();
        }
    }
}
