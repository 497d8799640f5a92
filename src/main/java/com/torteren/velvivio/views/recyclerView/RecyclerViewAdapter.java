package com.torteren.velvivio.views.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with optional header and footer rows around the data rows. Subclasses work in data
 * positions only: position 0 of getViewType, onBindView and getCount is the first row after the
 * headers. Each header or footer is one given holder, shown under the view type it was added with;
 * that type must differ from the data rows' types.
 */
public abstract class RecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<Integer> headerTypes = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> headers = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> footers = new ArrayList<>();

    public RecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addHeaderView(int viewType, RecyclerView.ViewHolder holder) {
        headerTypes.add(viewType);
        headers.add(holder);
    }

    public void addFooterView(int viewType, RecyclerView.ViewHolder holder) {
        footerTypes.add(viewType);
        footers.add(holder);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * Number of data rows.
     */
    public abstract int getCount();

    public int getViewType(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headerTypes.get(position);
        }
        position -= headers.size();
        if (position < getCount()) {
            return getViewType(position);
        }
        return footerTypes.get(position - getCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = headerTypes.indexOf(viewType);
        if (index >= 0) {
            return headers.get(index);
        }
        index = footerTypes.indexOf(viewType);
        if (index >= 0) {
            return footers.get(index);
        }
        return onCreateView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        position -= headers.size();
        if (position >= 0 && position < getCount()) {
            onBindView(holder, position);
        }
    }
}
