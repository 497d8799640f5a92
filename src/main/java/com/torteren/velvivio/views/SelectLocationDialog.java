/*
 * A cancelable dialog listing locations from an adapter the caller supplies; tapping a row reports
 * its position to the supplied listener and closes the dialog. The constructor stores the adapter
 * and listener, but onCreate attaches them only after setContentView has created the list view.
 */
package com.torteren.velvivio.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.adapter.SelectLocationListAdapter;

public class SelectLocationDialog extends Dialog {
    private SelectLocationListAdapter mSelectLocationListAdapter;

    private ListView mLocationView;

    private SelectLocationListenr mSelectLocationListenr;

    public interface SelectLocationListenr {
        void selectItem(int position);
    }

    public SelectLocationDialog(Context context, int theme,
            SelectLocationListAdapter selectLocationListAdapter,
            SelectLocationListenr selectLocationListenr) {
        super(context, theme);
        this.mSelectLocationListAdapter = selectLocationListAdapter;
        this.mSelectLocationListenr = selectLocationListenr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_select_location);
        setCancelable(true);
        // Tapping outside or pressing back dismisses the dialog without calling selectItem.
        setCanceledOnTouchOutside(true);
        mLocationView = (ListView)findViewById(R.id.listview_select_location_list);
        mLocationView.setAdapter(mSelectLocationListAdapter);
        mLocationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss; a null listener passed to the constructor
                // would throw NullPointerException here.
                mSelectLocationListenr.selectItem(position);
                dismiss();
            }
        });
    }
}
