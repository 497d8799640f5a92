package com.jalvorix.ad.sdk;

import android.content.Context;

import com.jalvorix.ad.sdk.third.NullHandlerFactory;

/**
 * Video ad that uses a NullHandlerFactory for third-party handlers; results arrive through
 * JalvoRixVideoListener.
 */
public class JalvoRixVideo extends AdBase<JalvoRixVideoListener> {


    public JalvoRixVideo(Context activity, AdConfiguration configuration) {
        super(activity, configuration, new NullHandlerFactory());
    }
}
