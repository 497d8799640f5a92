/*
 * A FrameLayout that calls a registered listener when the view is detached from its window, so the
 * owner can react once the splash view is removed.
 */
package com.jalvorix.ad.sdk.third.inmobi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

public class InmobiSplashView extends FrameLayout {
    public InmobiSplashView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adListener != null) {
            adListener.onDetached();
        }
    }

    private InmobiADlistener adListener;

    public interface InmobiADlistener{
        void onDetached();
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops the callback.
     */
    public void setOnInmobiADlistener(InmobiADlistener listener){
        this.adListener = listener;
    }
}
