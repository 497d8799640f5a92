/*
 * Paging cursor for loading lists page by page: it starts at page 1 with 20 items per page and
 * more data assumed, and reset() restores page and flag while keeping the page size and state
 * bits.
 */
package com.torteren.velvivio.web.vo;

public class Pager{
	public Pager(){
		currentPage = 1;
		pageCount = 20;
		hasMoreData = true;
		CURRENT_STATE = 0;
	}
	protected int CURRENT_STATE;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public void incCurrentPage(){
		currentPage++;
	}
	public void reset(){
		currentPage = 1;
		hasMoreData = true;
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
	int currentPage;
	int pageCount;
	boolean hasMoreData;

	// state is a bit set
	public boolean hasState(int state){
		// For example, with state bits 0b0101, hasState(0b0100) gives 4 and so true; any one
		// shared bit is enough.
		return (state & CURRENT_STATE) > 0;
	}

	public void setState(int state){
		CURRENT_STATE |= state;
	}
	public void toggleState(int state){
		CURRENT_STATE ^= state;
	}
	public void clearState(int state){
		CURRENT_STATE &= ~state;
	}

}
