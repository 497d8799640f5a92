/*
 * Shows the modification-works list fragment with a back button and a sort button. The back button
 * closes the activity. The sort button opens a dropdown whose chosen position is turned into an
 * order key and passed to the fragment's refreshOrder. The listener wiring depends on the views
 * that initView looked up.
 */
package com.torteren.velvivio.activity.modification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.views.widget.DropdownMenu;

import java.util.ArrayList;
import java.util.List;

public class ModificationWorksActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification_works_list);
        // initEvent must follow initView, or the button fields would still be null when the
        // listeners are attached.
        initView();
        initEvent();
    }

    ModificationWorksFragment fragment;
    ImageButton btnBack;
    ImageView sortBtn;

    private void initView() {
        fragment = setFragment(R.id.fragment, ModificationWorksFragment.class);
        btnBack = (ImageButton) findViewById(R.id.back);
        sortBtn = (ImageView)findViewById(R.id.sort);
    }

    private void initEvent() {
        btnBack.setOnClickListener(this);
        sortBtn.setOnClickListener(this);
    }

    DropdownMenu dropdownMenu;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sort:
                // The menu is built on the first tap and kept in the field, so later taps reuse it
                // instead of creating a new one.
                if (dropdownMenu == null) {
                    List<String> list = new ArrayList<>();
                    list.add("默认排序");
                    list.add("最受喜欢");
                    list.add("浏览最多");
                    list.add("最新发布");
                    dropdownMenu = DropdownMenu.create(this, list, new DropdownMenu.IOnItemSelectListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A selection is ignored if the fragment is missing or detached, so
                            // refreshOrder is never called on it in that state.
                            if (fragment == null || !fragment.isAdded()) return;
                            // The label index selects the order key. Positions 0 and 1 both pass
                            // null, 2 passes "top_count" and 3 passes "create_time".
                            switch (position) {
                                case 0:
                                    fragment.refreshOrder(null);
                                    break;
                                case 1:
                                    fragment.refreshOrder(null);
                                    break;
                                case 2:
                                    fragment.refreshOrder("top_count");
                                    break;
                                case 3:
                                    fragment.refreshOrder("create_time");
                                    break;
                            }
                        }
                    });
                }
                // This runs on every tap, whether the menu was just created or reused.
                dropdownMenu.show();
                break;
        }
    }
}
