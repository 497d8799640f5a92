/*
 * Abstract LinearLayout that lists BaseSortModel items sorted by pinyinComparator, with a letter
 * side bar that jumps to a section and a text box that filters rows as the user types. The
 * two-argument constructor inflates the layout, initView looks up the child views and helpers, and
 * initEvent then attaches listeners to those views. Subclasses fix the item and adapter types.
 * Callers pass data and an adapter to init, which tags each item with a sort letter, sorts the
 * items and hands them to the adapter; filtering reads the list that init stored.
 */
package com.torteren.velvivio.views.widget.sectionSelector;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按拼音排序并可过滤的选择器基类
 */
public abstract class BaseSelectorView<T extends BaseSortModel, T2 extends BaseSortAdapter<T>> extends LinearLayout {

    protected TextView dialog;
    protected T2 adapter;
    protected ClearEditText clearEditText;
    /**
     * Sorted list stored by init; the filter reads from it, and with empty filter text this same
     * list is handed to the adapter.
     */
    protected List<T> sourceDataList;
    protected View selectorHeader;
    protected View selectorHeaderRow;

    /**
     * 汉字转换成拼音的类
     */
    protected CharacterParser characterParser;
    protected ListView sortListView;
    protected SideBar sideBar;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    protected PinyinComparator pinyinComparator;

    public BaseSelectorView(Context context) {
        super(context);
    }

    public BaseSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this view, so
        // initView's findViewById calls can find them; initView must run before initEvent, which
        // uses the views it assigns.
        LayoutInflater.from(context).inflate(R.layout.widget_city_selector, this, true);
        initView();
        initEvent();
    }

    public BaseSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initView() {
        selectorHeader = findViewById(R.id.widget_city_selector_header);
        selectorHeaderRow = findViewById(R.id.widget_section_selector_head_row);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.widget_city_selector_side_bar);
        dialog = (TextView) findViewById(R.id.widget_city_selector_dialog);
        sideBar.setTextView(dialog);
        sortListView = (ListView) findViewById(R.id.widget_city_selector_city);
        clearEditText = (ClearEditText) findViewById(R.id.widget_city_selector_filter);
    }

    protected void initEvent() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched string is used as the section key; -1
                // means the adapter has no row for it, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void hideHeaderRow() {
        selectorHeaderRow.setVisibility(GONE);
    }

    /**
     * init sets the filter and side bar visibility from its flags, so hideFilter or hideSideBar
     * called before init is overridden by it.
     */
    public void hideFilter() {
        clearEditText.setVisibility(GONE);
    }

    public void hideSideBar() {
        sideBar.setVisibility(GONE);
    }

    public void hideHeader() {
        selectorHeader.setVisibility(GONE);
    }

    public void init(List<T> sourceDataList, T2 adapter, boolean showFilter) {
        init(sourceDataList, adapter, showFilter, true);
    }

    public void init(List<T> sourceDataList, T2 adapter, boolean showFilter, boolean showSideBar) {
        // transformData sets the sort letter on the caller's items and copies them into a new
        // list, so this sort does not reorder the caller's list.
        this.sourceDataList = transformData(sourceDataList);
        Collections.sort(this.sourceDataList, pinyinComparator);
        this.adapter = adapter;
        this.adapter.setList(this.sourceDataList);
        sortListView.setAdapter(this.adapter);
        sideBar.setVisibility(showSideBar ? View.VISIBLE : View.GONE);
        clearEditText.setVisibility(showFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    protected List<T> transformData(List<T> date) {
        List<T> mSortList = new ArrayList<T>();

        for (int i = 0; i < date.size(); i++) {
            // Precondition: every spelling must be non-empty, as substring(0, 1) throws on an
            // empty string; a spelling starting with "b" gives "B", while one starting with a
            // digit gives "1", which fails [A-Z] and is filed under "#".
            String pinyin = characterParser.getSpelling(date.get(i).getNameForCompare());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                date.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                date.get(i).setSortLetters("#");
            }
            mSortList.add(date.get(i));
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    protected void filterData(String filterStr) {
        List<T> filterDateList = new ArrayList<T>();

        if (TextUtils.isEmpty(filterStr)) {
            // Empty text reuses the stored list itself, so the sort below reorders sourceDataList
            // in place.
            filterDateList = sourceDataList;
        } else {
            filterDateList.clear();
            for (T sortModel : sourceDataList) {
                if (isNameMatch(filterStr, sortModel))
                    filterDateList.add(sortModel);
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Case-sensitive: true if the keyword occurs anywhere in the name or starts its spelling;
     * "bei" matches a spelling beginning "bei", but not one that only contains it later.
     */
    public boolean isNameMatch(String keyword, T model) {
        String name = model.getNameForCompare();
        if (name.indexOf(keyword.toString()) != -1
                || characterParser.getSpelling(name).startsWith(keyword.toString()))
            return true;
        else return false;
    }
}
