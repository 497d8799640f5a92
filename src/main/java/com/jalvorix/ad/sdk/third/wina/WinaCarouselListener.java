/*
 * Callbacks that the host of a carousel receives, where onError does nothing unless it is
 * overridden.
 */
package com.jalvorix.ad.sdk.third.wina;

public interface WinaCarouselListener {
    public void onShow();
    public void onClick(String url);
    public void onClose();
    default void onError(String message) {}
}
