/*
 * Shows a list of mixes narrowed by one criterion taken from the launching intent, with the list
 * itself held by a MixListByTagFragment. onCreate inflates the layout, attaches the fragment and
 * finds the views, then reads the intent to set the title and pass the filter on, then registers
 * for broadcasts and click listeners. initView must run before initData, because initData writes
 * to title and mainFragment. The sort button opens a dropdown whose choice re-orders the
 * fragment's list.
 */
package com.torteren.velvivio.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.impl.MixListByTagFragment;
import com.torteren.velvivio.views.widget.DropdownMenu;

import java.util.ArrayList;
import java.util.List;

public class MixListByTagActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built on the first sort click and reused afterwards, so the menu is created at most once per
     * activity instance.
     */
    DropdownMenu dropdownMenu;

    MixListByTagFragment mainFragment;

    boolean isInit = false;
    ImageButton btnBack;
    ImageView btnSort;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_by_tag);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        // The fragment reference kept here receives every later filter and order call.
        mainFragment = setFragment(R.id.fragment, MixListByTagFragment.class);
        btnBack = (ImageButton) findViewById(R.id.back);
        btnSort = (ImageView) findViewById(R.id.sort);
        title = (TextView) findViewById(R.id.title);
    }

    private void initData() {
        // 0 filters by series, 1 by type and 2 by city; any other value, including the -1 returned
        // when the extra is absent, leaves the default title and applies no filter.
        int filter = getIntent().getIntExtra("filter", -1);
        switch (filter) {
            case 0:
                int seriesId = getIntent().getIntExtra("seriesId", -1);
                // An absent seriesId extra reads as -1, so only ids of 0 or more apply the series
                // filter.
                if (seriesId > -1) {
                    String seriesName = getIntent().getStringExtra("seriesName");
                    title.setText(seriesName);
                    mainFragment.filterBySeries(seriesId);
                }
                break;
            case 1:
                String type = getIntent().getStringExtra("type");
                // An empty type string keeps the default title and applies no filter; the city
                // branch follows the same rule.
                if (!type.isEmpty()) {
                    title.setText(type);
                    mainFragment.filterByType(type);
                }
                break;
            case 2:
                String city = getIntent().getStringExtra("city");
                if (!city.isEmpty()) {
                    title.setText(city);
                    mainFragment.filterByCity(city);
                }

                break;
            default:
                break;
        }
    }

    private void initEvent() {
        // Registers for the new-message action through the base class; incoming intents arrive in
        // onMessageReceive.
        IntentFilter type = new IntentFilter();
        type.addAction("com.torteren.velvivio.msg.new");
        startReciveMessage(type);
        btnBack.setOnClickListener(this);
        btnSort.setOnClickListener(this);

    }

    @Override
    protected void onMessageReceive(Intent msg) {
        if (msg.getAction() == "com.torteren.velvivio.msg.new") {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isInit) {
            isInit = true;
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sort:
                if (dropdownMenu == null) {
                    List<String> menuNames = new ArrayList<String>();
                    menuNames.add("默认排序");
                    menuNames.add("最新发布");
                    dropdownMenu = DropdownMenu.create(MixListByTagActivity.this, menuNames, new DropdownMenu.IOnItemSelectListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Only refreshes while the fragment exists and is attached to this
                            // activity.
                            if (mainFragment != null && mainFragment.isAdded()) {
                                // The first menu entry (position 0) maps to the "sort" key; any
                                // other position, here only the second entry, maps to
                                // "create_time".
                                mainFragment.refreshOrder(position == 0 ? "sort" : "create_time");
                            }
                        }
                    });
                }
                dropdownMenu.show();
                break;
            default:
                break;
        }
    }
}
