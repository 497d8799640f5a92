/*
 * Fragment that hosts a RecyclerView inside a PtrFrameLayout with a Material refresh header, plus
 * image views for no content and network error. initView binds the views, initData styles the
 * header and initEvent installs the handlers, which the base fragment presumably calls in that
 * order. A pull at the top of the list and a scroll near its end both go to one
 * PtrRecyclerListener. Result callbacks switch between the hint views through showNoContent,
 * showNetworkError and showResult.
 */
package com.torteren.velvivio.activity.fragment.pullToRefresh;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 下拉刷新，有缺省样式
 * 可以设置Adapter
 * 添加滚动加载监听
 */
public class PtrRecyclerFragment extends AbstractBaseFragment implements View.OnClickListener {

  PtrFrameLayout ptrFrameLayout;
  ImageView noContentBtn;
  ImageView networkErrorBtn;
  RecyclerView recyclerView;
  RecyclerViewAdapter mAdapter;
  PtrRecyclerListener ptrRecyclerListener;
  RecyclerView.LayoutManager layoutManager;
  /**
   * How many items before the end a downward scroll starts loading the next page.
   */
  int preLoadPageCount = 5;

  @Override
  protected void initView() {
    ptrFrameLayout =
        (PtrFrameLayout) $(R.id.fragment_rotate_header_with_view_group_frame);
    noContentBtn = (ImageView) $(R.id.no_content);
    networkErrorBtn = (ImageView) $(R.id.net_work_error);
    recyclerView = (RecyclerView) $(R.id.recyclerView);
    layoutManager = initLayoutManager(recyclerView);
    recyclerView.setLayoutManager(layoutManager);
    // setAdapter may have run before the views existed, so the adapter it stored is attached here.
    if (mAdapter != null) {
      recyclerView.setAdapter(mAdapter);
    }
  }

  protected RecyclerView.LayoutManager initLayoutManager(RecyclerView recyclerView) {
    return new LinearLayoutManager(getActivity());
  }

  @Override
  protected void initData() {
    MaterialHeader header = new MaterialHeader(getActivity());
    int[] colors = getResources().getIntArray(R.array.google_colors);
    header.setColorSchemeColors(colors);
    // -1 and -2 are the Android values for match-parent width and wrap-content height.
    header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
    header.setPadding(0, 15, 0, 10);
    header.setPtrFrameLayout(ptrFrameLayout);
    // These values are in milliseconds, as the PtrFrameLayout library uses them.
    ptrFrameLayout.setLoadingMinTime(500);
    ptrFrameLayout.setDurationToCloseHeader(500);
    ptrFrameLayout.setHeaderView(header);
    ptrFrameLayout.addPtrUIHandler(header);
    ptrFrameLayout.setDurationToClose(150);
    ptrFrameLayout.setPinContent(true);
  }

  /**
   * 手动刷新
   */
  public void manuallyRefresh() {
    // postDelayed runs the refresh on the UI thread after 150 ms, so this can be called from
    // initView. autoRefresh ends up in onRefreshBegin below, just as a pull does.
    getPtrFrameLayout().postDelayed(new Runnable() {

      @Override
      public void run() {
        getPtrFrameLayout().autoRefresh(true);
      }
    }, 150);
  }

  protected void onNoContentClicked(){
    manuallyRefresh();
  }

  protected void onNetworkErrorClicked(){
    manuallyRefresh();
  }

  @Override
  protected void initEvent() {
    ptrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A disabled pull always refuses, even on an empty list.
        if (!frame.isPullToRefresh()) {
          return false;
        }
        // With no child views on screen there is nothing to scroll, so a pull is always allowed.
        if (recyclerView.getChildCount() == 0) {
          return true;
        }
        int firstPos;
        if (layoutManager instanceof LinearLayoutManager) {
          firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
          firstPos = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
          int[] pos =
              new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
          ((StaggeredGridLayoutManager) layoutManager)
              .findFirstVisibleItemPositions(pos);
          // For a staggered grid, only the first span's position is checked.
          firstPos = pos[0];
        } else {
          throw new RuntimeException(
              "layoutManager must be instance of LinearLayoutManager,GridLayoutManager or StaggeredGridLayoutManager");
        }
        // A pull starts only when item 0 or 1 is the first visible item and its view sits exactly
        // at the top, so a partly scrolled first row does not trigger a refresh.
        return ((firstPos == 0 || firstPos == 1) && layoutManager
            .findViewByPosition(firstPos).getTop() == 0);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        if (ptrRecyclerListener != null) {
          ptrRecyclerListener.onRefresh(PtrRecyclerFragment.this);
        }
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastPos;
        if (layoutManager instanceof LinearLayoutManager) {
          lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
          lastPos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
          int[] pos =
              new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
          ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(pos);
          lastPos = pos[0];
        } else {
          throw new RuntimeException(
              "layoutManager must be instance of LinearLayoutManager,GridLayoutManager or StaggeredGridLayoutManager");
        }
        // This is the adapter set on the view, which may differ from mAdapter.
        int itemCount = recyclerView.getAdapter().getItemCount();
        // This fires on every downward scroll step near the end. With 40 items and last visible
        // position 36, 40 − 36 = 4 < 5 starts loading. The listener's state bits turn away repeats
        // while one load runs.
        if (itemCount - lastPos < preLoadPageCount && dy > 0) {
          if (ptrRecyclerListener != null) {
            ptrRecyclerListener.onLoadingMore(PtrRecyclerFragment.this);
          }
        }
      }
    });
    noContentBtn.setOnClickListener(this);
    networkErrorBtn.setOnClickListener(this);
  }

  public void setPullToRefreshEnable(boolean value) {
    ptrFrameLayout.setPullToRefresh(value);
  }

  public PtrFrameLayout getPtrFrameLayout() {
    return ptrFrameLayout;
  }

  public void setAdapter(RecyclerViewAdapter adapter) {
    this.mAdapter = adapter;
    // The recycler view is null before initView, and the adapter is attached there instead.
    if (recyclerView != null) {
      recyclerView.setAdapter(adapter);
    }
  }

  public RecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public PtrRecyclerListener getPtrRecyclerListener() {
    return ptrRecyclerListener;
  }

  public void setPtrRecyclerListener(PtrRecyclerListener ptrListener) {
    this.ptrRecyclerListener = ptrListener;
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ptr_recycler;
  }


  @Override
  public void onClick(View v) {
    // Both hint views are hidden before the refresh starts, so no stale message stays while
    // loading.
    switch (v.getId()) {
      case R.id.no_content:
        noContentBtn.setVisibility(View.GONE);
        networkErrorBtn.setVisibility(View.GONE);
        onNoContentClicked();
        break;
      case R.id.net_work_error:
        noContentBtn.setVisibility(View.GONE);
        networkErrorBtn.setVisibility(View.GONE);
        onNetworkErrorClicked();
        break;
    }
  }

  //显示没有内容的提示
  public void showNoContent() {
    noContentBtn.setVisibility(View.VISIBLE);
    networkErrorBtn.setVisibility(View.GONE);
  }

  //显示网络错误的提示
  public void showNetworkError() {
    noContentBtn.setVisibility(View.GONE);
    networkErrorBtn.setVisibility(View.VISIBLE);
  }

  //刷新成功
  public void showResult() {
    noContentBtn.setVisibility(View.GONE);
    networkErrorBtn.setVisibility(View.GONE);
  }

  /**
   * Receives both triggers from this fragment. onRefresh comes from the PtrFrameLayout and
   * onLoadingMore comes from scrolling near the end of the list.
   */
  public interface PtrRecyclerListener {
    //refresh
    public void onRefresh(PtrRecyclerFragment fragment);

    //load more data
    public void onLoadingMore(PtrRecyclerFragment fragment);
  }
}
