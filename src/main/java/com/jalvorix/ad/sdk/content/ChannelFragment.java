/*
 * Shows the channels in a grid and passes the tapped channel to the host activity. `onAttach`
 * requires the host to implement `ChannelNavigator`. `onCreateView` builds the grid and its
 * `ChannelAdapter`. A grid click looks up the channel at the clicked position and calls
 * `navigateTo` on the host.
 */
package com.jalvorix.ad.sdk.content;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalvorix.ad.sdk.BaseFragment;
import com.jalvorix.ad.sdk.R;

public class ChannelFragment extends BaseFragment {

    private GridView mVGrid;
    private ChannelAdapter mChannelAdapter;

    public interface ChannelNavigator {
        void navigateTo(Channel channel);
    }

    public static ChannelFragment newFragment() {
        return new ChannelFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host does not implement the callback interface. This lets
        // the click handler cast `getActivity()` to `ChannelNavigator` without checking it.
        if (!(activity instanceof ChannelNavigator)) {
            throw new IllegalArgumentException("ChannelFragment \u7684\u5bbf\u4e3b Activity \u5fc5\u987b\u5b9e\u73b0 ChannelNavigator \u63a5\u53e3");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zc_fragment_channel, null);
        mVGrid = (GridView) rootView.findViewById(R.id.grid);
        // The adapter fills itself from the fixed channel list, so the grid shows data as soon as
        // it is set.
        mChannelAdapter = new ChannelAdapter(getActivity());
        mVGrid.setAdapter(mChannelAdapter);
        // The grid position is used directly as the adapter index, which works because the grid
        // has no header rows.
        mVGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ChannelNavigator) getActivity()).navigateTo(mChannelAdapter.getData(position));
            }
        });
        return rootView;
    }

    /**
     * Only calls the superclass; no channel loading happens here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
