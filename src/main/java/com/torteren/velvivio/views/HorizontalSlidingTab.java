package com.torteren.velvivio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs that scrolls sideways. Tapping a tab selects it and reports its position.
 */
public class HorizontalSlidingTab extends HorizontalScrollView {

    public interface Adapter {
        int getItemCount();

        Object getItem(int position);

        void onItemClick(int position);
    }

    private final LinearLayout tabContainer;
    private Adapter adapter;
    private boolean tabEnable = true;

    public HorizontalSlidingTab(Context context) {
        this(context, null);
    }

    public HorizontalSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per item, showing the item's text, with the first tab selected.
     */
    public void setDataAdapter(Adapter adapter) {
        this.adapter = adapter;
        tabContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(String.valueOf(adapter.getItem(i)));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTag(i);
            tab.setOnClickListener(onTabClickListener);
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(0);
    }

    /**
     * While disabled, taps on the tabs are ignored.
     */
    public void setTabEnable(boolean enable) {
        tabEnable = enable;
    }

    private void select(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == position);
        }
    }

    private final OnClickListener onTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            if (!tabEnable || v.isSelected()) {
                return;
            }
            select(position);
            smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
            adapter.onItemClick(position);
        }
    };
}
