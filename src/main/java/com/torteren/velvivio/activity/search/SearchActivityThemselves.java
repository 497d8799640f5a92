package com.torteren.velvivio.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.FrgPagerAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.views.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: shows the history (tags and SearchKeywordsFragment) until a keyword is searched,
 * then four result tabs whose fragments read the keyword from their static kw.
 */
public class SearchActivityThemselves extends BaseActivity implements View.OnClickListener {

    CommonTabLayout mainSearchCtl;
    ViewPager mainSearchVp;
    TextView searchButtonMainTvOne;
    TextView searchButtonMainTvTwo;
    LinearLayout searchButtonMain;
    ImageView searchEdittextTvOne;
    ClearEditText searchEdittextEdOne;
    LinearLayout searchEdittext;
    ImageView questionButtonTvOne;
    TextView questionButtonTvTwo;
    LinearLayout questionButton;
    TextView keyText;
    TagFlowLayout keyFlowlayout;
    LinearLayout keyLly;
    ListView mainLvSearchResults;
    FrameLayout mainLvSearchFl;

    private static final String[] TITLES = {"精华", "改装件", "话题", "牛人"};

    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private SearchKeywordsFragment keywordsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_themselves);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tags follow the history rows as they are added, deleted or cleared.
        keywordsFragment.mHistoryContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                showHistory();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                showHistory();
            }
        });
        showHistory();
    }

    private void initView() {
        keywordsFragment = setFragment(R.id.main_lv_search_fl, SearchKeywordsFragment.class);
        fragments.add(new SearchJinHuaByKeyWordFragment());
        fragments.add(new SearchGaiZhuangJianByKeyWordFragment());
        fragments.add(new SearchHuaTiByKeyWordFragment());
        fragments.add(new SearchUsersByKeyWordFragment());

        ArrayList<CustomTabEntity> tabs = new ArrayList<CustomTabEntity>();
        for (final String title : TITLES) {
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }
            });
        }
        mainSearchCtl.setTabData(tabs);
        // All pages stay created (the pager is only invisible before the first search), so each
        // one can be refreshed when a keyword is searched.
        mainSearchVp.setOffscreenPageLimit(TITLES.length - 1);
        mainSearchVp.setAdapter(new FrgPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void initEvent() {
        searchButtonMain.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        mainSearchCtl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainSearchVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mainSearchVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mainSearchCtl.setCurrentTab(position);
            }
        });
        searchEdittextEdOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button reads 取消 (close) while the box is empty and 搜索 otherwise.
                boolean empty = s.toString().trim().isEmpty();
                searchButtonMainTvOne.setVisibility(empty ? View.GONE : View.VISIBLE);
                searchButtonMainTvTwo.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (empty) {
                    showResults(false);
                }
            }
        });
        searchEdittextEdOne.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String kw = v.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !kw.isEmpty()) {
                    search(kw);
                }
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
    }

    private void search(String kw) {
        SearchJinHuaByKeyWordFragment.kw = kw;
        SearchGaiZhuangJianByKeyWordFragment.kw = kw;
        SearchHuaTiByKeyWordFragment.kw = kw;
        SearchUsersByKeyWordFragment.kw = kw;
        keywordsFragment.addHistory(kw);
        for (BaseFragment f : fragments) {
            if (f.getView() != null) {
                ((PtrRecyclerFragment) f).manuallyRefresh();
            }
        }
        showResults(true);
        hideImm();
    }

    private void showResults(boolean show) {
        keyLly.setVisibility(show ? View.GONE : View.VISIBLE);
        mainLvSearchFl.setVisibility(show ? View.GONE : View.VISIBLE);
        mainSearchCtl.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mainSearchVp.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * One tag per history entry, newest first, read from the list SearchKeywordsFragment keeps and
     * saves under search_history.
     */
    private void showHistory() {
        keyFlowlayout.removeAllViews();
        for (String s : keywordsFragment.mDataList) {
            TextView tag = new TextView(this);
            tag.setText(s);
            tag.setPadding(20, 10, 20, 10);
            tag.setOnClickListener(onTagClickListener);
            keyFlowlayout.addView(tag);
        }
        keyText.setVisibility(keywordsFragment.mDataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private View.OnClickListener onTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String kw = ((TextView) v).getText().toString();
            searchEdittextEdOne.setText(kw);
            searchEdittextEdOne.setSelection(kw.length());
            search(kw);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button_main:
                String kw = searchEdittextEdOne.getText().toString().trim();
                if (kw.isEmpty()) {
                    finish();
                } else {
                    search(kw);
                }
                break;
            case R.id.question_button:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }
}
