/*
 * Shows the fixed channel list as rows that display each channel's name. The constructor loads the
 * data, and each row holder fills in the name when it is bound.
 */
package com.jalvorix.ad.sdk.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.ad.sdk.MBaseAdapter;
import com.jalvorix.ad.sdk.R;

public class ChannelAdapter extends MBaseAdapter<Channel, ChannelAdapter.ViewHolder> {

    public ChannelAdapter(Context context) {
        super(context);
        // The adapter always starts from the shared `Channel.CHANNELS` list, so callers never have
        // to supply data.
        setDatas(Channel.CHANNELS);
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        // The layout is inflated without a parent, so layout params from the row's root element
        // are not applied.
        return new ViewHolder(mInflater.inflate(R.layout.zc_item_list_channel, null));
    }

    static class ViewHolder extends MBaseAdapter.BaseViewHolder<Channel> {

        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) findView(R.id.name);
        }

        @Override
        public void bind(Channel item) {
            super.bind(item);
            // Shows only the name; no other `Channel` field appears in the row.
            nameView.setText(item.name);
        }
    }

}
