/*
 * Page events that the pager adapter passes back to the carousel view, which relays them.
 */
package com.jalvorix.ad.sdk.third.wina;

public interface WinaPagerListener {
    public void onShow();
    public void onClick(String url);
    public void onClose();
}
