/*
 * Shows a UserListFragment of type 0 in the shared title-plus-fragment layout, and both the back
 * button and the back key leave through animFinish. After the views are set up, onCreate
 * subscribes to a refresh action, and onMessageReceive answers it by reloading the fragment, so
 * the list can be refreshed from elsewhere while this screen is open.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.UserListFragment;

public class UserFollowActivity extends BaseActivity {
    ImageButton back;
    TextView title;

    UserListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_title_fragment);

        initView();
        initEvent();

        // Registered after initView, which has already assigned the fragment field that
        // onMessageReceive reads.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torteren.velvivio.designer.follow.list.refresh");
        startReciveMessage(filter);
    }

    @Override
    protected void onMessageReceive(Intent msg) {
        if ("com.torteren.velvivio.designer.follow.list.refresh".equals(msg.getAction())) {
            // The refresh only runs while the fragment exists and is attached; otherwise the
            // message is ignored.
            if (fragment != null && fragment.isAdded()) {
                fragment.manuallyRefresh();
            }
        }
    }

    private void initView() {
        back = (ImageButton) $(R.id.back);
        title = (TextView) $(R.id.title);
        title.setText("我的关注");

        // Only the type is set before the fragment is added, and no user id is passed.
        fragment = setFragment(R.id.fragment, UserListFragment.class, new BaseFragment.BaseFragmentAdapter() {

            @Override
            public void onTransactionPreAdd(FragmentManager manager, FragmentTransaction transaction,
                                            BaseFragment fragment) {
                ((UserListFragment) fragment).setType(0);
            }
        });
    }

    private void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                animFinish();
            }
        });
    }

    /**
     * overridePendingTransition follows finish() directly so the custom pair replaces the default
     * exit animation.
     */
    private void animFinish() {
        finish();
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down is consumed so the exit always goes through animFinish; other keys fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
