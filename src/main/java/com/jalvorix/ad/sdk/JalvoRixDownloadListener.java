package com.jalvorix.ad.sdk;

/**
 * Progress of an advertised app's download, as set on a JalvoRixNative.
 */
public interface JalvoRixDownloadListener {
}
