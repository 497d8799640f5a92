/*
 * Brand picker for a search screen. It loads brands grouped by initial letter and prepends a
 * "不限品牌" entry with id 0. The brands appear in a list with sticky letter headers and a side letter
 * bar for jumping to a letter. A tap writes the chosen brand into the static DataType fields. It
 * then either slides SeriesListFragment into sub_view or, for the first entry, reports straight to
 * the host activity, which must implement SearchItemClickListener. mMapContact holds per-position
 * flags used to shade the row whose name matches DataType.models.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.adapter.RecyclerItemClickListener;
import com.torteren.velvivio.activity.adapter.SearchItemClickListener;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.config.DataType;
import com.torteren.velvivio.utils.StringUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;
import com.torteren.velvivio.views.widget.sectionSelector.SideBar;
import com.torteren.velvivio.web.entity.BrandItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.BrandResult;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌列表
 */
public class BrandListFragment extends AbstractBaseFragment implements View.OnClickListener {

    private RecyclerView list;
    private ImageButton btnBack;
    private BrandAdapter adapter;
    /**
     * Backing list for the adapter; after a load, position 0 is always the "不限品牌" placeholder.
     */
    private List<BrandItemObj> dataList = new ArrayList<>();
    private SideBar index;
    /**
     * Maps each position to its getNoOrYes() string; onBindView shades "true" rows gray and
     * "false" rows white.
     */
    private HashMap<Integer, String> mMapContact = new HashMap<Integer, String>();
    SeriesListFragment seriesListFragment;

    /**
     * Clearing first makes size() zero, so both loops start at position 0. The first pass sets
     * "true" on rows whose name equals DataType.models. The second copies every row's flag into
     * the map. Example: with DataType.models "X" and row 3 named "X", the map gets 3 → "true", and
     * every other row keeps whatever getNoOrYes() already returned.
     */
    public void initMap(List<BrandItemObj> dataList) {
        mMapContact.clear();
        // Names are read from the field and flags are written to the parameter; the only call
        // shown passes the field itself, so both refer to one list.
        for (int i = mMapContact.size(); i < dataList.size(); i++) {
            if (TextUtils.equals(DataType.models, this.dataList.get(i).getName())) {
                dataList.get(i).setNoOrYes("true");
            }
        }

        for (int i = mMapContact.size(); i < dataList.size(); i++) {
            mMapContact.put(i, dataList.get(i).getNoOrYes());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    @Override
    protected void initView() {
        btnBack = (ImageButton) findViewById(R.id.back);
        list = (RecyclerView) findViewById(R.id.list);
        index = (SideBar) findViewById(R.id.index);

        // Draws a 0.5dip light-gray divider between rows.
        list.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.color_f4f4f4))
                        .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))
                        .build());

    }

    @Override
    protected void initData() {
        adapter = new BrandAdapter(getActivity());
        // Sticky headers are cached by the decoration, so they are invalidated on every data
        // change; otherwise letters from the old data would stay on screen after
        // notifyDataSetChanged.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(headersDecor);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        index.setOnTouchingLetterChangedListener(
                new SideBar.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // Linear scan for the first row whose letter equals the touched one, which
                        // is the top of that letter's group. The placeholder row is only matched
                        // if its letter equals the touched string.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (s.equals(adapter.getLetter(i))) {
                                list.smoothScrollToPosition(i);
                                break;
                            }
                        }
                    }
                });
        // Loading starts only after the adapter is attached, so the success callback can notify it
        // directly.
        loadBrandListData();
    }

    @Override
    protected void initEvent() {
        btnBack.setOnClickListener(this);
        list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The placeholder is recognized by its name; choosing it clears the stored brand,
                // brand id and series. Any other row stores its own name and id.
                if (TextUtils.equals(adapter.getItem(position).getName(), "不限品牌")) {
                    DataType.models = "";
                    DataType.modelsId = 0;
                    DataType.demio = "";
                } else {
                    DataType.models = adapter.getItem(position).getName();
                    DataType.modelsId = adapter.getItem(position).getId();
                }

                // Position 0 is the placeholder, which has no series to choose, so the host is
                // told directly with id 0 and an empty series name.
                if (position > 0) {
                    showSeriesListFragment(adapter.getItem(position).getId(),adapter.getItem(position).getName());
                } else {
                    ((SearchItemClickListener) getActivity()).onSeriesItemClick(adapter.getItem(position).getId(), adapter.getItem(position).getName(), 0, "");
                }
            }
        }));

        // A blank series, or the "车型" label, counts as no earlier series choice. Otherwise, if a
        // brand name and non-zero id are stored, the series list reopens for that brand.
        if (StringUtils.isEmptyIgnoreBlank(DataType.demio) || TextUtils.equals(DataType.demio,"车型") ) {
            ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction().remove(seriesListFragment);
        } else {
            if (!StringUtils.isEmptyIgnoreBlank(DataType.models) && DataType.modelsId!=0) {
                showSeriesListFragment(DataType.modelsId,DataType.models);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it asks the host activity to cancel the picker.
        switch (v.getId()) {
            case R.id.back:
                ((SearchItemClickListener) getActivity()).onCancel();
                break;
            default:
                break;

        }
    }

    /**
     * On success the list is rebuilt from scratch: the placeholder first, then each non-empty
     * group's brands in order. Letters are collected only for non-empty groups, so the side bar
     * matches the headers. Example: groups A(2 brands), B(empty), C(1) give [placeholder, A1, A2,
     * C1] and letters ["A","C"]. A null or empty result leaves only the placeholder and keeps the
     * side bar's old letters.
     */
    private void loadBrandListData() {
        VelviVioBaseClient.interfaces()
                .getBrandList()
                .enqueue(new VelviVioBaseClient.Callback<BaseListResult<BrandResult>>() {
                    @Override
                    protected void onSuccess(BaseListResult<BrandResult> result) {
                        dataList.clear();
                        BrandItemObj obj = new BrandItemObj();
                        obj.setId(0);
                        obj.setName("不限品牌");
                        dataList.add(obj);
                        if (result != null) {
                            List<BrandResult> list = result.getList();
                            if (list != null && list.isEmpty() == false) {
                                List<String> letterList = new ArrayList<>();
                                for (int i = 0; i < result.getList().size(); i++) {
                                    BrandResult k = list.get(i);
                                    if (k.getBrand_list() != null && k.getBrand_list().isEmpty() == false) {
                                        letterList.add(k.getLetter());
                                        dataList.addAll(k.getBrand_list());
                                    }
                                }
                                String[] letterArray = new String[letterList.size()];
                                letterList.toArray(letterArray);
                                index.setLetters(letterArray);
                            }
                        }
                        // Flags are built before notifying, so rows bind with the right shading.
                        initMap(dataList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) {
                        // On failure the message is shown and the list keeps its previous content.
                        showToast(message);
                    }
                });
    }

    /**
     * Adds the series list over sub_view with slide animations on the back stack, so Back pops it.
     * It then hands the brand id and name to the same instance through loadData.
     */
    private void showSeriesListFragment(int modelsId,String models) {
        // Created once and reused on later selections.
        if (seriesListFragment == null) {
            seriesListFragment = new SeriesListFragment();
        }
        FragmentManager fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right_200, R.anim.slide_out_from_left_200, R.anim.slide_in_from_right_200, R.anim.slide_out_from_left_200);
        transaction.add(R.id.sub_view, seriesListFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        seriesListFragment.loadData(modelsId,models);
    }

    private class BrandAdapter extends RecyclerViewAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        public BrandAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).bindView(dataList.get(position));
            // Any position without a "true" or "false" flag keeps whatever background its view
            // already had.
            if (TextUtils.equals(mMapContact.get(position), "false")) {
                ((ItemViewHolder) holder).tv_bg.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (TextUtils.equals(mMapContact.get(position), "true")) {
                ((ItemViewHolder) holder).tv_bg.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
            }
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the character code of the row's first letter, so rows with the same
            // letter share one header; for example "B" gives 66. Position 0 returns -1 so the
            // placeholder gets no header.
            return position == 0 ? -1 : getLetter(position).charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_letter, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getLetter(position));
        }

        public BrandItemObj getItem(int position) {
            return dataList.get(position);
        }

        /**
         * Each brand supplies its own letter; the group letter from BrandResult is only used for
         * the side bar.
         */
        public String getLetter(int position) {
            return getItem(position).getLetter();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView cover;
        TextView name;
        TextView tv_bg;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;

            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            tv_bg = (TextView) view.findViewById(R.id.tv_bg);
        }

        public void bindView(BrandItemObj item) {
            name.setText(item.getName());
            // Both branches set visibility, so a recycled row never shows a stale cover; a null or
            // empty cover hides the image.
            if (item.getCover() == null || item.getCover().isEmpty()) {
                cover.setVisibility(View.GONE);
            } else {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=u50&wf=2"),
                        cover,
                        ImageLoaderManager.fadeInImgOptions);
                cover.setVisibility(View.VISIBLE);
            }
        }
    }
}
