/*
 * Tracks paging for one list: the next page number, the page size, whether more pages exist, and a
 * bit set of running operations. The refresh bit is 1 and the load-more bit is 16.
 */
package com.torteren.velvivio.activity.fragment.pullToRefresh;

/**
 * 分页控制
 *
 */
public class PtrPager {

  public static int STATE_REFRESHING = 1; //刷新状态
  public static int STATE_LOADING_MORE = 16; //加载更多状态
  /**
   * Bit set of running operations. Setting refreshing gives 1 and then setting load more gives 17.
   * Clearing refreshing leaves 16.
   */
  protected int CURRENT_STATE = 0; //当前状态
  int currentPage = 1; //当前页码
  /**
   * Page size. A reply with fewer rows than this is taken as the last page.
   */
  int pageCount = 20; //每页记录条数
  boolean hasMoreData = true; //是否有更多的数据

  public int getCurrentPage() {
    return currentPage;
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public void incCurrentPage() {
    this.currentPage++;
  }

  public void reset() {
    this.currentPage = 1;
    this.hasMoreData = true;
  }

  public int getPageCount() {
    return pageCount;
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  public boolean hasMoreData() {
    return hasMoreData;
  }

  public void setHasMoreData(boolean hasMoreData) {
    this.hasMoreData = hasMoreData;
  }

  public boolean hasState(int x) {
    // True if any bit of x is set. A mask of 17 reports true while either operation runs.
    return (x & CURRENT_STATE) > 0;
  }

  public void setState(int x) {
    CURRENT_STATE = CURRENT_STATE | x;
  }

  public void toggleState(int x) {
    // Flips the bits of x. Applying it twice restores the earlier state.
    CURRENT_STATE = CURRENT_STATE ^ x;
  }

  public void clearState(int x) {
    CURRENT_STATE = CURRENT_STATE & ~x;
  }

  public boolean hasRefreshingState() {
    return hasState(STATE_REFRESHING);
  }

  public void setRefreshingState() {
    setState(STATE_REFRESHING);
  }

  public void clearRefreshingState() {
    clearState(STATE_REFRESHING);
  }

  public boolean hasLoadmoreState() {
    return hasState(STATE_LOADING_MORE);
  }

  public void setLoadmoreState() {
    setState(STATE_LOADING_MORE);
  }

  public void clearLoadmoreState() {
    clearState(STATE_LOADING_MORE);
  }
}
