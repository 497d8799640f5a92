/*
 * Hosts SaleMoreItemFragment, which loads a sale's details itself. A listener lets the fragment
 * pull the sale id and push back the loaded SaleDetailObj. A loading dialog covers the screen from
 * creation until that result arrives, and cancelling it closes the activity. The share button does
 * nothing until the details exist; getShareMessage then builds a title and content for the chosen
 * platform from the sale's share data.
 */
package com.torteren.velvivio.activity.sale;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.activity.fragment.impl.SaleMoreItemFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.web.entity.SaleDetailObj;
import com.torteren.velvivio.web.entity.ShareInfoObj;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SaleMoreItemActivity extends ShareActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_more_item);
        initView();
        initData();
        initEvent();
        loadingFragment = new LoadingFragment();
        // Cancelling the dialog before data arrives closes the screen, because nothing can be
        // shown without the details.
        loadingFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        loadingFragment.show(getFragmentManager(), this);
    }

    int saleId;

    SaleMoreItemFragment mainFragment;

    LoadingFragment loadingFragment;

    ImageButton btnBack, btnShare;

    SaleDetailObj saleDetailObj;

    private void initView() {
        btnBack = (ImageButton) findViewById(R.id.back);
        btnShare = (ImageButton) findViewById(R.id.share);

        mainFragment = setFragment(R.id.fragment, SaleMoreItemFragment.class);
        // getSaleId returns the field's value at the time of the call, so the fragment sees the id
        // from initData only if it asks after initData has run.
        mainFragment.setListener(new SaleMoreItemFragment.ISaleMoreItemFragment() {
            @Override
            public int getSaleId() {
                return saleId;
            }

            @Override
            public void onReceiveResult(SaleDetailObj saleDetailObj) {
                // Storing the details here is what enables sharing in onClick and getShareMessage.
                SaleMoreItemActivity.this.saleDetailObj = saleDetailObj;
                loadingFragment.dismiss();
            }
        });
    }

    private void initData() {
        // Holds -1 when the extra is missing. Unlike the single-item screen, that value is passed
        // to the fragment without a check.
        saleId = getIntent().getIntExtra("saleId", -1);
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
                // The guard is needed because getShareMessage dereferences saleDetailObj.
                if (saleDetailObj != null)
                    openShareBoard();
                break;
        }
    }

    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform) {
        ShareBuilder.ShareMessage message = new ShareBuilder.ShareMessage();

        ShareInfoObj share = saleDetailObj.getShare();

        // A platform not listed here gets no title or content; only the link, picture and flag
        // below are set.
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

    /**
     * No follow-up action after a successful share.
     */
    @Override
    protected void onShareSuccess() {

    }
}
