package com.torteren.velvivio.views.widget.sectionSelector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for a section selector. Rows show each entry's name unless a subclass draws its
 * own rows.
 */
public class BaseSortAdapter<T extends BaseSortModel> extends BaseAdapter {

    private List<T> list = new ArrayList<T>();

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void updateListView(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Position of the first entry under the given index letter, or -1 when there is none.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && letters.length() > 0 && letters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(list.get(position).getNameForCompare());
        return view;
    }
}
