/*
 * Provides the first page of the discovery footer pager: four tappable blocks, each opening a list
 * screen. getLayoutId names the discover_left layout, initView looks up the four blocks, and
 * initEvent makes this fragment their one click listener. initEvent uses the fields that initView
 * sets, so it must run after initView.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.article.ArticleListActivity;
import com.torteren.velvivio.activity.customcar.CustomCarListActivity;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.activity.modification.ModificationWorksActivity;
import com.torteren.velvivio.activity.video.VideoListActivity;

public class DiscoverLeftFragment extends AbstractBaseFragment implements View.OnClickListener {

    LinearLayout ivOne;
    LinearLayout ivTwo;
    LinearLayout ivThree;
    LinearLayout ivFour;

    @Override
    protected void initView() {
        ivOne = (LinearLayout) findViewById(R.id.iv_one);
        ivTwo = (LinearLayout) findViewById(R.id.iv_two);
        ivThree = (LinearLayout) findViewById(R.id.iv_three);
        ivFour = (LinearLayout) findViewById(R.id.iv_four);
    }

    @Override
    protected void initEvent() {
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        ivFour.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_left;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Each block id maps to one screen. Any other id falls back to the custom car list, which
        // is also the first block's target.
        switch (view.getId()) {
            case R.id.iv_one:
                startActivity(new Intent(getActivity(), CustomCarListActivity.class));
                break;
            case R.id.iv_two:
                startActivity(new Intent(getActivity(), ModificationWorksActivity.class));
                break;
            case R.id.iv_three:
                startActivity(new Intent(getActivity(), ArticleListActivity.class));
                break;
            case R.id.iv_four:
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
            default:
                startActivity(new Intent(getActivity(), CustomCarListActivity.class));
                break;
        }
    }
}
