/*
 * Shows a paged two-column grid of fitting items for one case, loaded from
 * VelviVioBaseClient.getFittingList. The host must call setListener before initView runs. The
 * listener supplies the case id for every request and, through MyCallback, receives the result
 * data after each successful refresh. Refresh and load-more requests get pager-driven callbacks
 * built by createListPagerCallback. Each bound cell opens FittingDetailActivity for its item when
 * tapped.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbFittingItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.FittingItem;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.FittingResult;

public class FittingListFragment extends PtrListRecyclerFragment<FittingResult, FittingItem> {


    /**
     * Set only through setListener. initView throws while it is still null, and both request
     * methods and MyCallback use it without a null check.
     */
    IFittingListFragment listener;

    public FittingListFragment() {
        super();
    }

    public interface IFittingListFragment {
        int getCaseId();
        void onReceiveResult(FittingResult.Data data);
    }

    @Override
    protected void initView() {
        // Failing here makes a missing host show up at view setup rather than as a
        // NullPointerException on the first request.
        if(listener == null){
            throw new RuntimeException("Require IFittingListFragment,Call setListener first!");
        }
        super.initView();
    }

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<FittingResult> callback) {
        // Refresh and load more send the same request; which page is fetched depends only on the
        // pager's current page and page size, and the case id is read from the host each time.
        int caseId = listener.getCaseId();
        VelviVioBaseClient.interfaces().getFittingList(caseId, pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<FittingResult> callback) {
        int caseId = listener.getCaseId();
        VelviVioBaseClient.interfaces().getFittingList(caseId, pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<FittingItem> ptrListAdapter) {
        // Inflates without attaching to the parent, because RecyclerView attaches the holder's
        // root itself.
        DbFittingItemBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),R.layout.db_fitting_item,parent,false);
        return new FittingItemHolder(binding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<FittingItem> adapter) {
        // The cast holds because onAdapterCreateView only creates FittingItemHolder instances.
        FittingItemHolder itemHolder = (FittingItemHolder) holder;
        itemHolder.onBindView(adapter.getObjItem(position),position);
    }


    @Override
    protected RecyclerView.LayoutManager initLayoutManager(RecyclerView recyclerView) {
        // SpacesItemDecoration assumes exactly two columns, since it splits cells into even and
        // odd positions.
        final int numCol = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numCol);
        int left = getActivity().getResources().getDimensionPixelSize(R.dimen.margin_default);
        // The default margin becomes the full gap between the two columns, with each cell giving
        // half.
        SpacesItemDecoration decoration=new SpacesItemDecoration(left);
        recyclerView.addItemDecoration(decoration);
        return layoutManager;
    }

    class FittingItemHolder extends RecyclerView.ViewHolder {

        DbFittingItemBinding dbFittingItemBinding;

        public FittingItemHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());
            this.dbFittingItemBinding = (DbFittingItemBinding) dataBinding;
        }

        /**
         * Binds the item and its adapter position into the layout, then loads the cover with the
         * extra query parameters appended. The click listener is set again on every bind because
         * holders are reused.
         */
        public void onBindView(FittingItem iter,int index) {
            dbFittingItemBinding.setVariable(6,iter);
            dbFittingItemBinding.setIndex(index);

            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(iter.getCover(),"?type=small&wf=2"),dbFittingItemBinding.cover);

            dbFittingItemBinding.getRoot().setOnClickListener(onClickListener);

        }

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the clicked view's tag holding the item's adapter position as an
                // Integer. The item is then fetched from the fragment's current adapter, not taken
                // from the bound item.
                int index= (int) v.getTag();

                FittingItem item=getListAdapter().getObjItem(index);

                Intent intent=new Intent(getActivity(), FittingDetailActivity.class);
                intent.putExtra("fittingId",item.getId());
                startActivity(intent);
            }
        };
    }

    @Override
    protected PtrExtListPagerCallback<FittingResult> createListPagerCallback(int requestType, PtrRecyclerFragment recyclerFragment, PtrListAdapter<FittingItem> adapter, PtrPager pager) {
        return new MyCallback(requestType,recyclerFragment,adapter,pager);
    }

    /**
     * Extends the stock pager callback only to report refresh results to the host; load-more
     * results go through the inherited handling unchanged.
     */
    class MyCallback extends PtrExtListPagerCallback<FittingResult>{

        public MyCallback(int requestType, PtrRecyclerFragment recyclerFragment, PtrListAdapter<FittingItem> adapter, PtrPager pager) {
            super(requestType,recyclerFragment,adapter, pager);
        }

        @Override
        protected void onSuccessRefreshing(FittingResult result) {
            // The inherited refresh handling runs before the host is given the result's data.
            super.onSuccessRefreshing(result);

            listener.onReceiveResult(result.getData());
        }
    }

    /**
     * Adds horizontal spacing between the two grid columns and none above, below or at the outer
     * edges.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpacesItemDecoration(int space) {
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every offset starts at zero, so only the inner side of each cell is widened.
            outRect.left = 0;
            outRect.right=0;
            outRect.bottom=0;
            //左右上下空出来的范围
            outRect.top=0;

            // Even positions are in the left column and get space/2 on the right; odd positions
            // get it on the left. With a 16 px margin, positions 0 and 1 each get 8 px, so the gap
            // between them is 16 px. The int cast drops any remainder, so a 15 px margin gives 7
            // px per side.
            if (parent.getChildLayoutPosition(view) % 2 == 0){
                //这个item原有的间距已被占用,这里取原有的一半
                outRect.right= (int) (space/2f);
            }
            else{
                outRect.left=(int)(space/2f);
            }
        }
    }

    public void setListener(IFittingListFragment listener) {
        this.listener = listener;
    }
}
