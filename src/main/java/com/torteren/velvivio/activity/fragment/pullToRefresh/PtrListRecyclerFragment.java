/*
 * Wires a pull-to-refresh recycler fragment to paged list loading. initView builds a pager
 * listener, an adapter and two reply callbacks, all sharing one PtrPager, and then can trigger the
 * first refresh. Pull and scroll events reach SimplePtrListPagerListener, which calls the
 * subclass's onRefreshRequest or onLoadMoreRequest with the matching callback. Each reply then
 * fills the adapter.
 */
package com.torteren.velvivio.activity.fragment.pullToRefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.web.interfaces.ExtListResult;

/**
 * 使用方法：
 * <p/>
 * <pre>
 * 重写 {@link PtrListRecyclerFragment#onRefreshRequest(PtrRecyclerFragment, PtrPager, PtrExtListPagerCallback)}
 *      {@link PtrListRecyclerFragment#onLoadMoreRequest(PtrRecyclerFragment, PtrPager, PtrExtListPagerCallback)}
 *      {@link PtrListRecyclerFragment#onAdapterCreateView(ViewGroup, int, PtrListAdapter)}
 *      {@link PtrListRecyclerFragment#onAdapterBindView(RecyclerView.ViewHolder, int, PtrListAdapter)}
 * </pre>
 */
public abstract class PtrListRecyclerFragment<ResultT extends ExtListResult, AdapterDataT> extends
    PtrRecyclerFragment {

  PtrPager pager = new PtrPager();
  SimplePtrListPagerListener recyclerListener;
  protected PtrListAdapter<AdapterDataT> mAdapter;
  PtrExtListPagerCallback<ResultT> refreshCallback;
  PtrExtListPagerCallback<ResultT> loadMoreCallback;

  @Override
  protected void initView() {
    // The parent must find its views first, because setAdapter and getRecyclerView below rely on
    // them.
    super.initView();
    recyclerListener = new SimplePtrListPagerListener(pager);
    mAdapter = onCreateListAdapter();
    // The 0 and 1 passed here tell the refresh callback apart from the load-more callback.
    refreshCallback = createListPagerCallback(
        0,
        this,
        mAdapter,
        pager);
    loadMoreCallback = createListPagerCallback(
        1,
        this,
        mAdapter,
        pager);
    setPtrRecyclerListener(recyclerListener);
    setAdapter(mAdapter);
    // Image loading is paused during scrolls and flings, according to the two true flags.
    getRecyclerView().addOnScrollListener(
        new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), true, true));
    // This runs after both callbacks exist, so the delayed refresh never passes a null callback to
    // onRefreshRequest.
    if (isAutoRefresh()) {
      manuallyRefresh();
    }
  }

  protected boolean isAutoRefresh() {
    return true;
  }

  protected final PtrListAdapter<AdapterDataT> getListAdapter() {
    // Before initView this returns a new adapter on each call without storing it.
    return mAdapter == null ? onCreateListAdapter() : mAdapter;
  }

  protected PtrListAdapter<AdapterDataT> onCreateListAdapter() {
    return new SimplePtrListAdapter(getActivity());
  }

  protected PtrExtListPagerCallback<ResultT> createListPagerCallback(
      int x,
      PtrRecyclerFragment fragment,
      PtrListAdapter<AdapterDataT> adapter,
      PtrPager ptrPager) {
    return new SimpleExtListPagerCallback(x, fragment, adapter, ptrPager);
  }

  protected abstract void onAdapterBindView(RecyclerView.ViewHolder holder, int position,
      PtrListAdapter<AdapterDataT> adapter);

  protected abstract RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType,
      PtrListAdapter<AdapterDataT> adapter);

  protected abstract void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager ptrPager,
      PtrExtListPagerCallback<ResultT> listHttpCallback);

  protected abstract void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager ptrPager,
      PtrExtListPagerCallback<ResultT> listHttpCallback);

  protected void onNoMoreData(PtrRecyclerFragment fragment) {

  }

  class SimplePtrListAdapter extends PtrListAdapter<AdapterDataT> {

    public SimplePtrListAdapter(Context context) {
      super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
      return onAdapterCreateView(parent, viewType, this);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
      onAdapterBindView(holder, position, this);
    }
  }

  class SimplePtrListPagerListener extends PtrListPagerListener {

    boolean isNoMoreShow = false;

    public SimplePtrListPagerListener(PtrPager pager) {
      super(pager);
    }

    @Override
    public void onRefreshBegin(PtrRecyclerFragment fragment) {
      // Resets the page to 1 and turns more-data back on, so a list that had reached its end can
      // page again after a refresh.
      pager.reset();
      getRecyclerView().smoothScrollToPosition(0);
      // Both reply callbacks are the fields built in initView.
      onRefreshRequest(fragment, pager, refreshCallback);
    }

    @Override
    public void onLoadingMoreBegin(PtrRecyclerFragment fragment) {
      onLoadMoreRequest(fragment, pager, loadMoreCallback);
    }

    @Override
    public void onLoadingMoreNoData(PtrRecyclerFragment fragment) {
      // The flag is never cleared here, so onNoMoreData runs at most once for this listener, even
      // after later refreshes.
      if (!isNoMoreShow) {
        isNoMoreShow = true;
        onNoMoreData(fragment);
      }
    }
  }

  class SimpleExtListPagerCallback extends PtrExtListPagerCallback<ResultT> {

    public SimpleExtListPagerCallback(int x, PtrRecyclerFragment fragment, PtrListAdapter adapter,
        PtrPager ptrPager) {
      super(x, fragment, adapter, ptrPager);
    }

    @Override
    public void onFailure(int errorNo, String errMsg) {
      super.onFailure(errorNo,errMsg);
      // The toast is shown only while the fragment is attached to an activity, because a reply can
      // arrive after the fragment leaves.
      if (getActivity() != null) {
        getBaseActivity().showToast("网络请求失败");
      }
    }
  }
}
