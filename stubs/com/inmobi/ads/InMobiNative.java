// Stand-in for the InMobi ad SDK: a native ad that never fills; load answers onAdLoadFailed.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {

    /** Download state of an advertised app: 0 downloading, 1 done, 2 failed. */
    public static class Downloader {
        public int getDownloadStatus() {
            return 2;
        }

        public int getDownloadProgress() {
            return 0;
        }
    }

    private NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void setDownloaderEnabled(boolean enabled) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus("No fill"));
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        return null;
    }

    public Downloader getDownloader() {
        return new Downloader();
    }

    public void destroy() {
        listener = null;
    }
}
