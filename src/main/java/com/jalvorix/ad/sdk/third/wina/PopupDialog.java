/*
 * Dialog that shows an ad popup only after its content has loaded. Calling show() does not open
 * the window; it starts PopupView.loadAd(), and the view's load callbacks call showDialog(), which
 * reaches Dialog.show(). All setup runs in one try block, so a failure there is printed and leaves
 * popupView unset.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.ViewUtils;

public class PopupDialog extends Dialog {

    private PopupView popupView;

    /**
     * Builds an untitled, wrap-content window with a transparent background that a touch outside
     * does not cancel.
     */
    public PopupDialog(Context context, int templateType, String templateRatio) {
        super(context);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCanceledOnTouchOutside(false);
            popupView = new PopupView(context, templateType, templateRatio);
            setContentView(popupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        popupView.loadAd();
    }

    private void showDialog() {
        super.show();
    }

    public void setAdListener(WinaAdListener adListener) {
        popupView.setAdListener(adListener);
    }

    private class PopupView extends BaseAdView2<WinaAdListener> {

        public PopupView(Context context, int templateType, String templateRatio) {
            super(context, templateType, templateRatio);
            // closeButton comes from BaseAdView2. Here it is a 28dp square with 3dp padding,
            // placed at the right, and its clicks go to this view's onClick.
            closeButton = new ImageView(context);
            closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
            closeButton.setImageResource(R.drawable.zc_ad_close);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(DensityUtil2.dpToPx(context, 28.0F), DensityUtil2.dpToPx(context, 28.0F));
            layoutParams.gravity = Gravity.RIGHT;
            int padding = DensityUtil2.dpToPx(context, 3.0F);
            closeButton.setPadding(padding, padding, padding, padding);
            addView(closeButton, layoutParams);
            addView(ViewUtils.word(closeButton, "关闭"), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
            closeButton.setOnClickListener(this);
        }

        /**
         * Either load callback may open the dialog first. The isShowing check keeps the other one
         * from showing it again, and any exception from showing is printed and dropped.
         */
        @Override
        protected void onH5Loaded() {
            if (!PopupDialog.this.isShowing()) {
                try {
                    PopupDialog.this.showDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * The dialog is shown before super.notifyAdLoaded(), so listeners hear about the load
         * after the window has been opened.
         */
        @Override
        protected void notifyAdLoaded() {
            if (!PopupDialog.this.isShowing()) {
                try {
                    PopupDialog.this.showDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.notifyAdLoaded();
        }

        @Override
        public int getAdType() {
            return 3;
        }
    }
}
