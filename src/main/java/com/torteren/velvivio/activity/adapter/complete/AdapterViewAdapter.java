package com.torteren.velvivio.activity.adapter.complete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over mDatas: every row inflates one layout, keeps a ViewHolderHelper
 * in its tag, and subclasses fill it in fillData.
 */
public abstract class AdapterViewAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected int mItemLayoutId;
	protected List<T> mDatas = new ArrayList<T>();

	public AdapterViewAdapter(Context context, int itemLayoutId) {
		mContext = context;
		mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
			convertView.setTag(new ViewHolderHelper(convertView));
		}
		fillData((ViewHolderHelper) convertView.getTag(), position, getItem(position));
		return convertView;
	}

	protected abstract void fillData(ViewHolderHelper helper, int position, T model);
}
