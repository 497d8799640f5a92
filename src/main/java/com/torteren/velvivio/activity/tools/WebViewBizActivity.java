/*
 * A web view screen that uses WebViewShareActivity with its own layout and adds a voucher button
 * that opens UserMyCouponOrderListActivity.
 */
package com.torteren.velvivio.activity.tools;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.user.UserMyCouponOrderListActivity;

public class WebViewBizActivity extends WebViewShareActivity{
    ImageButton voucherBtn;
    @Override
    protected void initView() {
        super.initView();
        voucherBtn = (ImageButton) findViewById(R.id.activity_share_webview_voucher);
        // The layout from getLayoutId must contain activity_share_webview_voucher, otherwise
        // findViewById returns null and this call throws.
        voucherBtn.setOnClickListener(onClickListener);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_biz;
    }
    /**
     * A field initializer runs during construction, so the listener already exists when initView
     * attaches it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent int_user_coupon = new Intent(WebViewBizActivity.this,UserMyCouponOrderListActivity.class);
            startActivity(int_user_coupon);
        }
    };
}
