/*
 * Native video ad object built on AdBase with a CachedWinaSplashHandlerFactory, created from
 * either a Context or a container ViewGroup. It does not play video itself; the code that runs the
 * ad calls its dispatch methods, and each one loops over the inherited listeners collection and
 * calls the matching JalvoRixNativeMediaListener callback on every registered listener.
 */
package com.jalvorix.ad.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.third.CachedWinaSplashHandlerFactory;

public class JalvoRixNativeMedia extends AdBase<JalvoRixNativeMediaListener> {


    public JalvoRixNativeMedia(Context activity, AdConfiguration configuration) {
        super(activity, configuration, new CachedWinaSplashHandlerFactory());
    }

    public JalvoRixNativeMedia(ViewGroup viewGroup, AdConfiguration configuration) {
        super(viewGroup, configuration, new CachedWinaSplashHandlerFactory());
    }

    /**
     * Every listener receives the same controller object, so any of them can start, pause, resume
     * or stop the shared player.
     */
    public void dispatchADLoad(JalvoRixNativeMediaController controller) {
        for (JalvoRixNativeMediaListener listener : listeners) {
            listener.onADLoad(controller);
        }
    }

    public void dispatchVideoStart() {
        for (JalvoRixNativeMediaListener listener : listeners) {
            listener.onVideoStart();
        }
    }

    public void dispatchVideoEnd() {
        for (JalvoRixNativeMediaListener listener : listeners) {
            listener.onVideoEnd();
        }
    }

    public void dispatchDownloadClick() {
        for (JalvoRixNativeMediaListener listener : listeners) {
            listener.onDownloadClick();
        }
    }

    /**
     * JalvoRixNativeMediaActivity calls this with type 0 when the configuration is not an
     * AdVideoConfiguration.
     */
    public void dispatchFailed(int type, String msg) {
        for (JalvoRixNativeMediaListener listener : listeners) {
            listener.onFailed(type, msg);
        }
    }


}
