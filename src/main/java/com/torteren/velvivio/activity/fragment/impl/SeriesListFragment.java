/*
 * Shows the car series of one brand as a tappable list and reports the chosen series to the
 * hosting activity. loadData fetches the series for a brand, puts a placeholder entry with id 0 in
 * front of them, rebuilds the per-row highlight map through initMap and refreshes the adapter. A
 * tap on a real series stores its name in DataType.demio, and initMap reads that field the first
 * time it runs to mark the matching row, which the adapter paints grey. The hosting activity must
 * implement SearchItemClickListener, because taps cast it to that type.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.qqtheme.framework.helper.LogUtils;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.adapter.RecyclerItemClickListener;
import com.torteren.velvivio.activity.adapter.SearchItemClickListener;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.config.DataType;
import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.ConfigItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeriesListFragment extends AbstractBaseFragment implements View.OnClickListener{
	private RecyclerView list;
	private ImageButton btnBack;
	
	/**
	 * Saved by loadData so that item taps can send the brand back together with the chosen series.
	 */
	private int brandId;
	private String brandName;
	
	private SeriesAdapter adapter;
	/**
	 * Backing list for the adapter; after a successful load, index 0 always holds the placeholder
	 * and the fetched series start at index 1.
	 */
	private List<ConfigItem> dataList = new ArrayList<>();
	
	/**
	 * Maps a row position to that item's noOrYes string; onBindView reads it to pick the row
	 * background.
	 */
	private HashMap<Integer, String> mMapContact =new HashMap<Integer, String>();
	/**
	 * Is 1 until the first initMap call and grows by one afterwards, so the name-matching step
	 * runs only once per fragment instance.
	 */
	int mapInitPhase = 1;
	private class SeriesAdapter extends RecyclerViewAdapter<RecyclerView.ViewHolder> {
		
		public SeriesAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			return dataList != null ? dataList.size() : 0;
		}

		@Override
		public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int type) {
			View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item, parent, false);
			RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(convertView) {
			};
			return holder;
		}

		@Override
		public void onBindView(RecyclerView.ViewHolder holder, int position) {
			// The cast relies on the root view of series_item being a TextView.
			TextView textView = (TextView) holder.itemView;
			textView.setText(getItem(position).getName());
			
			// Only "false" (white) and "true" (grey) change the background; a null or any other
			// value leaves the row's current background as it is.
			if (TextUtils.equals(mMapContact.get(position), "false")) {
				textView.setBackgroundColor(getResources().getColor(R.color.white));
			}else if (TextUtils.equals(mMapContact.get(position), "true")) {
				textView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
			}
		}

		public ConfigItem getItem(int position) {
			return dataList.get(position);
		}
	}
	
	/**
	 * 初始化HashMap,
	 * 
	 * @param size
	 *            车系列表
	 */
	public void initMap(List<ConfigItem> size) {
		// After the clear the map is empty, so both loops below start at index 0 and cover the
		// whole list.
		mMapContact.clear();
		// 初始化的时候成一次
		if (mapInitPhase == 1) {
			for (int i =mMapContact.size() ; i <size.size(); i++) {
				// The method is called with dataList itself, so dataList.get(i) and size.get(i)
				// refer to the same entry here.
				if (TextUtils.equals(DataType.demio, dataList.get(i).getName())) {
					size.get(i).setNoOrYes("true");
				}
			}
			mapInitPhase++;
		}
		// For example, with a placeholder and three series the map ends up with keys 0 to 3, one
		// for each row.
		for (int i = mMapContact.size(); i < size.size(); i++) {
		 mMapContact.put(i, size.get(i).getNoOrYes());
		}
	}
	@Override
	protected void initView() {
		btnBack=(ImageButton) findViewById(R.id.back);
		list = (RecyclerView) findViewById(R.id.list);
		// Adds a thin divider line between rows.
		list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.color_f4f4f4))
				.size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip)).build());
	}

	@Override
	protected void initData() {
		adapter = new SeriesAdapter(getActivity());
		list.setAdapter(adapter);
		// A vertical LinearLayoutManager gives a plain single-column list.
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	@Override
	protected void initEvent() {
		btnBack.setOnClickListener(this);
		list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Rows from position 1 onward are real series; position 0 is the
						// placeholder that loadData adds.
						if (position > 0) {
							DataType.demio = adapter.getItem(position).getName();
		                    ((SearchItemClickListener) getActivity()).onSeriesItemClick(brandId, brandName, adapter.getItem(position).getId(), adapter.getItem(position).getName());
						}else {
							// Choosing the placeholder sends series id 0 with an empty name and
							// also calls onCancel on the host.
							DataType.demio = "不限车系";
							((SearchItemClickListener) getActivity()).onSeriesItemClick(brandId, brandName, 0, "");
							((SearchItemClickListener) getActivity()).onCancel();
							LogUtils.warn(adapter.getItem(position).getName());
						}
						
					}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			((FragmentActivity) getActivity()).getSupportFragmentManager().popBackStack();
			break;

		default:
			break;
		}
	}

	public void loadData(int brandId, String brandName) {
		this.brandId = brandId;
		this.brandName = brandName;
		// The request runs asynchronously, and the callback replaces the list contents only when
		// it succeeds.
		VelviVioBaseClient.interfaces().getSeriesList(brandId).enqueue(new VelviVioBaseClient.Callback<BaseListResult<ConfigItem>>() {

			@Override
			protected void onSuccess(BaseListResult<ConfigItem> response) {
				// The placeholder is added even when the response or its list is null, so a
				// successful load always shows at least one row.
				dataList.clear();
				ConfigItem configItem = new ConfigItem();
				configItem.setId(0);
				configItem.setName("不限车系");
				dataList.add(configItem);
				if (response != null && response.getList()!=null) {
					dataList.addAll(response.getList());
				}
				// The map has to be rebuilt before notifyDataSetChanged so that rebinding reads
				// the current highlight values.
				initMap(dataList);
				adapter.notifyDataSetChanged();
				
			}

			@Override
			protected void onFailure(int code, String msg) {
				// On failure only a toast is shown, and dataList keeps its previous contents.
				showToast(msg);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_series_list;
	}

}
