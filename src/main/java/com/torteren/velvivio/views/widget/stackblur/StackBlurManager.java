package com.torteren.velvivio.views.widget.stackblur;

import android.graphics.Bitmap;

/**
 * Holds one picture and hands out blurred copies of it.
 */
public class StackBlurManager {

    private final Bitmap image;

    public StackBlurManager(Bitmap image) {
        this.image = image;
    }

    public Bitmap processNatively(int radius) {
        return new NativeBlurProcess().blur(image, radius);
    }
}
