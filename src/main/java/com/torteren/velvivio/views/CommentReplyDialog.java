/*
 * Shows an action dialog for one comment with three choices: copy its text to the system
 * clipboard, open a reply screen for it, or close. The caller builds it with the host activity,
 * sets the comment and, if needed, the reply index, and then shows it. onCreate inflates the
 * layout and points every button at the shared onClick, which picks the action by view id and
 * dismisses the dialog after each one.
 */
package com.torteren.velvivio.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.ReplyActivity;
import com.torteren.velvivio.web.entity.CommentObj;

/**
 * 评论点击之后出现的操作选择框对象
 */
public class CommentReplyDialog extends Dialog implements View.OnClickListener{

	TextView copyBtn;
	TextView writeBtn;
	ImageButton cancelBtn;
	CommentObj comment;
	/**
	 * -1 is what the reply screen receives when setReplyIndex was never called.
	 */
	int replyIndex = -1;
	BaseActivity activity;
	
	public CommentReplyDialog(BaseActivity context, int theme) {
		super(context, theme);
		activity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_comment_reply);
		initView();
		initEvent();
	}
	
	private void initView() {
		copyBtn = (TextView)findViewById(R.id.dialog_comment_reply_copy);
		writeBtn = (TextView)findViewById(R.id.dialog_comment_reply_write);
		cancelBtn = (ImageButton)findViewById(R.id.dialog_comment_reply_cancel);
	}
	
	private void initEvent() {
		copyBtn.setOnClickListener(this);
		writeBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.dialog_comment_reply_cancel:
			dismiss();
			break;
		case R.id.dialog_comment_reply_copy:
			ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The comment must be set before copy or reply is tapped; a null comment here throws
			// NullPointerException.
			cmb.setText(comment.getContent());
			activity.showToast("已将评论复制到系统剪切板");
			dismiss();
			break;
		case R.id.dialog_comment_reply_write:
			// The comment object goes to ReplyActivity through the application's parameter store
			// under "key_reply_comment", so ReplyActivity has to read it from there; only the
			// index travels as an Intent extra.
			activity.getApp().setIntentParams("key_reply_comment", comment);
			Intent intent = new Intent(activity, ReplyActivity.class);
			intent.putExtra("ReplyIndex", replyIndex);
			activity.startActivity(intent);
			dismiss();
			break;
		}
	}

	public CommentObj getComment() {
		return comment;
	}

	public void setComment(CommentObj comment) {
		this.comment = comment;
	}

	public int getReplyIndex() {
		return replyIndex;
	}

	public void setReplyIndex(int replyIndex) {
		this.replyIndex = replyIndex;
	}
	
}
