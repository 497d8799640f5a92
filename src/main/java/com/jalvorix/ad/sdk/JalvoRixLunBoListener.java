package com.jalvorix.ad.sdk;

/**
 * Declares nothing beyond JalvoRixAdListener and only types JalvoRixLunBo's listeners.
 */
public interface JalvoRixLunBoListener extends JalvoRixAdListener {
}
