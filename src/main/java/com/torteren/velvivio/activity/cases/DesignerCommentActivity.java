/*
 * Comment form for a designer, with a rating of 1 to 5 stars; the designer id comes from the int
 * extra "designerId" (0 when missing). The five star buttons are kept in a list in display order.
 * Tapping the nth one sets star to n and repaints all five. Send submits the text and star count.
 * On success it broadcasts "com.torteren.velvivio.designer.add" with the id, text and star, then
 * closes.
 */
package com.torteren.velvivio.activity.cases;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import java.util.ArrayList;
import java.util.List;

public class DesignerCommentActivity extends BaseActivity implements View.OnClickListener {

    ImageButton back, send;
    EditText content;

    /**
     * Stays 0 until a star is tapped, so sending without tapping one submits a rating of 0.
     */
    int star = 0;
    List<ImageButton> stars = new ArrayList<ImageButton>();

    int designerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_picture_comment);
        designerId = getIntent().getIntExtra("designerId", 0);
        initView();
        initEvent();
    }

    private void initView() {
        back = (ImageButton) findViewById(R.id.back);
        send = (ImageButton) findViewById(R.id.send);

        // The order of adding matters: refreshStar lights the buttons by list index, and the star
        // ids map to ratings 1 to 5 in this same order.
        stars.add((ImageButton) findViewById(R.id.item_stars_0));
        stars.add((ImageButton) findViewById(R.id.item_stars_1));
        stars.add((ImageButton) findViewById(R.id.item_stars_2));
        stars.add((ImageButton) findViewById(R.id.item_stars_3));
        stars.add((ImageButton) findViewById(R.id.item_stars_4));

        content = (EditText) findViewById(R.id.activity_case_picture_comment_content);
    }

    private void initEvent() {
        back.setOnClickListener(this);
        send.setOnClickListener(this);
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                String text = content.getText().toString();
                // TextUtils.isEmpty does not trim, so text made only of spaces passes this check
                // and is sent.
                if (TextUtils.isEmpty(text)) {
                    showToast("内容不能为空");
                } else {
                    showNetLoadingDialog("正在提交");
                    VelviVioBaseClient.interfaces().designerComment(designerId, text, star).enqueue(new callback());
                }
                break;
            case R.id.item_stars_0:
                star = 1;
                refreshStar();
                break;
            case R.id.item_stars_1:
                star = 2;
                refreshStar();
                break;
            case R.id.item_stars_2:
                star = 3;
                refreshStar();
                break;
            case R.id.item_stars_3:
                star = 4;
                refreshStar();
                break;
            case R.id.item_stars_4:
                star = 5;
                refreshStar();
                break;
        }
    }

    /**
     * Lights every button whose index is below star and dims the rest. For example, star = 3
     * lights indexes 0, 1 and 2 and dims 3 and 4.
     */
    private void refreshStar() {
        for (int i = 0; i < stars.size(); i++) {
            if (i < star) {
                stars.get(i).setImageResource(R.drawable.icon_star_active);
            } else {
                stars.get(i).setImageResource(R.drawable.icon_star_notactive);
            }
        }
    }

    class callback extends VelviVioBaseClient.Callback<BaseResult> {
        @Override
        protected void onSuccess(BaseResult obj) {
            dismissiNetLoadingDialog();
            showToast("评论成功");

            // 发广播
            Intent i = new Intent();
            i.setAction("com.torteren.velvivio.designer.add");
            i.putExtra("designerId", designerId);
            // The text is read from the field again when the reply arrives, not taken from the
            // value that was sent.
            i.putExtra("content", content.getText().toString());
            i.putExtra("star", star);
            sendBroadcast(i);
            finish();
        }

        @Override
        protected void onFailure(int errorCode, String errorMsg) {
            dismissiNetLoadingDialog();
            showToast(errorMsg);
        }
    }
}
