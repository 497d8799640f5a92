/*
 * Hosts FittingDetailFragment, which gets fittingId and this activity as its listener before it is
 * added. The fragment reports its loaded data through onReceiveResult, which stores the share info
 * and shows the share button. Share clicks are ignored until that info exists. getShareMessage
 * then turns it into a platform-specific message.
 */
package com.torteren.velvivio.activity.cases;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.FittingDetailFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.web.entity.FittingDetailObj;
import com.torteren.velvivio.web.entity.ShareInfoObj;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FittingDetailActivity extends ShareActivity implements View.OnClickListener, FittingDetailFragment.FittingDetailListener {

    ImageButton backBtn;
    ImageButton shareBtn;
    ShareInfoObj shareInfoObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitting_detail);
        // Read before initView so the value is already set when the fragment's pre-add callback
        // copies it.
        fittingId = getIntent().getIntExtra("fittingId", 0);
        initView();
        initData();
        initEvent();
    }

    int fittingId;

    private void initView() {
        backBtn = (ImageButton) $(R.id.back);
        shareBtn = (ImageButton) $(R.id.share);
        // onTransactionPreAdd configures the fragment before the transaction adds it.
        setFragment(R.id.fragment, FittingDetailFragment.class, new BaseFragment.BaseFragmentAdapter() {
            @Override
            public void onTransactionPreAdd(FragmentManager manager, FragmentTransaction ft, BaseFragment fragment) {
                FittingDetailFragment fittingDetailFragment = (FittingDetailFragment) fragment;
                fittingDetailFragment.setFittingId(fittingId);
                fittingDetailFragment.setListener(FittingDetailActivity.this);
            }
        });
    }

    private void initEvent() {
        backBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Guards against opening the share board before the fragment has delivered share
                // info.
                if (shareInfoObj != null) {
                    openShareBoard();
                }
                break;
        }
    }

    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA share_media) {
        ShareBuilder.ShareMessage shareMessage = new ShareBuilder.ShareMessage();
        // In this class openShareBoard is only called once shareInfoObj is non-null. transform
        // fills the message for the given platform.
        shareInfoObj.transform(share_media, shareMessage);
        return shareMessage;
    }

    @Override
    public void onReceiveResult(FittingDetailObj obj) {
        // Replaces any earlier share info with the latest result. When the result has no share
        // info the button's visibility is left unchanged.
        shareInfoObj = obj.getShare();
        if (shareInfoObj != null) {
            shareBtn.setVisibility(View.VISIBLE);
        }
    }
}
