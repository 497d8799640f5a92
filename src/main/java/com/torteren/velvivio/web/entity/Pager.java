/*
 * Tracks paging for list loading: the current page, the page size and whether more data exists. It
 * also keeps an int of bit flags for caller-defined states.
 */
package com.torteren.velvivio.web.entity;

public class Pager {
	int currentPage = 1;
	int pageCount = 20;
	boolean hasMoreData = true;
	/**
	 * Bit set. Each state passed to the methods below should be a single bit or a mask of bits.
	 */
	protected int CURRENT_STATE = 0;
	
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public void incCurrentPage(){
		currentPage++;
	}
	/**
	 * Only page and more-data are reset, and any bits in CURRENT_STATE stay set.
	 */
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
	
	public boolean hasState(int state) {
		// True if any bit of the mask is set. For example, with state 0b0110 and a mask of 0b0010,
		// the result is true.
		return (CURRENT_STATE & state) > 0;
	}

	public void setState(int state) {
		this.CURRENT_STATE |= state;
	}
	public void toggleState(int state){
		// XOR flips the given bits. For example, 0b0110 ^ 0b0010 gives 0b0100.
		this.CURRENT_STATE ^= state;
	}
	public void clearState(int state) {
		this.CURRENT_STATE &= (~state);
	}
	
}
