/*
 * Shows the list of users that another user follows, inside a hosted UserListFragment. The user id
 * and name come from the launching intent; the name fills the title and the id is passed to the
 * fragment along with list type 2 before the fragment is added. The on-screen back button and the
 * hardware back key both close the screen through animFinish, so the exit always plays the same
 * slide animation.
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

public class OtherUserFocusListActivity extends BaseActivity {

    ImageButton back;
    TextView title;

    UserListFragment fragment;

    int userId;
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_fragment);

        // A missing id extra gives user id 0; a missing name makes the title read "null的关注"
        // through string concatenation.
        userId = getIntent().getIntExtra("id", 0);
        userName = getIntent().getStringExtra("name");

        // The intent values must be read first, since the title and the fragment callback use
        // them.
        initView();
        initEvent();
    }

    private void initView() {
        back = (ImageButton) $(R.id.back);
        title = (TextView) $(R.id.title);
        title.setText(userName + "的关注");
        fragment = setFragment(R.id.fragment, UserListFragment.class, new BaseFragment.BaseFragmentAdapter() {
            @Override
            public void onTransactionPreAdd(FragmentManager manager, FragmentTransaction transaction, BaseFragment fragment) {
                UserListFragment fragmentV = ((UserListFragment) fragment);
                // Type and user id are set in the pre-add callback so the fragment is configured
                // before it is added to the transaction.
                fragmentV.setType(2);
                fragmentV.setUserId(userId);
            }
        });
    }

    private void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                animFinish();
            }
        });
    }

    private void animFinish() {
        this.finish();
        // Called right after finish so the closing screen slides out while the one beneath holds
        // still.
        this.overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of back is consumed, so the custom exit animation replaces the
        // default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
