package com.torteren.velvivio.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.YouhuiListFragment;

/**
 * 优惠活动列表
 */
public class YouhuiListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_fragment);

        ((TextView) $(R.id.title)).setText("优惠");
        $(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setFragment(R.id.fragment, YouhuiListFragment.class);
    }
}
