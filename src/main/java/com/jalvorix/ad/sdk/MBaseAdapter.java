package com.jalvorix.ad.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are view holders: onCreateViewHolder makes one per row view, and
 * getView binds it to the row's item.
 */
public abstract class MBaseAdapter<T, VH extends MBaseAdapter.BaseViewHolder> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater mInflater;
    private List<T> datas = new ArrayList<>();

    public MBaseAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract VH onCreateViewHolder(int position, ViewGroup parent);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(position, parent);
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        holder.bind(getData(position));
        return convertView;
    }

    public static class BaseViewHolder<T> implements View.OnClickListener {
        protected final View rootView;
        protected final Context context;
        protected T data;

        public BaseViewHolder(View itemView) {
            this.rootView = itemView;
            this.context = itemView.getContext();
        }

        public View findView(int id) {
            return rootView.findViewById(id);
        }

        public void bind(T item) {
            this.data = item;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
