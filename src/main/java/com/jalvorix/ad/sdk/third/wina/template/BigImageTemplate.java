/*
 * Renders a native ad as one image, plus the icon and cover views it hands to the base class. init
 * inflates the layout into this view, sizes the image from the template width and scale, and makes
 * image taps go to this view's click handling. bindView then asks the image loader for the ad's
 * image URL. It reports exposure when the first bitmap arrives and calls the base class's
 * loadImages after queuing that request.
 */
package com.jalvorix.ad.sdk.third.wina.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.third.wina.BaseAdView;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;

public class BigImageTemplate extends BaseAdView {

    private ImageView imageView;

    /**
     * Guards reportExposure so it runs for the first non-null bitmap only, even if the loader
     * calls back again for this view.
     */
    private boolean loaded = false;

    public BigImageTemplate(Context context, NativeAdData info, String index, AdConfiguration configuration, int requestWidth) {
        super(context, info, index, configuration,requestWidth);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.zc_template_big_img_landscape, this);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        iconView = (ImageView) view.findViewById(R.id.iv_ad_logo);
        coverView = (ImageView) view.findViewById(R.id.iv_ad_txt);

        // 设置图片宽高
        double scale = getTemplateScale();
        int maxWidth = getTemplateWidth();
        // Height is the width divided by the scale, truncated. For example, a width of 1000 with a
        // scale of 1.5 gives 666.
        int height = (int) ((maxWidth * 1.0D) / scale);
        imageView.getLayoutParams().width = maxWidth;
        imageView.getLayoutParams().height = height;

        // Only the image is wired for clicks, so taps outside it within this view are not routed
        // to this view's handler.
        imageView.setOnClickListener(this);
    }

    @Override
    public void bindView() {

        // Returns quietly with nothing bound if the data, the image view or the loader is missing.
        // No error reaches the listener in that case.
        if (adData == null || imageView == null || imageLoader == null) {
            return;
        }

        imageLoader.loadImage(context, getImgUrl(), new IImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // A null bitmap counts as neither success nor failure. The view stays empty and no
                // exposure is sent.
                if (null == bitmap) {
                    return;
                }

                imageView.setImageBitmap(bitmap);
                if (!loaded) {
                    loaded = true;
                    reportExposure();
                }
            }

            @Override
            public void onLoadFailed() {
                if (listener != null) {
                    listener.onError("图片加载失败");
                }
            }
        });

        loadImages();
    }
}
