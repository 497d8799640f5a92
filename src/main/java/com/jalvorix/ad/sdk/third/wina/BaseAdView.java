/*
 * Abstract FrameLayout that shows one NativeAdData. The base constructor stores its inputs and
 * calls init(), where a subclass builds its views and may set iconView and coverView. bindView()
 * fills those views, loadImages() fetches the icon and cover bitmaps into them, and subclasses
 * call reportExposure() when the ad is shown. A click opens the ad target, then notifies the
 * listener and fires the click tracking URLs. Template size and ratio come from adConfiguration
 * and templateRatio, with screen-based defaults.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.util.AdIntents;
import com.jalvorix.ad.sdk.util.CollectionUtil;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;
import com.jalvorix.ad.sdk.util.imageload.ImageLoader;

import java.util.List;

public abstract class BaseAdView extends FrameLayout implements View.OnClickListener {

    /**
     * May be null; getImgUrl, loadImages and onClick check for null before using it.
     */
    public NativeAdData adData;
    public Context context;
    public WinaCarouselListener listener;
    public String templateRatio;
    public AdConfiguration adConfiguration;
    private int position;
    /**
     * A subclass must set both the icon and the cover view, or loadImages does nothing.
     */
    protected ImageView iconView;
    protected ImageView coverView;
    protected ImageLoader imageLoader;

    public BaseAdView(Context context, NativeAdData adData, String templateRatio, AdConfiguration adConfiguration,
            int position) {
        super(context);
        this.context = context;
        this.adData = adData;
        this.templateRatio= templateRatio;
        this.adConfiguration = adConfiguration;
        this.position = position;
        imageLoader = ImageLoader.getInstance();
        // This runs inside the base constructor, before the subclass's field initializers and
        // constructor body, so an override cannot rely on subclass fields yet.
        init();
    }

    /**
     * Prefers the single image URL and falls back to the first entry of the URL list. Returns an
     * empty string when adData is null or neither is set. For example, an empty imageUrl with
     * imageUrls [a, b] gives a.
     */
    public String getImgUrl() {
        String imgUrl = "";
        if (adData != null) {
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                imgUrl = adData.getImageUrl();
            } else {
                List<String> list = adData.getImageUrls();
                if (!CollectionUtil.isEmpty(list)) {
                    imgUrl = list.get(0);
                }
            }
        }
        return imgUrl;
    }

    protected void init() {
    }

    /**
     * Loads are asynchronous, and each bitmap that arrives is scaled to a fixed 14dp height while
     * keeping its aspect ratio. At density 2 the height is 28px, so a 60x20 icon gets ratio 3 and
     * a width of 84px. Failed loads are ignored.
     */
    public void loadImages() {
        if (adData == null || iconView == null || coverView == null || imageLoader == null) {
            return;
        }

        final int targetHeight = DensityUtil2.dpToPx(context, 14.0F);
        if (!TextUtils.isEmpty(adData.getIconUrl())) {
            imageLoader.loadImage(context, adData.getIconUrl(), new IImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    int sourceHeight = bitmap.getHeight();
                    // A zero-height bitmap is skipped, since its width ratio cannot be computed.
                    if (sourceHeight > 0) {
                        float ratio = (float) bitmap.getWidth() / sourceHeight;
                        // Edits the existing layout params in place, so the view must already have
                        // them, which it does once it has been added to a parent.
                        iconView.getLayoutParams().height = targetHeight;
                        iconView.getLayoutParams().width = Math.round(targetHeight * ratio);
                        iconView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }

        if (!TextUtils.isEmpty(adData.getCoverUrl())) {
            imageLoader.loadImage(context, adData.getCoverUrl(), new IImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    int sourceHeight = bitmap.getHeight();
                    if (sourceHeight > 0) {
                        float ratio = (float) bitmap.getWidth() / sourceHeight;
                        coverView.getLayoutParams().height = targetHeight;
                        coverView.getLayoutParams().width = Math.round(targetHeight * ratio);
                        coverView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }
    }

    public abstract void bindView();

    @Override
    public void onClick(View v) {
        // Checked first: with no network, no adData or no click URL, nothing is opened and no
        // click is reported.
        if (!DeviceInfoUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (adData == null || TextUtils.isEmpty(adData.getClickUrl())) {
            return;
        }
        AdIntents.openAdTarget(context, adData.getClickUrl(), "", adData.getDeepLinkUrl(), adData.getFallbackUrl(), position);
        reportClick();
    }

    /**
     * Notifies the listener with the click URL, then fires every click tracking URL.
     */
    private void reportClick() {
        if (listener != null) {
            listener.onClick(adData.getClickUrl());
        }
        trackUrls(adData.getClickUrls());
    }

    /**
     * A null list is skipped; otherwise each URL is sent to AdTracker in list order.
     */
    private void trackUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdTracker.track(context, url);
        }
    }

    /**
     * Keeps no shown flag, so each call fires onShow and the impression URLs again.
     */
    protected void reportExposure() {
        if (listener != null) {
            listener.onShow();
        }
        trackUrls(adData.getImpressionUrls());
    }

    /**
     * Parses templateRatio as width:height and returns width over height, so 16:9 gives about
     * 1.78. An empty or null ratio gives 1.2.
     */
    protected double getTemplateScale() {
        double scale = 1.2;
        if (!TextUtils.isEmpty(templateRatio)) {
            String[] split = templateRatio.split(":");
            int widthRatio = Integer.parseInt(split[0]);
            int heightRatio = Integer.parseInt(split[1]);
            scale = widthRatio * 1.0 / heightRatio;
        }
        return scale;
    }

    protected int getTemplateWidth() {
        return adConfiguration != null ? adConfiguration.getTemplateWidth() : context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Without a configuration, the height is half the screen width, so a screen 1080px wide gives
     * 540.
     */
    protected int getTemplateHeight() {
        return adConfiguration != null ? adConfiguration.getTemplateHeight() : context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public void setListener(WinaCarouselListener listener) {
        this.listener = listener;
    }
}
