/*
 * Holds the context and configuration given at construction plus an optional listener. `load()`
 * passes the configuration's code id, content type, page size, channel ids and list scene to
 * `AdTracker.requestContent`. On success, the response is turned into content items and sent to
 * the listener; on failure, the error is forwarded. The listener must be set before the response
 * arrives to receive it.
 */
package com.jalvorix.ad.sdk.content;

import android.content.Context;

import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.content.WAdItem;
import com.jalvorix.ad.sdk.api.bean.wina.content.WContentItem;
import com.jalvorix.ad.sdk.api.bean.wina.content.WContentResponse;
import com.jalvorix.ad.sdk.log.AdLogger;
import com.jalvorix.ad.sdk.log.content.ExposureContentItem;
import com.jalvorix.ad.sdk.third.wina.content.GenericContentItem;
import com.jalvorix.ad.sdk.third.wina.content.ImageContentItem;
import com.jalvorix.ad.sdk.third.wina.content.NewsContentItem;
import com.jalvorix.ad.sdk.third.wina.content.VideoContentItem;
import com.jalvorix.ad.sdk.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests one page of content for the configured code and channels, then turns the response into
 * JalvoRixContentItem objects for the listener.
 */
public class JalvoRixContent {

    private Context context;
    private ContentConfiguration configuration;
    /**
     * May stay null; both callbacks check it and then drop the result.
     */
    private JalvoRixContentListener listener;
    
    public JalvoRixContent(Context context, ContentConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }
    
    public Context getContext() {
        return context;
    }

    public ContentConfiguration getConfiguration() {
        return configuration;
    }

    public void setListener(JalvoRixContentListener listener) {
        this.listener = listener;
    }

    /**
     * Each call sends a new request; earlier results are not cached or merged.
     */
    public void load() {
        AdTracker.requestContent(getContext(), configuration.getCodeId(),
                configuration.getContentType(),
                configuration.getPageSize(),
                Arrays.asList(configuration.getChannelIds()),
                configuration.getListScene(),
                new APICallback<WContentResponse>() {
                    @Override
                    public void onSuccess(WContentResponse response) {
                        // Content entries come first, then ad entries. One content entry can add
                        // up to three items if it has image, news and video parts.
                        List<JalvoRixContentItem> itemList = new ArrayList<JalvoRixContentItem>();
                        // With null data or empty lists, the listener still gets `onLoad` with an
                        // empty list rather than an error.
                        if (response.getData() != null) {
                            if (!CollectionUtil.isEmpty(response.getData().getContentItems())) {
                                for (WContentItem item : response.getData().getContentItems()) {
                                    if (item.getImageContent() != null) {
                                        itemList.add(new ImageContentItem(getContext(), item.getImageContent()));
                                    }
                                    if (item.getNewsContent() != null) {
                                        itemList.add(new NewsContentItem(getContext(), item.getNewsContent()));
                                    }
                                    if (item.getVideoContent() != null) {
                                        itemList.add(new VideoContentItem(getContext(), item.getVideoContent()));
                                    }
                                }
                            }
                            if (!CollectionUtil.isEmpty(response.getData().getAdItems())) {
                                for (WAdItem item : response.getData().getAdItems()) {
                                    itemList.add(new GenericContentItem(getContext(), item));
                                }
                            }
                        }
                        if (listener != null) {
                            // Every item is wrapped with an `AdLogger` built from the context, the
                            // code id and the constant 2 before it reaches the listener.
                            listener.onLoad(ExposureContentItem.wrapAll(
                                    new AdLogger(getContext(), getConfiguration().getCodeId(), 2),
                                    itemList));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // The error code and message are passed on unchanged.
                        if (listener != null) {
                            listener.onError(errorCode, message);
                        }
                    }
                });
    }

}
