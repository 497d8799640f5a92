/*
 * Shows a user list for the current user in the shared title-plus-fragment layout. initView sets a
 * fixed title and installs a UserListFragment of type 1 with the current user's id, and initEvent
 * wires the back button. Both the back button and the hardware back key leave through animFinish,
 * so closing always plays the same exit animation.
 */
package com.torteren.velvivio.activity.user;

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

public class UserFansActivity extends BaseActivity {
    ImageButton back;
    TextView title;

    UserListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_title_fragment);

        initView();
        initEvent();
    }

    private void initView() {
        back = (ImageButton) findViewById(R.id.back);
        title = (TextView) $(R.id.title);
        title.setText("我的粉丝");

        // The callback runs before the fragment's add transaction, so the type and user id are
        // already set on the fragment when it is attached and starts loading.
        fragment = setFragment(R.id.fragment, UserListFragment.class, new BaseFragment.BaseFragmentAdapter() {

            @Override
            public void onTransactionPreAdd(FragmentManager manager, FragmentTransaction transaction,
                                            BaseFragment fragment) {
                ((UserListFragment) fragment).setType(1);
                ((UserListFragment) fragment).setUserId(getUserInfo().getId());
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

    private void animFinish() {
        finish();
        // overridePendingTransition has to come right after finish() so this hold/slide pair
        // replaces the default closing animation.
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is taken over; returning true stops the default back handling,
        // which would finish without the custom animation, while every other key falls through to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
