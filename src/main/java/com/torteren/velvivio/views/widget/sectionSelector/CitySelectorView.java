/*
 * LinearLayout that shows ConfigItem entries as SortModel rows sorted by pinyinComparator, with a
 * letter side bar, a filter box and an optional select-all entry. It inflates the same layout as
 * BaseSelectorView but keeps its own fields and logic and builds its own SortAdapter. The
 * two-argument constructor runs initView and then initEvent, and initDataList must follow to
 * create the adapter before updateDataList or updateSelectState are used. Row clicks and the
 * select-all entry both report to CitySelectorViewListener and restyle the select-all entry.
 */
package com.torteren.velvivio.views.widget.sectionSelector;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ClearEditText;
import com.torteren.velvivio.web.vo.ConfigItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义城市选择器类
 */
public class CitySelectorView extends LinearLayout {

    private TextView dialog;
    private SortAdapter adapter;
    private ClearEditText clearEditText;
    private TextView selectAllBtn;
    /**
     * Starts empty rather than null, so filtering before initDataList loops over nothing;
     * initDataList and updateDataList replace it with a new list.
     */
    private List<SortModel> sourceDataList = new ArrayList<SortModel>();

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    private ListView sortListView;
    private SideBar sideBar;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    CitySelectorViewListener listener;


    public CitySelectorView(Context context) {
        super(context);
    }

    public CitySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_city_selector, this, true);
        initView();
        initEvent();
    }

    private void initView() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        selectAllHolder.catalog = (TextView) findViewById(R.id.widget_section_selector_catalog);
        selectAllHolder.name = (TextView) findViewById(R.id.widget_section_selector_name);
        selectAllHolder.image = (ImageView) findViewById(R.id.item_sort_by_type_selected);

        sideBar = (SideBar) findViewById(R.id.widget_city_selector_side_bar);
        dialog = (TextView) findViewById(R.id.widget_city_selector_dialog);
        sideBar.setTextView(dialog);
        sortListView = (ListView) findViewById(R.id.widget_city_selector_city);
        clearEditText = (ClearEditText) findViewById(R.id.widget_city_selector_filter);
    }

    private void initEvent() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touching the side bar before initDataList does nothing, because adapter is still null.
                if (adapter == null) {
                    return;
                }
                // -1 means no row carries that letter, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the row first, then marks the select-all entry unchecked by restoring
                // its unchecked colours and hiding its image.
                if (listener != null)
                    listener.onItemClick(position, (SortModel) adapter.getItem(position));

                selectAllHolder.name.setBackgroundColor(getResources().getColor(R.color.selector_bg_unchecked));
                selectAllHolder.name.setTextColor(getResources().getColor(R.color.txt_lv1));
                selectAllHolder.image.setVisibility(GONE);
            }
        });
        clearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit; clearing the text brings back the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Built by its field initializer before the constructor body runs, so initView can fill it; it
     * holds the layout's select-all views, not a list row's.
     */
    private SortAdapter.ViewHolder selectAllHolder = new SortAdapter.ViewHolder();

    public void hideFilter() {
        clearEditText.setVisibility(GONE);
    }

    /**
     * The select-all entry appears only after this call; clicking it reports position -1 with a
     * null model and shows it as checked, the reverse of a row click.
     */
    public void showSelectAllBtn(String content) {
        selectAllHolder.name.setText(content);
        selectAllHolder.name.setVisibility(VISIBLE);
        selectAllHolder.name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(-1, null);

                selectAllHolder.name.setBackgroundColor(getResources().getColor(R.color.selector_bg_checked));
                selectAllHolder.name.setTextColor(getResources().getColor(R.color.white));
                selectAllHolder.image.setVisibility(VISIBLE);
            }
        });
    }

    public void initDataList(List<? extends ConfigItem> sourceDataList, CitySelectorViewListener listener) {
        initDataList(sourceDataList, listener, true);
    }

    public void initDataList(List<? extends ConfigItem> sourceDataList, CitySelectorViewListener listener, boolean showSideBar) {
        this.listener = listener;
        // Replaces the list; a new SortAdapter is built on every call, so a select id set through
        // updateSelectState stays with the old adapter.
        this.sourceDataList = transformData(sourceDataList);
        // 根据a-z进行排序源数据
        Collections.sort(this.sourceDataList, pinyinComparator);
        // 初始化adapter
        adapter = new SortAdapter(getContext(), this.sourceDataList, showSideBar);
        sortListView.setAdapter(adapter);
        sideBar.setVisibility(showSideBar ? View.VISIBLE : View.GONE);
    }

    /**
     * Precondition: initDataList must have run, since the posted runnable calls adapter without a
     * null check; the filter text is not reapplied, so all new items show until the next edit.
     */
    public void updateDataList(List<ConfigItem> datas) {
        final List<ConfigItem> _datas = datas;
        // Posting defers the update until after any pending layout pass; transformData runs inside
        // the runnable. The new data is sorted and replaces sourceDataList, so later filtering
        // works on the updated list.
        post(new Runnable() {
            @Override
            public void run() {
                List<SortModel> newList = transformData(_datas);
                Collections.sort(newList, pinyinComparator);
                sourceDataList = newList;
                adapter.updateListView(newList);
            }
        });
    }

    /**
     * Needs the adapter from initDataList; notifyDataSetChanged makes the list redraw its rows
     * with the new id.
     */
    public void updateSelectState(int id) {
        adapter.setSelectId(id);
        adapter.notifyDataSetChanged();
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    private List<SortModel> transformData(String[] date) {
        // Builds rows from bare names, so these models get no id; sort letters follow the same
        // rule as the list version below.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSpelling(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    private List<SortModel> transformData(List<? extends ConfigItem> date) {
        // New SortModel objects carry each item's id and name, so the ConfigItem list is not
        // changed.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (ConfigItem item : date) {
            SortModel sortModel = new SortModel();
            sortModel.setId(item.getId());
            sortModel.setName(item.getName());
            // 汉字转换成拼音
            String pinyin = characterParser.getSpelling(item.getName());
            // Precondition: getSpelling must return at least one character, as substring(0, 1)
            // throws on an empty string; a first character outside A-Z after upper-casing, such as
            // a digit, files the row under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(final String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // Empty text reuses the stored list itself, so the sort below reorders sourceDataList
            // in place.
            filterDateList = sourceDataList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sourceDataList) {
                String name = sortModel.getName();
                // Case-sensitive: the text must appear anywhere in the name or start its spelling;
                // "bei" matches a spelling beginning "bei" but not one that only contains it
                // later.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSpelling(name).startsWith(filterStr.toString()))
                    filterDateList.add(sortModel);
            }
        }
        if(filterDateList == null){
            return;
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Final copy for the Runnable; the update is posted to the view's message queue, and the
        // adapter check skips it for edits made before initDataList.
        final List<SortModel> finalFilterDateList = filterDateList;

        post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.updateListView(finalFilterDateList);
                }
            }
        });
    }

    /**
     * position -1 with a null model means the select-all entry; any other call carries the clicked
     * row's position and the adapter's item at it.
     */
    public interface CitySelectorViewListener {
        public void onItemClick(int position, SortModel model);
    }
}
