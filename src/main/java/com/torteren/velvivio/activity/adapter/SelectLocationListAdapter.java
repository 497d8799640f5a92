package com.torteren.velvivio.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of SelectLocationDialog: one line of text per location name.
 */
public class SelectLocationListAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mLocations;

	public SelectLocationListAdapter(Context context, List<String> locations) {
		mContext = context;
		mLocations = locations;
	}

	@Override
	public int getCount() {
		return mLocations == null ? 0 : mLocations.size();
	}

	@Override
	public String getItem(int position) {
		return mLocations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position));
		return convertView;
	}
}
