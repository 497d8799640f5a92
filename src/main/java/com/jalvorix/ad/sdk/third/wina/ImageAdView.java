/*
 * Shows a creative that fills the slot, with a close button at the top-right that reports
 * onAdClose through the base click handler. The button stays hidden until setCloseBtnVisibility
 * shows it.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.ViewUtils;

/**
 * Image ad view with a close button
 */
public class ImageAdView extends BaseAdView2<WinaAdListener> {
    private static final String TAG = "j";

    public ImageAdView(Context context, int slotId, String adSlotKey) {
        super(context, slotId, adSlotKey);
        //Close button
        closeButton = new ImageView(context);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setImageResource(R.drawable.zc_ad_close);
        // An 18 dp square with 2 dp padding on each side, anchored top-right. A second view that
        // ViewUtils.word builds from the button is added at the same corner.
        LayoutParams params = new LayoutParams(DensityUtil2.dipToPx(context, 18), DensityUtil2.dipToPx(context, 18));
        params.gravity = Gravity.RIGHT;

        closeButton.setPadding(DensityUtil2.dipToPx(context, 2), DensityUtil2.dipToPx(context, 2),
                DensityUtil2.dipToPx(context, 2), DensityUtil2.dipToPx(context, 2));

        addView(closeButton, params);
        addView(ViewUtils.word(closeButton, "关闭"), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected ImageView.ScaleType getImageScaleType() {
        return ImageView.ScaleType.FIT_XY;
    }

    @Override
    protected LayoutParams getImgLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    @Override
    protected int getLogoSize(Context context) {
        // Logos are 12 dp high here instead of the base 14 dp.
        return DensityUtil2.dipToPx(context, 12);
    }

    /**
     * Set the close button visibility
     */
    public void setCloseBtnVisibility(int visibility) {
        if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
    }

    @Override
    public int getAdType() {
        // Type 1 makes applyAdData use the image creative.
        return 1;
    }
}
