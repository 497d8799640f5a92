/*
 * Lets the user reply to a comment, or to one reply under it, and posts that reply to the server.
 * onCreate binds the views, then initData reads the target CommentObj from application-wide
 * parameters and fills the header, then initEvent wires the back and send buttons. Pressing send
 * calls request, which picks an endpoint from the comment's item type. On success the new reply is
 * appended to that same CommentObj in memory and the screen closes.
 */
package com.torteren.velvivio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.CommentReplyObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import retrofit.Call;

public class ReplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The comment being replied to; read once in initData and used again both when sending and
     * when recording the new reply.
     */
    CommentObj comment;

    ImageButton back,send;

    TextView commentNameTxt,commentContentTxt;

    EditText contentTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        back=(ImageButton)findViewById(R.id.back);
        send=(ImageButton)findViewById(R.id.send);

        commentNameTxt=(TextView)findViewById(R.id.activity_case_detail_item_reply_name);
        commentContentTxt=(TextView)findViewById(R.id.activity_case_detail_item_reply_content);
        contentTxt=(EditText)findViewById(R.id.activity_case_detail_item_reply_submit_content);
    }

    private void initData(){
        comment=(CommentObj)getApp().getIntentParams("key_reply_comment");
        // Cleared right after reading, so a later screen opened without a new comment does not
        // pick up this one.
        getApp().setIntentParams("key_reply_comment", null);

        // Without a comment there is nothing to reply to, so the screen closes before any view is
        // filled.
        if(comment==null){finish();return;}

        // Index into the comment's reply list; the default -1 means the reply targets the comment
        // itself.
        int pos=getIntent().getIntExtra("ReplyIndex",-1);
        if(pos>-1){
            CommentReplyObj reply=(CommentReplyObj)comment.getReply_list().get(pos);
            // Pre-fills the input with an @mention of the reply's author, because the request
            // carries only the comment's id.
            contentTxt.setText("@"+reply.getUser_name()+"，");
            contentTxt.requestFocus();

            commentNameTxt.setText(reply.getUser_name());
            commentContentTxt.setText(reply.getContent());
        }else{
            commentNameTxt.setText(comment.getUser_name());
            commentContentTxt.setText(comment.getContent());
        }
    }

    private void initEvent(){
        back.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        int id=v.getId();
        switch (id){
            case R.id.back:
                finish();
                break;
            case R.id.send:
                final String content=contentTxt.getText().toString();
                if(TextUtils.isEmpty(content)){
                    showToast("内容不能为空");
                    break;
                }
                showNetLoadingDialog("正在提交");
                // The comment's own id is always passed as reply_id, whether the header shows the
                // comment or one of its replies.
                request(comment.getItem_id(),content,comment.getId());
                break;
            default:
                break;
        }
    }

    private void request(int item_id,final String content,int reply_id){
        Call<BaseResult> call=null;
        // 1: case, 5: custom car
        if(comment.getItem_type()== 1){
            call= VelviVioBaseClient.interfaces().commentOnCase(item_id,content,reply_id);
        }else if(comment.getItem_type()==5){
            call= VelviVioBaseClient.interfaces().commentOnCustomCar(item_id,content,reply_id);
        }

        // When the item type matches neither branch, no request is sent.
        if(call!=null) {
            call.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult data) {
                    dismissiNetLoadingDialog();
                    showToast("评论成功");
                    // Builds a local copy of the posted reply so the CommentObj shows it without a
                    // reload; the time is in seconds, e.g. 12345678 ms becomes "12345".
                    CommentReplyObj newReply = new CommentReplyObj();
                    newReply.setUser_name(getApp().getUser_2().getUserInfo().getName());
                    newReply.setContent(content);
                    newReply.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000));
                    comment.addReply(newReply);

                    finish();
                }

                @Override
                protected void onFailure(int code, String msg) {
                    dismissiNetLoadingDialog();
                    showToast(msg);
                }
            });
        }
    }
}
