package com.torteren.velvivio.activity.fragment.pullToRefresh;

// List分页和下拉刷新逻辑
public abstract class PtrListPagerListener implements PtrRecyclerFragment.PtrRecyclerListener {

  PtrPager pager;

  public PtrListPagerListener(PtrPager pager) {
    this.pager = pager;
  }

  @Override
  public void onRefresh(PtrRecyclerFragment fragment) {
    // Ignores a pull while a refresh or load-more is already running, which prevents duplicate
    // first-page requests and stops a late load-more page from mixing with the reloaded first page.
    if (!pager.hasRefreshingState() && !pager.hasLoadmoreState()) {
      pager.setRefreshingState();
      pager.setCurrentPage(1);
      onRefreshBegin(fragment);
    }
  }

  @Override
  public void onLoadingMore(PtrRecyclerFragment fragment) {
    // Load-more is blocked during a refresh so appended pages cannot mix with a reloaded first
    // page.
    if (!pager.hasRefreshingState() && !pager.hasLoadmoreState()) {
      pager.setLoadmoreState();
      if (pager.hasMoreData()) {
        onLoadingMoreBegin(fragment);
      } else {
        onLoadingMoreNoData(fragment);
        // With no more data the flag is cleared at once, because no request and no callback will
        // follow.
        pager.clearLoadmoreState();
      }
    }
  }

  public abstract void onRefreshBegin(PtrRecyclerFragment fragment);

  public abstract void onLoadingMoreBegin(PtrRecyclerFragment fragment);

  public abstract void onLoadingMoreNoData(PtrRecyclerFragment fragment);
}
