/*
 * Base class that passes each listener callback on to a delegate, so subclasses can override
 * single callbacks and call super to keep the forwarding. A null delegate is allowed, and every
 * callback is then a no-op.
 */
package com.jalvorix.ad.sdk.log.advanced;

import com.jalvorix.ad.sdk.ZCNativeInteractionAdvancedListener;

public class InteractionListenerWrapper implements ZCNativeInteractionAdvancedListener {
    /**
     * Package-visible so subclasses can reach it; may be null, and each method checks it before
     * forwarding.
     */
    final ZCNativeInteractionAdvancedListener listener;

    public InteractionListenerWrapper(ZCNativeInteractionAdvancedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(JalvoRixNativeAdvanced ad) {
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdShow(JalvoRixNativeAdvanced ad) {
        if (listener != null) {
            listener.onAdShow(ad);
        }
    }

    @Override
    public void onADError(int code, String msg) {
        if (listener != null) {
            listener.onADError(code, msg);
        }
    }
}
