/*
 * Splash ad built on JalvoRixAd with a MultiHandlerFactory. It stores a timeout, an optional skip
 * view and a skippable flag for the code that shows it. The three constructors set progressively
 * more of these, so skipView stays null and skippable stays false when they are not given. The
 * dispatch methods forward dismissal and countdown ticks to every registered
 * JalvoRixSplashListener.
 */
package com.jalvorix.ad.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.third.MultiHandlerFactory;

public class JalvoRixSplash extends JalvoRixAd<JalvoRixSplashListener> {

    private long timeout;
    private View skipView;
    private boolean skippable;


    public JalvoRixSplash(ViewGroup mContainer, AdConfiguration configuration, long timeout) {
        super(mContainer, configuration, new MultiHandlerFactory());
        this.timeout = timeout;
    }

    public JalvoRixSplash(ViewGroup mContainer, View skipView, AdConfiguration configuration, long timeout) {
        super(mContainer, configuration, new MultiHandlerFactory());
        this.timeout = timeout;
        this.skipView = skipView;
    }

    public JalvoRixSplash(ViewGroup mContainer, ViewGroup skipContainer, AdConfiguration configuration, long timeout, boolean skippable) {
        super(mContainer, configuration, new MultiHandlerFactory());
        this.timeout = timeout;
        this.skipView = skipContainer;
        this.skippable = skippable;
    }


    public long getTimeout() {
        return timeout;
    }

    public View getSkipView(){
        return skipView;
    }

    public boolean isSkippable() {
        return skippable;
    }

    /**
     * The type argument is not passed on; each listener only receives onDismissed().
     */
    public void dispatchDismissed(int type) {
        for (JalvoRixSplashListener listener : listeners) {
            listener.onDismissed();
        }
    }

    /**
     * Relays the remaining countdown in milliseconds unchanged to each listener.
     */
    public void dispatchADTick(int millisUntilFinished) {
        for (JalvoRixSplashListener listener : listeners) {
            listener.onADTick(millisUntilFinished);
        }
    }
}
