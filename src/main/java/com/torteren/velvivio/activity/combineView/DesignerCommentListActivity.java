/*
 * Shows one designer's comments in a list fragment, with a loading dialog that stays up until the
 * fragment reports it has finished loading; cancelling that dialog closes the activity. The
 * designer id and name come from the launching intent: the id goes to the fragment and to the
 * new-comment screen, and the name fills the title. A broadcast with the designer-add action makes
 * the fragment refresh, and the new-comment button goes through the login dialog before it opens
 * the comment screen.
 */
package com.torteren.velvivio.activity.combineView;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.cases.DesignerCommentActivity;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.activity.fragment.impl.user.DesignerCommentListFragment;

public class DesignerCommentListActivity extends BaseActivity implements View.OnClickListener{
    LoadingFragment loadingFragment;
    DesignerCommentListFragment mainFragment;
    ImageButton btnBack;
    ImageButton btnNewComment;
    TextView title;
    int designerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_comment_list);
        // initView must run first, because initData and initEvent both use mainFragment and the
        // views it looks up.
        initView();
        initData();
        initEvent();
        // The loading observer set in initEvent reads this field only when it is called, so the
        // field must be assigned before the fragment reports that loading has finished.
        loadingFragment = new LoadingFragment();
        loadingFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        loadingFragment.show(getFragmentManager(), this);
    }

    private void initView(){
        mainFragment = setFragment(R.id.activity_main_fragment, DesignerCommentListFragment.class);
        btnBack = (ImageButton) findViewById(R.id.activity_back);
        btnNewComment = (ImageButton) findViewById(R.id.activity_new_comment);
        title = (TextView) findViewById(R.id.activity_title);
    }
    private void initData(){
        // A missing extra yields -1, which leaves the fragment's designer id unset, while the
        // new-comment intent still forwards -1.
        designerId = getIntent().getIntExtra("designerId", -1);
        if (designerId > -1){
            mainFragment.setDesignerId(designerId);
        }
        String designerName = getIntent().getStringExtra("designerName");
        // The title is the localized template filled with the designer name taken from the intent.
        title.setText(String.format(getString(R.string.dui_s_depingjia), designerName));
    }
    private void initEvent(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torteren.velvivio.designer.add");
        // Registers for the designer-add action; matching intents reach onMessageReceive, which
        // then refreshes the list.
        startReciveMessage(intentFilter);
        mainFragment.setLoadingObserver(new DesignerCommentListFragment.LoadingObserver() {
            @Override
            public void onLoadingFinished() {
                loadingFragment.dismiss();
            }
        });
        btnBack.setOnClickListener(this);
        btnNewComment.setOnClickListener(this);
    }

    @Override
    protected void onMessageReceive(Intent intent) {
        if ("com.torteren.velvivio.designer.add".equals(intent.getAction())){
            mainFragment.manuallyRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_back:
                finish();
                break;
            case R.id.activity_new_comment:
                // The comment screen opens only from the login-success callback, carrying the
                // designer id read in initData.
                LoginDialog(new LoginSuccess() {
                    @Override
                    public void onLoginSuccess() {
                        Intent intent = new Intent(DesignerCommentListActivity.this, DesignerCommentActivity.class);
                        intent.putExtra("designerId", designerId);
                        startActivity(intent);
                    }
                });
                break;
        }
    }
}
