package com.torteren.velvivio.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.CustomCarOrderListFragment;

/**
 * 我的定制车订单
 */
public class UserCustomCarOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_fragment);

        ((TextView) $(R.id.title)).setText("定制车订单");
        $(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setFragment(R.id.fragment, CustomCarOrderListFragment.class);
    }

    @Override
    public void onBackPressed() {
        // Opened with a slide-in from the Me tab, so it slides back out.
        finish();
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }
}
