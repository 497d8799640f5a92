/*
 * Shows a list of articles in an embedded ArticleListFragment, with a back button that closes the
 * screen and a sort button that opens a dropdown of four orderings. onCreate inflates the layout,
 * initView looks up both buttons and attaches the fragment, and initEvent then wires both buttons
 * to one shared click listener, so initEvent has to follow initView. The index chosen in the
 * dropdown is passed to the fragment's refreshOrder.
 */
package com.torteren.velvivio.activity.article;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.ArticleListFragment;
import com.torteren.velvivio.views.widget.DropdownMenu;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseActivity {

    ImageButton backBtn;
    ImageView sortBtn;
    ArticleListFragment fragment;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.sort:
                    // The menu is built on the first sort tap and reused afterwards, so later taps
                    // only show it again; the four labels map to positions 0 to 3 in the order
                    // they are added.
                    if (dropdownMenu == null){
                        List<String> list = new ArrayList<String>();
                        list.add("默认排序");
                        list.add("最受喜欢");
                        list.add("浏览最多");
                        list.add("最新发布");
                        dropdownMenu =  DropdownMenu.create(ArticleListActivity.this, list, new DropdownMenu.IOnItemSelectListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Drops a selection that arrives when the fragment was never set
                                // or is no longer attached.
                                if (fragment != null && fragment.isAdded()) {
                                    fragment.refreshOrder(position);
                                }
                            }
                        });
                    }
                  dropdownMenu.show();
                    break;
            }
        }
  };

    DropdownMenu dropdownMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        initView();
        initEvent();
    }

    private void initView() {
        backBtn = (ImageButton) $(R.id.back);
        sortBtn = (ImageView) $(R.id.sort);
        fragment = (ArticleListFragment) setFragment(R.id.fragment, ArticleListFragment.class);
    }

    private void initEvent() {
        backBtn.setOnClickListener(onClickListener);
        sortBtn.setOnClickListener(onClickListener);
    }
}
