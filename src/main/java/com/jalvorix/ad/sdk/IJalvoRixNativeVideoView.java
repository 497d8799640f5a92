package com.jalvorix.ad.sdk;

/**
 * The player view of a native video ad, as JalvoRixNativeVideo hands it out.
 */
public interface IJalvoRixNativeVideoView {
}
