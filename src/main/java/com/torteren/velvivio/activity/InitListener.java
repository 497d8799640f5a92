/*
 * Setup hooks a screen supplies: its layout id, plus separate view, event and data setup, each
 * given the saved state.
 */
package com.torteren.velvivio.activity;

import android.os.Bundle;

public interface InitListener {
    void initView(Bundle savedInstanceState);

    void initEvents(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    int getLayoutId();
}
