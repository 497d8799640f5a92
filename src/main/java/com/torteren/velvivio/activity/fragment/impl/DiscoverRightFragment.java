/*
 * Provides the second page of the discovery footer pager: three tappable blocks in discover_right,
 * each opening a list screen. initView looks up the blocks and initEvent makes this fragment their
 * one click listener, so initEvent depends on the fields that initView sets.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.combineView.DesignerListActivity;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.activity.user.YouhuiListActivity;
import com.torteren.velvivio.activity.video.VideoListActivity;

public class DiscoverRightFragment extends AbstractBaseFragment implements View.OnClickListener {

    /**
     * These block ids match the left page's first three, but each opens a different screen here.
     */
    LinearLayout ivOne;
    LinearLayout ivTwo;
    LinearLayout ivThree;

    @Override
    protected int getLayoutId() {
        return R.layout.discover_right;
    }

    @Override
    protected void initView() {
        ivOne = (LinearLayout) findViewById(R.id.iv_one);
        ivTwo = (LinearLayout) findViewById(R.id.iv_two);
        ivThree = (LinearLayout) findViewById(R.id.iv_three);
    }

    @Override
    protected void initEvent() {
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * The iv_two handler covers YouhuiListActivity and iv_three VideoListActivity.
     */
    @Override
    public void onClick(View view) {
        // Views other than the three blocks are ignored here, unlike the left page, which falls
        // back to a default screen.
        switch (view.getId()) {
            case R.id.iv_one:
                startActivity(new Intent(getActivity(), DesignerListActivity.class));
                break;
            case R.id.iv_two:
                startActivity(new Intent(getActivity(), YouhuiListActivity.class));
                break;
            case R.id.iv_three:
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
            default:
                break;
        }
    }

}
