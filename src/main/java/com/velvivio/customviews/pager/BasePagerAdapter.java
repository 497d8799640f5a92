package com.velvivio.customviews.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose pages are the views of a list of holders, one page per holder.
 */
public class BasePagerAdapter<T extends BaseViewPagerHolder> extends PagerAdapter {

    private List<T> holders = new ArrayList<T>();

    public void setHolders(List<T> holders) {
        this.holders = holders;
        notifyDataSetChanged();
    }

    public T getHolder(int position) {
        return holders.get(position);
    }

    @Override
    public int getCount() {
        return holders.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = holders.get(position).getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
