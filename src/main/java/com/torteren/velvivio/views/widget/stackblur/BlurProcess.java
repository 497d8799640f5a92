/*
 * Contract for producing a blurred bitmap from an original at a given radius.
 */
package com.torteren.velvivio.views.widget.stackblur;

import android.graphics.Bitmap;

/**
 * Blur process
 * 
 *
 */
interface BlurProcess {
    public Bitmap blur(Bitmap original, float radius);
}
