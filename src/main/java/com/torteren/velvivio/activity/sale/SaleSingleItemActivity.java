/*
 * Hosts SaleSingleItemFragment and passes it the sale id taken from the intent. The fragment
 * reports the loaded SaleDetailObj through an observer. A loading dialog covers the screen until
 * that report, and cancelling it closes the activity. Sharing is enabled only after the details
 * arrive; getShareMessage then picks the platform-specific title and content from the sale's share
 * data and adds a common link and picture.
 */
package com.torteren.velvivio.activity.sale;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.activity.fragment.impl.SaleSingleItemFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.web.entity.SaleDetailObj;
import com.torteren.velvivio.web.entity.ShareInfoObj;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SaleSingleItemActivity extends ShareActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_single_item);
        initView();
        initData();
        initEvent();
        loadingFragment = new LoadingFragment();
        // Closing on cancel leaves the user with no half-loaded screen when they back out of the
        // wait.
        loadingFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        loadingFragment.show(getFragmentManager(), this);
    }

    ImageButton btnBack, btnShare;
    SaleSingleItemFragment fragment;
    SaleDetailObj saleDetailObj;
    LoadingFragment loadingFragment;

    private void initView() {
        btnBack = (ImageButton) findViewById(R.id.back);
        btnShare = (ImageButton) findViewById(R.id.share);

        fragment = setFragment(R.id.fragment, SaleSingleItemFragment.class);
        // Fires once the fragment has the details; stores them for sharing and removes the loading
        // dialog.
        fragment.setObjectGotObserver(new SaleSingleItemFragment.ObjectGotObserver() {

            @Override
            public void onObjectGot(SaleDetailObj saleDetailObj) {
                SaleSingleItemActivity.this.saleDetailObj = saleDetailObj;
                loadingFragment.dismiss();
            }
        });


    }

    private void initData() {
        // Defaults to -1 when the intent has no "saleId".
        int saleId = getIntent().getIntExtra("saleId", -1);

        // Only non-negative ids reach the fragment, so with a missing id the fragment is never
        // given one.
        if (saleId > -1) {
            fragment.setSaleId(saleId);
        }
    }

    private void initEvent() {
        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Guards the share board because getShareMessage reads saleDetailObj without a
                // null check.
                if (saleDetailObj != null)
                    openShareBoard();
                break;
        }
    }

    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform) {
        ShareBuilder.ShareMessage message = new ShareBuilder.ShareMessage();

        ShareInfoObj share = saleDetailObj.getShare();

        // Any other platform leaves title and content unset, and the message carries only the
        // link, picture and flag.
        switch (platform) {
            case WEIXIN:
                message.setShareTitle(share.getWx().getTitle());
                message.setShareContent(share.getWx().getContent());
                break;
            case WEIXIN_CIRCLE:
                message.setShareTitle(share.getWx_cricle().getTitle());
                message.setShareContent(share.getWx_cricle().getContent());
                break;
            case SINA:
                message.setShareTitle(share.getWeibo().getTitle());
                message.setShareContent(share.getWeibo().getContent());
                break;
            case QZONE:
                message.setShareTitle(share.getQzone().getTitle());
                message.setShareContent(share.getQzone().getContent());
                break;
        }

        message.setShareLink(share.getLink());
        message.setSharePic(share.getPic());

        message.setFalg(1);
        return message;
    }

    @Override
    protected void onShareSuccess() {

    }

}
