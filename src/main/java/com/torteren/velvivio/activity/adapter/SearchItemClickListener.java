/*
 * Callbacks for choosing a series, city or type in a search, and for cancelling it.
 */
package com.torteren.velvivio.activity.adapter;

public interface SearchItemClickListener {
    void onSeriesItemClick(int cateId, String sereisName, int csId, String csName);
    void onCityItemClick(int provinceId, String provinceName);
    void onTypeItemClick(int type, String name);
    void onCancel();
}
