/*
 * Shows the case categories from the server behind a fixed first entry, shades the currently
 * chosen category, and reports a tapped category or a back press to the host activity. loadData
 * rebuilds dataList, initMap maps positions to "true" or "false" against DataType.modifiedType,
 * and the adapter draws rows from both. A tap stores the row text in DataType.modifiedType and
 * then calls the activity, which must implement SearchItemClickListener because it is cast on
 * every tap and every back press.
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

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.adapter.RecyclerItemClickListener;
import com.torteren.velvivio.activity.adapter.SearchItemClickListener;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.config.DataType;
import com.torteren.velvivio.utils.StringUtils;
import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.CaseClassResult;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassListFragment extends AbstractBaseFragment implements View.OnClickListener {
    int loadCount = 1;

    private ImageButton btnBack;

    private RecyclerView list;
    private List<String> dataList = new ArrayList<>();
    private CityAdapter adapter;
    private HashMap<Integer, String> mMapContact = new HashMap<>();

    public ClassListFragment() {
    }

    public void initMap(List<String> datas) {
        mMapContact.clear();
        // i starts at 0 after the clear, and text is read from dataList, the same list loadData
        // passes in.
        for (int i = mMapContact.size(); i < datas.size(); i++) {
            // When no type is chosen (blank, or the literal placeholder), every position maps to
            // "false". Otherwise only the row whose text equals modifiedType maps to "true" and
            // the rest get no entry: with modifiedType "B" and dataList [fixed, A, B], only
            // position 2 maps to "true".
            if (StringUtils.isEmptyIgnoreBlank(DataType.modifiedType) || TextUtils.equals(DataType.modifiedType, "类型")) {
                mMapContact.put(i, "false");
            } else if (TextUtils.equals(DataType.modifiedType, dataList.get(i))) {
                mMapContact.put(i, "true");
            }
        }
    }

    @Override
    protected void initView() {
        btnBack = (ImageButton) findViewById(R.id.back);
        list = (RecyclerView) findViewById(R.id.list);
        // Adds a divider between rows, with its colour and thickness from resources.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.color_f4f4f4))
                .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))
                .build();
        list.addItemDecoration(decoration);
    }

    @Override
    protected void initData() {
        // Built here because initView has already found the list it attaches to.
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
                // Stores the tapped text, the fixed first entry included, so the next load shades
                // that row.
                DataType.modifiedType = adapter.getItem(position);

                ((SearchItemClickListener) getActivity()).onTypeItemClick(position, adapter.getItem(position));
            }
        }));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ((SearchItemClickListener) getActivity()).onCancel();
                // Back is handed to the activity.
                break;
            default:
                break;
        }
    }

    public void loadData() {
        VelviVioBaseClient.interfaces().getCaseClass().enqueue(new VelviVioBaseClient.Callback<CaseClassResult>() {
            @Override
            protected void onSuccess(CaseClassResult data) {
                // Clearing first means a null body or null class list leaves only the fixed entry.
                dataList.clear();
                // This entry goes before the server classes, so each server class sits one
                // position later; tapping the first server class passes position 1 to
                // onTypeItemClick.
                dataList.add("不限类型");
                if (data != null && data.getCase_class_list() != null) {
                    dataList.addAll(data.getCase_class_list());
                }
                // Flags are rebuilt before notifying, so rows bind with the new marks.
                initMap(dataList);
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
        return R.layout.fragment_type_list;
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
            itemView.setText(getItem(position));
            // "false" gives white and "true" the shaded colour. A position with no entry matches
            // neither branch, and its background isn't set here.
            if (TextUtils.equals(mMapContact.get(position), "false")) {
                itemView.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (TextUtils.equals(mMapContact.get(position), "true")) {
                itemView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
            }

        }

        public String getItem(int position) {
            // Indexes dataList directly, so a position out of range throws.
            return dataList.get(position);
        }
    }
}
