/*
 * Loads one page of content for a channel and shows it in a list. `newFragment` stores the code id
 * and channel in the arguments. `onCreateView` builds the list and an empty `ContentAdapter`.
 * `onActivityCreated`, which runs after the view exists, builds a configuration, starts the load,
 * and puts the results into the adapter or shows errors as a toast.
 */
package com.jalvorix.ad.sdk.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvorix.ad.sdk.BaseFragment;
import com.jalvorix.ad.sdk.R;

import java.util.List;
import java.util.Random;

public class ContentFragment extends BaseFragment {

    private static final String ARGUMENT_CODE_ID = "codeId";
    private static final String ARGUMENT_CHANNEL = "channel";

    private ListView mVList;
    private ContentAdapter mAdapter;

    /**
     * The fragment reads both arguments back later, so it must be created through this method. The
     * channel is stored as a `Serializable`.
     */
    public static ContentFragment newFragment(String codeId, Channel channel) {
        ContentFragment fragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_CODE_ID, codeId);
        bundle.putSerializable(ARGUMENT_CHANNEL, channel);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zc_fragment_content, null);
        mVList = (ListView) rootView.findViewById(R.id.list);
        mAdapter = new ContentAdapter(getActivity());
        mVList.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Content type and list scene are each picked at random from the configuration's arrays.
        // Page size is 10 plus `nextInt(11)`, giving 10 to 20 inclusive.
        ContentConfiguration.Builder configBuilder = new ContentConfiguration.Builder()
                .setCodeId(getCodeId())
                .setChannelIds(getChannelId())
                .setContentType(ContentConfiguration.CONTENT_TYPE[new Random().nextInt(ContentConfiguration.CONTENT_TYPE.length)])
                .setListScene(ContentConfiguration.LIST_SCENE[new Random().nextInt(ContentConfiguration.LIST_SCENE.length)])
                .setPageSize(10 + new Random().nextInt(11));
        JalvoRixContent jalvoRixContent = new JalvoRixContent(getActivity(), configBuilder.build());
        jalvoRixContent.setListener(new JalvoRixContentListener() {
            @Override
            public void onError(int code, String message) {
                // The toast text is the message followed by the numeric code.
                showToast(message + ", " + code);
            }

            @Override
            public void onLoad(List<JalvoRixContentItem> list) {
                // Each successful load replaces the adapter's whole data set rather than adding to
                // it.
                mAdapter.setDatas(list);
            }
        });
        // Safe to start here because `mAdapter`, used by the listener, was created in
        // `onCreateView`, which has already run.
        jalvoRixContent.load();
    }

    private String getCodeId() {
        return getArguments().getString(ARGUMENT_CODE_ID);
    }

    private String getChannelId() {
        // Returns only the channel's id, passed as the single channel id of the request.
        return ((Channel) getArguments().getSerializable(ARGUMENT_CHANNEL)).id;
    }
}
