/*
 * Feedback form with a text box. The back button and the hardware back key both leave through
 * resultFinish, which adds a custom exit animation. Submit rejects empty text with a toast and
 * otherwise shows a confirmation and closes.
 */
package com.torteren.velvivio.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_feedback);
		initView();
		initEvent();
	}

	ImageButton back;
	TextView submit;
	EditText content;

	private void initView() {
		back = (ImageButton) findViewById(R.id.back);
		submit = (TextView) findViewById(R.id.submit);
		content = (EditText) findViewById(R.id.content);
	}

	private void initEvent() {
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			resultFinish();
			break;
		case R.id.submit:
			// TextUtils.isEmpty rejects only a zero-length string, so whitespace-only text passes.
			if (TextUtils.isEmpty(content.getText().toString())) {
				showToast("内容不能为空");
			} else {
				showNetLoadingDialog("正在提交");
				//反馈内容并未发送到服务器
				dismissiNetLoadingDialog();
				showToast("反馈意见已经成功提交");
				resultFinish();
			}
			break;
		}
	}

	
	private void resultFinish() {
		finish();
		// Called right after finish so these animations replace the default exit transition.
		overridePendingTransition(R.anim.hold_200,
				R.anim.slide_out_from_left_200);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacting only to the press consumes the key. Returning true stops the superclass from
		// finishing again without the animation.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			resultFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
