/*
 * Shows the comment list of a case or a custom car, whose id comes from the intent and is passed
 * to CommentListFragment, with a title that carries the comment count. It listens for the
 * broadcasts CommentActivity sends after a successful post. From each one it builds a CommentObj
 * with the current user, puts it at the top of the fragment and raises the count, so the new
 * comment appears without a reload. The new-comment button opens CommentActivity after login,
 * typed by whichever id the fragment holds.
 */
package com.torteren.velvivio.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.impl.CommentListFragment;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.vo.UserInfo;

import java.util.ArrayList;

public class CommentListActivity extends BaseActivity implements View.OnClickListener {
    CommentListFragment currentFragment;

    TextView title;
    TextView newComment;
    ImageButton btnBack;

    /**
     * Guards lazyLoading so that it runs on the first window focus change only.
     */
    boolean isInit = false;

    /**
     * Stays 0 when no count was passed, so the first local insert shows (1).
     */
    int currentCommentNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);

        initView();
        initData();
        initEvent();
    }

    private void initView(){
        currentFragment = setFragment(R.id.activity_comment_list_fragment, CommentListFragment.class);

        title = (TextView) findViewById(R.id.activity_comment_list_title);
        newComment = (TextView) findViewById(R.id.activity_comment_list_new);
        btnBack = (ImageButton) findViewById(R.id.activity_comment_list_back);
    }

    private void initData(){
        // -1 means no count was passed; setCommentNum then shows the title without a number.
        int commentNum = getIntent().getIntExtra("commentNum", -1); // 评论数量
        if(commentNum != -1){
            currentCommentNum = commentNum;
        }
        setCommentNum(commentNum);

        // Each id is set on the fragment only when it was actually passed.
        int caseId = getIntent().getIntExtra("caseId", -1); // 案例ID
        if(caseId != -1){
            currentFragment.setCaseId(caseId);
        }
        int customCarId = getIntent().getIntExtra("customCarId", -1); // 私人订制车辆ID
        if(customCarId != -1){
            currentFragment.setCustomCarId(customCarId);
        }
    }

    private void initEvent(){
        // Four actions are registered, but onMessageReceive acts only on the two item.add actions;
        // the other two cause no change there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torteren.velvivio.case.item.add");
        filter.addAction("com.torteren.velvivio.customcar.item.add");
        filter.addAction("com.torteren.velvivio.case.refresh");
        filter.addAction("com.torteren.velvivio.case.item.reply.add");
        startReciveMessage(filter);

        newComment.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void onMessageReceive(Intent intent) {
        int caseId = -1, customCarId = -1, commentId = -1;
        String content;
        ArrayList<String> pictureList;

        String action = intent.getAction();
        // Broadcasts for another case are dropped by comparing with the fragment's id. The
        // creation time is set locally in whole seconds since the epoch, and the user fields come
        // from the signed-in user, since the broadcast carries only the id, the text and the
        // pictures.
        if("com.torteren.velvivio.case.item.add".equals(action)){
            caseId = intent.getIntExtra("caseId", -1);
            if(caseId != currentFragment.getCaseId()){
                return;
            }
            commentId = intent.getIntExtra("commentId", -1);
            content = intent.getStringExtra("content");
            pictureList = intent.getStringArrayListExtra("pictures");

            CommentObj commentObj = new CommentObj();
            commentObj.setId(commentId);
            commentObj.setItem_id(caseId);
            commentObj.setContent(content);
            commentObj.setPic_list(pictureList);
            commentObj.setCreate_time(String.valueOf(System.currentTimeMillis()/1000));
            UserInfo userInfo = getUserInfo();
            commentObj.setUser_id(userInfo.getId());
            commentObj.setUser_name(userInfo.getName());
            commentObj.setUser_avatar(userInfo.getAvatar());

            currentFragment.insertCommentAtTop(commentObj);

            ++currentCommentNum;
            setCommentNum(currentCommentNum);

            currentFragment.manuallyRefresh();
        } else if("com.torteren.velvivio.customcar.item.add".equals(action)){
            customCarId = intent.getIntExtra("customCarId", -1);
            if(customCarId != currentFragment.getCustomCarId()){
                return;
            }
            commentId = intent.getIntExtra("commentId", -1);
            content = intent.getStringExtra("content");
            pictureList = intent.getStringArrayListExtra("pictures");

            CommentObj commentObj = new CommentObj();
            commentObj.setId(commentId);
            commentObj.setItem_id(customCarId);
            commentObj.setContent(content);
            commentObj.setPic_list(pictureList);
            commentObj.setCreate_time(String.valueOf(System.currentTimeMillis()/1000));
            UserInfo userInfo = getUserInfo();
            commentObj.setUser_id(userInfo.getId());
            commentObj.setUser_name(userInfo.getName());
            commentObj.setUser_avatar(userInfo.getAvatar());

            currentFragment.insertCommentAtTop(commentObj);

            ++currentCommentNum;
            setCommentNum(currentCommentNum);

            currentFragment.manuallyRefresh();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus can change many times, whether gained or lost; the flag limits the work to the
        // first change.
        if(!isInit){
            isInit = true;
            lazyLoading();
        }
    }

    private void lazyLoading(){

    }

    private void setCommentNum(int commentNum){
        // Example: 5 fills the format with "(5)"; -1 or any other negative fills it with an empty
        // string.
        if(commentNum > -1) {
            title.setText(String.format(getString(R.string.pinglun_s), "(" + String.valueOf(commentNum) + ")"));
        } else {
            title.setText(String.format(getString(R.string.pinglun_s), ""));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //------------------  回调  ------------------//
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_comment_list_back:
                finish();
                break;
            case R.id.activity_comment_list_new:
                // The comment screen opens only after LoginDialog reports success. When both ids
                // are set, the custom-car extras are written second and win; when neither is set,
                // no comment_type is sent and CommentActivity reads -1.
                LoginDialog(new LoginSuccess() {
                    @Override
                    public void onLoginSuccess() {
                        Intent intent = new Intent(CommentListActivity.this, CommentActivity.class);
                        if(currentFragment.getCaseId() != -1){
                            intent.putExtra("comment_type", CommentActivity.PICTURE_COMMENT);
                            intent.putExtra("picture_comment_case_id", currentFragment.getCaseId());
                        }
                        if(currentFragment.getCustomCarId() != -1){
                            intent.putExtra("comment_type", CommentActivity.CUSTOM_CAR_COMMENT);
                            intent.putExtra("comment_custom_car_id", currentFragment.getCustomCarId());
                        }
                        startActivity(intent);
                    }
                });
                break;
        }
    }
}
