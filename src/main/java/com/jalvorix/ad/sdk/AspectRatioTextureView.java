/*
 * A TextureView that sizes itself to the video's aspect ratio inside whatever its parent allows.
 * setVideoSize and setRotation request a new layout only when their value changes. onMeasure fits
 * the stored video size into the measure specs, and swaps the width and height specs for
 * quarter-turn rotations.
 */
package com.jalvorix.ad.sdk;

import android.content.Context;
import android.view.TextureView;

public class AspectRatioTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public AspectRatioTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        float rotation = getRotation();
        // At 90 or 270 degrees the view is drawn turned, so it is measured against the parent's
        // height as its width and vice versa.
        if (rotation == 90.0F || rotation == 270.0F) {
            widthSpec = heightMeasureSpec;
            heightSpec = widthMeasureSpec;
        }
        // These defaults stand while the video size is unknown: the spec size, or for an
        // unspecified spec the video dimension, which is 0 before setVideoSize.
        int width = getDefaultSize(videoWidth, widthSpec);
        int height = getDefaultSize(videoHeight, heightSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            //通过view的宽和高的mode和size来确定大小
            int widthSpecMode = MeasureSpec.getMode(widthSpec);
            int widthSpecSize = MeasureSpec.getSize(widthSpec);
            int heightSpecMode = MeasureSpec.getMode(heightSpec);
            int heightSpecSize = MeasureSpec.getSize(heightSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = heightSpecSize;
                // Both sides fixed: shrink the side that is too long for the ratio. For 1080x1920
                // with a 1920x1080 video, 1920*1920 > 1080*1080, so height becomes 1080*1080/1920
                // = 607 by integer division.
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                // Width fixed: height follows the ratio, then both shrink if an AT_MOST height is
                // exceeded; 1080 wide with a 1280x720 video gives 607, and a 500 cap gives 500 by
                // 888.
                height = widthSpecSize * videoHeight / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            } else {
                // Neither side fixed: start from the video's own size and scale down for each
                // AT_MOST bound, height first and then width.
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
