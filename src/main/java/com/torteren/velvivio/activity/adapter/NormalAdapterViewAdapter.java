/*
 * Shows a list of strings, one text row each. The header block appears only on the first row, and
 * the view with id "view" is hidden on the last row.
 */
package com.torteren.velvivio.activity.adapter;

import android.content.Context;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.adapter.complete.AdapterViewAdapter;
import com.torteren.velvivio.activity.adapter.complete.ViewHolderHelper;

public class NormalAdapterViewAdapter extends AdapterViewAdapter<String> {

    public NormalAdapterViewAdapter(Context context) {
        super(context, R.layout.item_textview_single);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.text, model);

        View textView = helper.getView(R.id.view);
        View headerLLY = helper.getView(R.id.header_lly);
        helper.getView(R.id.text);

        // Rows are recycled, so visibility is set in both branches to clear state left over from
        // an earlier position.
        if (position == 0) {
            headerLLY.setVisibility(View.VISIBLE);
        } else {
            headerLLY.setVisibility(View.GONE);
        }
        // mDatas is the superclass's data list; with one item, row 0 shows the header and also
        // hides the view.
        if (position == mDatas.size() - 1) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
