/*
 * Shows the video list in a VideoListFragment, with a back button and a sort button that opens a
 * dropdown of four orders.
 */
package com.torteren.velvivio.activity.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.VideoListFragment;
import com.torteren.velvivio.views.widget.DropdownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表界面
 */
public class VideoListActivity extends BaseActivity {
    ImageButton backBtn;
    ImageView sortBtn;
    VideoListFragment fragment;

    DropdownMenu dropdownMenu;


    /**
     * One listener handles both buttons, which it tells apart by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.sort:
                    // The dropdown is built on the first tap and reused after that.
                    if (null == dropdownMenu) {
                        List<String> itemList = new ArrayList<String>();
                        // The position of each label is the item index passed to refreshOrder, 0
                        // to 3, so reordering the labels changes which index each choice sends.
                        itemList.add("默认排序");
                        itemList.add("最受喜欢");
                        itemList.add("浏览最多");
                        itemList.add("最新发布");
                        dropdownMenu = DropdownMenu.create(VideoListActivity.this, itemList, new DropdownMenu.IOnItemSelectListener() {
                            @Override
                            public void onItemClick(int item) {
                                // Skips the reorder when the fragment is not attached to the
                                // activity.
                                if (null != fragment && fragment.isAdded()) {
                                    fragment.refreshOrder(item);
                                }
                            }
                        });
                    }
                    dropdownMenu.show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        initView();
        initEvent();
    }

    private void initView() {
        backBtn = (ImageButton) $(R.id.back);
        sortBtn = (ImageView) $(R.id.sort);

        // The fragment is kept so the dropdown callback can ask it to reorder.
        fragment = setFragment(R.id.fragment, VideoListFragment.class);
    }

    private void initEvent() {
        backBtn.setOnClickListener(onClickListener);
        sortBtn.setOnClickListener(onClickListener);
    }
}
