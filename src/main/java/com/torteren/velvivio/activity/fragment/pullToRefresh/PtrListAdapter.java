/*
 * Recycler adapter base that holds its rows in one list, refilled on refresh and extended on load
 * more, with row views left to subclasses.
 */
package com.torteren.velvivio.activity.fragment.pullToRefresh;

import android.content.Context;

import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PtrListAdapter<T> extends RecyclerViewAdapter {
  List<T> objList = new ArrayList<T>();

  public PtrListAdapter(Context context) {
    super(context);
  }

  public List<T> getObjList() {
    return objList;
  }

  /**
   * Clears and refills the same list object, so a list returned earlier by getObjList sees the new
   * rows.
   */
  public void setObjList(List<T> objList) {
    if(this.objList.size() > 0){
      this.objList.clear();
    }
    this.objList.addAll(objList);
  }

  public void addObjList(List<T> list) {
    objList.addAll(list);
  }

  @Override
  public int getCount() {
    return objList == null ? 0 : objList.size();
  }

  public T getObjItem(int position) {
    return objList.get(position);
  }
}
