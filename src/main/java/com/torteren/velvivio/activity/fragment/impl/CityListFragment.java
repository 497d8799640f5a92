/*
 * Shows the city list fetched from the server, shades the currently chosen city, and reports a
 * tapped city or a back press to the host activity. initData builds the adapter and starts
 * loadData. On success the list is replaced, initMap rebuilds the position-to-flag map, and the
 * adapter redraws from dataList and that map. A tap stores the row's name in DataType.city before
 * calling the activity, which must implement SearchItemClickListener because it is cast on every
 * tap and every back press.
 */
package com.torteren.velvivio.activity.fragment.impl;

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

public class CityListFragment extends AbstractBaseFragment implements View.OnClickListener {
    /**
     * Counts loads so that initMap marks the current city only once; it starts at 1 and becomes 2
     * after the first successful load.
     */
    int loadCount = 1;
    private ImageButton btnBack;

    private RecyclerView list;
    private List<ConfigItem> dataList = new ArrayList<>();
    private CityAdapter adapter;
    /**
     * Maps each position to its flag for the adapter. It is cleared on every load, so it never
     * holds positions beyond the current list.
     */
    private HashMap<Integer, String> mMapContact = new HashMap<>();

    public CityListFragment() {
    }

    public void initMap(List<ConfigItem> datas) {
        mMapContact.clear();
        // the current city is marked as selected only on the first load
        if (loadCount == 1) {
            // i starts at 0 because the map was just cleared, and names are read from dataList,
            // the same list loadData passes in. If DataType.city equals the third item's name,
            // datas.get(2) gets "true" and that row is shaded.
            for (int i = mMapContact.size(); i < datas.size(); i++) {
                if (TextUtils.equals(DataType.city, dataList.get(i).getName())) {
                    datas.get(i).setNoOrYes("true");
                }
            }
            // After this, reloads take their flags only from the items themselves.
            loadCount++;
        }

        // Copies every item's flag into the map; an item with no flag maps to null and its row
        // gets the plain background.
        for (int i = mMapContact.size(); i < datas.size(); i++) {
            mMapContact.put(i, datas.get(i).getNoOrYes());
        }
    }

    @Override
    protected void initView() {
        // Only views are found here; initData later relies on list being set when it attaches the
        // adapter.
        btnBack = (ImageButton) findViewById(R.id.back);
        list = (RecyclerView) findViewById(R.id.list);
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.color_f4f4f4))
                .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))
                .build();
        // Adds a divider between rows, with its colour and thickness taken from resources.
        list.addItemDecoration(decoration);
    }

    @Override
    protected void initData() {
        adapter = new CityAdapter(getActivity());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadData();
    }

    @Override
    protected void initEvent() {
        btnBack.setOnClickListener(this);
        list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The shared city is set before the activity callback, so the callback already
                // sees the new choice.
                DataType.city = adapter.getItem(position).getName();
                ((SearchItemClickListener) getActivity()).onCityItemClick(adapter.getItem(position).getId(), adapter.getItem(position).getName());
            }
        }));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ((SearchItemClickListener) getActivity()).onCancel();
                break;
            default:
                break;
        }
    }

    public void loadData() {
        VelviVioBaseClient.interfaces().getCityList().enqueue(new VelviVioBaseClient.Callback<BaseListResult<ConfigItem>>() {
            @Override
            protected void onSuccess(BaseListResult<ConfigItem> data) {
                // Clearing first means a null body or null list leaves an empty list rather than
                // the previous cities.
                dataList.clear();
                if (data != null && data.getList() != null) {
                    dataList.addAll(data.getList());
                }
                // The map is rebuilt before notifying, so rows bind with the current flags.
                initMap(dataList);
                LogUtils.warn(dataList.toString());
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(int result, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_list;
    }

    private class CityAdapter extends RecyclerViewAdapter<RecyclerView.ViewHolder> {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            // The root of series_item must be a TextView, since onBindView casts it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            TextView itemView = (TextView) holder.itemView;
            itemView.setText(getItem(position).getName());

            // Only exact "true" marks the row; any other value gives the plain background, so a
            // recycled row never keeps an old colour.
            if (!TextUtils.equals(mMapContact.get(position), "true")) {
                itemView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                itemView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
            }

        }

        /**
         * Indexes dataList directly, so a position out of range throws.
         */
        public ConfigItem getItem(int position) {
            return dataList.get(position);
        }
    }
}
