/*
 * Handles replies to list page requests for a pull-to-refresh recycler fragment. A refresh reply
 * replaces the adapter's rows and a load-more reply appends to them. Each reply updates the shared
 * PtrPager's page number, more-data flag and busy bit, then ends the PtrFrameLayout refresh. The
 * fragment builds one instance with 0 for refresh and one with 1 for load more, both sharing one
 * adapter and pager.
 */
package com.torteren.velvivio.activity.fragment.pullToRefresh;

import com.torteren.velvivio.web.interfaces.ExtListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class PtrExtListPagerCallback<T extends ExtListResult> extends
    VelviVioBaseClient.PtrBaseCallback<T> {
  PtrRecyclerFragment fragment;
  PtrListAdapter adapter;
  PtrPager ptrPager;

  public PtrExtListPagerCallback(int x, PtrRecyclerFragment mfragment,
      PtrListAdapter adapter, PtrPager pager) {
    super(x);
    this.fragment = mfragment;
    this.adapter = adapter;
    this.ptrPager = pager;
  }

  @Override
  public void onSuccess(T result) {
    super.onSuccess(result);
  }

  @Override
  public void onFailure(int errorNo, String errMsg) {
    super.onFailure(errorNo, errMsg);
  }

  @Override
  protected void onSuccessRefreshing(T result) {
    if (result.getList() != null) {
      this.adapter.setObjList(result.getList());
      this.adapter.notifyDataSetChanged();
      // After a successful first page the page number goes from 1 to 2.
      ptrPager.incCurrentPage();
      // A short page marks the end: with pageCount 20, a reply of 12 items stops later load-more
      // requests.
      if (result.getList().size() < ptrPager.getPageCount()) {
        ptrPager.setHasMoreData(false);
      }
      if (this.adapter.getItemCount() == 0) {
        fragment.showNoContent();
      } else if (this.adapter.getItemCount() == 1
          && this.adapter.getHeaderCount() == 1) {
        fragment.showNoContent();
      } else {
        fragment.showResult();
      }
    }
    // The busy bit is cleared even when the list is null, so PtrListPagerListener can accept the
    // next pull.
    ptrPager.clearRefreshingState();
    fragment.getPtrFrameLayout().refreshComplete();
  }

  @Override
  protected void onSuccessLoadingMore(T result) {
    if (result.getList() != null && result.getList().size() > 0) {
      this.adapter.addObjList(result.getList());
      ptrPager.incCurrentPage();
      this.adapter.notifyDataSetChanged();
    } else {
      // A null or empty page ends paging and leaves the page number unchanged.
      ptrPager.setHasMoreData(false);
    }
    ptrPager.clearLoadmoreState();
    fragment.getPtrFrameLayout().refreshComplete();
  }

  @Override
  protected void onFailureRefreshing(int errorNo, String errMsg) {
    ptrPager.clearRefreshingState();
    fragment.getPtrFrameLayout().refreshComplete();
    // The error view appears only when no rows are loaded; otherwise the earlier rows stay
    // visible.
    if (this.adapter.getCount() == 0) {
      fragment.showNetworkError();
    }
  }

  @Override
  protected void onFailureLoadingMore(int errorNo, String errMsg) {
    ptrPager.clearLoadmoreState();
    fragment.getPtrFrameLayout().refreshComplete();
  }
}
