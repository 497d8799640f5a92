/*
 * Shows one sale's detail header above a two-column grid of that sale's fitting items, loaded page
 * by page through the pull-to-refresh base class. setListener must be called before initView,
 * because the listener supplies the sale id for every request and receives the loaded detail. The
 * detail request fills the header with the cover, the countdown and the category tabs. Clicking a
 * tab stores its id in classId and starts a refresh, so later page requests are filtered by that
 * category. The tabs stay disabled until a refresh completes and then one more second passes.
 * onStop stops the countdown and onStart reloads the detail.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qqtheme.framework.helper.LogUtils;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbSaleFittingItemBinding;
import com.torteren.velvivio.databinding.DbSaleMoreItemHeaderBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.views.HorizontalSlidingTab;
import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;
import com.torteren.velvivio.web.entity.FittingItem;
import com.torteren.velvivio.web.entity.SaleDetailObj;
import com.torteren.velvivio.web.entity.SaleFittingItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import in.srain.cube.views.ptr.PtrUIHandlerHook;

import java.util.List;

public class SaleMoreItemFragment extends PtrListRecyclerFragment<BaseListResult<SaleFittingItemObj>, SaleFittingItemObj> {

    /**
     * Supplies the sale id for every detail and list request and receives the loaded detail;
     * initView throws if it is still null.
     */
    ISaleMoreItemFragment listener;
    /**
     * View type under which the single header holder is registered with the adapter.
     */
    public final static int TYPE_HEADER = -1;
    HeaderHolder headerHolder;
    /**
     * Category filter sent with every list request; it starts at 0 and is replaced by the id of
     * the clicked tab.
     */
    int classId = 0;
    /**
     * Set only when onStop stopped the header countdown; onStart then clears it and reloads the
     * detail.
     */
    boolean timerStopped = false;

    @Override
    protected void initView() {
        // Fails early, because the detail request below and every page request read the sale id
        // from the listener.
        if (listener == null)
            throw new RuntimeException("Require ISaleMoreItemFragment,Call setListener first!");
        super.initView();
        DbSaleMoreItemHeaderBinding dbHeader = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.db_sale_more_item_header, null, false);
        headerHolder = new HeaderHolder(dbHeader);
        // Keeps the adapter from recycling the header, so its binding and running timer stay the
        // ones this fragment holds.
        headerHolder.setIsRecyclable(false);
        getAdapter().addHeaderView(TYPE_HEADER, headerHolder);
        // A negative sale id skips the detail request, but page requests still send that id.
        int saleId = listener.getSaleId();
        if (saleId > -1) {
            requestDetail(saleId);
        }
        // Keeps horizontal drags, such as swipes on the sliding tabs, from being taken as a
        // pull-to-refresh gesture.
        getPtrFrameLayout().disableWhenHorizontalMove(true);
        // Runs when a refresh finishes: resume() continues the base class flow, and the header
        // re-enables its tabs after a delay.
        getPtrFrameLayout().setRefreshCompleteHook(new PtrUIHandlerHook() {
            @Override
            public void run() {
                resume();
                headerHolder.onRefreshFinish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the detail after a stop so the countdown restarts with the current time left.
        if (timerStopped) {
            timerStopped = false;
            int saleId = listener.getSaleId();
            if (saleId > -1) {
                requestDetail(saleId);
            }
        }
    }

    @Override
    public void onStop() {
        if (headerHolder != null) {
            headerHolder.mBinding.timer.stop();
            timerStopped = true;
        }
        super.onStop();
    }

    /**
     * Loads the detail asynchronously; on success it binds the header first and then hands the
     * same object to the listener, and on failure it only shows the message.
     */
    private void requestDetail(int saleId) {
        VelviVioBaseClient.interfaces().getSaleDetail(saleId)
                .enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<SaleDetailObj>>() {
                    @Override
                    protected void onSuccess(BaseStandardResult<SaleDetailObj> result) {
                        headerHolder.onBindView(result.getData());
                        listener.onReceiveResult(result.getData());
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Requests the page the pager names, filtered by sale and by the current classId; the handler
     * fills the adapter when the reply arrives.
     */
    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager,
                                    PtrExtListPagerCallback<BaseListResult<SaleFittingItemObj>> handler) {
        int saleId = listener.getSaleId();
        VelviVioBaseClient.interfaces().getSaleFittingList(saleId, classId, pager.getCurrentPage(), pager.getPageCount())
                .enqueue(handler);
    }

    /**
     * Sends the same request as a refresh; only the pager's page number differs, and the handler
     * appends the results.
     */
    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager,
                                     PtrExtListPagerCallback<BaseListResult<SaleFittingItemObj>> handler) {
        int saleId = listener.getSaleId();
        VelviVioBaseClient.interfaces().getSaleFittingList(saleId, classId, pager.getCurrentPage(), pager.getPageCount())
                .enqueue(handler);
    }

    /**
     * Every item view type gets a fitting card holder; the header is served by the holder
     * registered in initView.
     */
    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType,
                                                          PtrListAdapter<SaleFittingItemObj> adapter) {
        DbSaleFittingItemBinding dbFittingItem = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.db_sale_fitting_item, parent, false);
        return new FittingItemHolder(dbFittingItem);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder view, int position,
                                     PtrListAdapter<SaleFittingItemObj> adapter) {
        ((FittingItemHolder) view).onBindView(adapter.getObjItem(position), position);
    }

    /**
     * Binds one fitting card and opens that fitting's detail screen when the card is tapped.
     */
    class FittingItemHolder extends RecyclerView.ViewHolder {
        DbSaleFittingItemBinding dbFittingItemBinding;

        public FittingItemHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            dbFittingItemBinding = (DbSaleFittingItemBinding) viewDataBinding;
            // Draws a line through the original price so it reads as the price before the sale.
            dbFittingItemBinding.fittingItemOrigPrice.getPaint().setStrikeThruText(true);
        }

        /**
         * The click handler casts the root view's tag to int and uses it as the list position, so
         * the bound index must end up in that tag.
         */
        public void onBindView(SaleFittingItemObj data, int index) {
            dbFittingItemBinding.setFittingItem(data);
            dbFittingItemBinding.setIndex(index);
            // Appends sizing parameters to the cover URL so the small image variant is loaded.
            ImageLoaderManager.getLoader().displayImage(
                    Utils.addUrlParameters(data.getCover(), "?type=small&wf=2")
                    , dbFittingItemBinding.cover);
            dbFittingItemBinding.getRoot().setOnClickListener(onClickListener);
        }

        /**
         * Shared by the card's root view; it looks up the item at the tagged position and passes
         * its id as "fittingId".
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                SaleFittingItemObj item = (SaleFittingItemObj) getListAdapter().getObjItem(index);
                Intent intent = new Intent(getActivity(), FittingDetailActivity.class);
                intent.putExtra("fittingId", item.getId());
                startActivity(intent);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager(final RecyclerView recyclerView) {
        // Uses two columns; the span lookup gives header rows the full width. With one header,
        // position 0 spans 2 and position 1 onward spans 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int headerCount = 0;
                // Adapters that are not a RecyclerViewAdapter are treated as having no headers.
                if (adapter instanceof RecyclerViewAdapter) {
                    headerCount = ((RecyclerViewAdapter) adapter).getHeaderCount();
                }
                if (position < headerCount)
                    return 2;
                return 1;
            }
        });
        // Sets the gap between the two columns to the default margin; SpacesItemDecoration splits
        // it between neighbours.
        int space = getActivity().getResources().getDimensionPixelSize(R.dimen.margin_default);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        return manager;
    }

    @Override
    protected PtrExtListPagerCallback<BaseListResult<SaleFittingItemObj>> createListPagerCallback(int type,
                                                                        PtrRecyclerFragment fragment,
                                                                        PtrListAdapter<SaleFittingItemObj> adapter,
                                                                        PtrPager pager) {
        return new MyCallback(type, fragment, adapter, pager);
    }

    /**
     * Both overrides only pass through to the base callback, so refresh success and failure keep
     * the default handling.
     */
    class MyCallback extends PtrExtListPagerCallback<BaseListResult<SaleFittingItemObj>> {

        public MyCallback(int type, PtrRecyclerFragment fragment,
                          PtrListAdapter adapter, PtrPager pager) {
            super(type, fragment, adapter, pager);
        }

        @Override
        protected void onSuccessRefreshing(BaseListResult<SaleFittingItemObj> result) {
            super.onSuccessRefreshing(result);
        }

        @Override
        protected void onFailureRefreshing(int errorCode, String errorString) {
            super.onFailureRefreshing(errorCode, errorString);
        }
    }

    /**
     * Contract the host fills in: it provides the sale id and receives the detail object after
     * each successful detail request.
     */
    public static interface ISaleMoreItemFragment {
        public int getSaleId();

        public void onReceiveResult(SaleDetailObj result);
    }

    public void setListener(ISaleMoreItemFragment listener) {
        this.listener = listener;
    }

    /**
     * Shows the sale summary, the countdown and the category tabs; tabs start disabled and are
     * enabled only after a refresh finishes.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        DbSaleMoreItemHeaderBinding mBinding;

        public HeaderHolder(DbSaleMoreItemHeaderBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            this.mBinding.tabs.setTabEnable(false);
        }

        /**
         * Called after every successful detail request, including the reload from onStart, so it
         * restarts the timer with the server's remaining time.
         */
        public void onBindView(final SaleDetailObj item) {
            mBinding.setObj(item);
            ImageLoaderManager.getLoader().displayImage(
                    Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"),
                    mBinding.cover, ImageLoaderManager.fadeInImgOptions);
            // Shows the countdown only for time-limited sales that still have a non-zero remaining
            // time; otherwise the container is hidden.
            if (item.isTimeLimited() && 0 != item.getTimeRemaining()) {
                LogUtils.warn(String.valueOf(item.getTimeRemaining()));
                mBinding.timerContainer.setVisibility(View.VISIBLE);
                mBinding.timer.start(item.getTimeRemaining());
            } else {
                mBinding.timerContainer.setVisibility(View.GONE);
            }

            List<FittingItem> tabList = item.getMore().getFitting_class();
            // Tabs appear only when there are more than two categories; otherwise they are hidden
            // and stay disabled.
            if (tabList != null && tabList.size() > 2) {
                mBinding.tabs.setDataAdapter(new HorizontalSlidingTab.Adapter() {
                    // Captures the category list when the adapter is created, so later clicks map
                    // positions to ids from this same list.
                    List<FittingItem> list = item.getMore().getFitting_class();

                    @Override
                    public int getItemCount() {
                        return list.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return list.get(position).getName();
                    }

                    @Override
                    public void onItemClick(int position) {
                        // Disables the tabs before the refresh so another click cannot start a
                        // second one; onRefreshFinish enables them again.
                        mBinding.tabs.setTabEnable(false);
                        classId = list.get(position).getId();
                        manuallyRefresh();
                    }
                });
            } else {
                mBinding.tabs.setVisibility(View.GONE);
            }
        }

        public void onRefreshFinish() {
            // Waits 1000 ms after a refresh completes before taps on the tabs are accepted again.
            mBinding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.tabs.setTabEnable(true);
                }
            }, 1000);
        }
    }

    /**
     * Splits the column gap between the two grid columns and gives header rows no offsets.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int mSpace) {
            this.space = mSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Resets all four sides, because the rect may still hold values from an earlier call.
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
            int pos = parent.getChildLayoutPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            int headerCount = 0;
            if (adapter instanceof RecyclerViewAdapter) {
                headerCount = ((RecyclerViewAdapter) adapter).getHeaderCount();
            }
            if (pos < headerCount)
                return;
            // Counts positions from the first item, so column parity ignores headers. With space
            // 16 and one header, position 1 becomes 0 and gets right 8, and position 2 becomes 1
            // and gets left 8, which makes a 16 px gap.
            pos -= headerCount;
            if (pos % 2 == 0) {
                outRect.right = (int) (space / 2.0f);
            } else {
                outRect.left = (int) (space / 2.0f);
            }
        }
    }
}
