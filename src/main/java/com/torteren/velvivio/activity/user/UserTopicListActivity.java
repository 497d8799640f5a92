/*
 * Shows the topic list of one designer under a title passed in the intent, and leaves with a
 * slide-out animation from both the back button and the hardware back key.
 */
package com.torteren.velvivio.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.user.UserTopicListFragment;
import com.torteren.velvivio.web.entity.Designer;

/**
 * 用户主题帖列表界面
 */
public class UserTopicListActivity extends BaseActivity {
    ImageButton back;
    TextView title;
    UserTopicListFragment fragment;
    String titleStr;
    Designer designer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_title_fragment);

        titleStr = getIntent().getStringExtra("title");
        // The designer comes from app-wide intent params and is cleared at once so a later screen
        // does not pick it up. Without one the screen closes before any view is set up, so the
        // code after this can treat designer as non-null.
        designer = (Designer) getApp().getIntentParams("designer");
        getApp().setIntentParams("designer", null);
        if (designer == null) {
            finish();
            return;
        }

        initView();
        initEvent();
    }


    private void initView() {
        back = (ImageButton) findViewById(R.id.back);
        title = (TextView) $(R.id.title);
        title.setText(titleStr);
        fragment = setFragment(R.id.fragment, UserTopicListFragment.class);
        fragment.setType(1);
        fragment.setUserId(designer.getId());
    }


    private void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animFinish();
            }
        });
    }

    private void animFinish() {
        finish();
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press so the exit runs through animFinish and its transition
        // rather than the default close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
