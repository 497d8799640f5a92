package com.torteren.velvivio.views.widget.sectionSelector;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;

import java.util.List;

/**
 * Rows of SortModel entries. With the side bar on, the first entry of each index letter carries a
 * letter heading. The entry whose id was passed to setSelectId is shown checked.
 */
public class SortAdapter extends BaseAdapter {

    static class ViewHolder {
        TextView catalog;
        TextView name;
        ImageView image;
    }

    private final Context context;
    private List<SortModel> list;
    private final boolean showCatalog;
    private int selectId = -1;

    public SortAdapter(Context context, List<SortModel> list, boolean showCatalog) {
        this.context = context;
        this.list = list;
        this.showCatalog = showCatalog;
    }

    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    /**
     * Position of the first entry under the given index letter, or -1 when there is none.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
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
        if (convertView == null) {
            convertView = createRow();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        SortModel model = list.get(position);
        String letter = model.getSortLetters();
        boolean firstOfLetter = position == 0 || !letter.equals(list.get(position - 1).getSortLetters());
        holder.catalog.setVisibility(showCatalog && firstOfLetter ? View.VISIBLE : View.GONE);
        holder.catalog.setText(letter);
        holder.name.setText(model.getName());
        boolean selected = model.getId() == selectId;
        Resources res = context.getResources();
        holder.name.setBackgroundColor(res.getColor(selected ? R.color.selector_bg_checked : R.color.selector_bg_unchecked));
        holder.name.setTextColor(res.getColor(selected ? R.color.white : R.color.txt_lv1));
        holder.image.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private View createRow() {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        ViewHolder holder = new ViewHolder();
        holder.catalog = new TextView(context);
        holder.catalog.setPadding(padding, padding / 3, padding, padding / 3);
        holder.catalog.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
        holder.name = new TextView(context);
        holder.name.setPadding(padding, padding, padding, padding);
        holder.image = new ImageView(context);
        holder.image.setImageResource(R.drawable.image_select_checked);

        LinearLayout line = new LinearLayout(context);
        line.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        line.addView(holder.image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(holder.catalog);
        row.addView(line);
        row.setTag(holder);
        return row;
    }
}
