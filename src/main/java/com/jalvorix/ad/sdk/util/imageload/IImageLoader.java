package com.jalvorix.ad.sdk.util.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface IImageLoader {

    /** Answers on the main thread. */
    interface ImageLoadListener {
        void onLoadSuccess(String url, Bitmap bitmap);

        void onLoadFailed();
    }

    void loadImage(Context context, String url, ImageLoadListener listener);

    void displayImage(Context context, String url, ImageView imageView);
}
