/*
 * Shows a native ad as an image plus a title inside one RelativeLayout that is sized and made
 * clickable as a whole. init inflates the layout into this view, collects the image, title, icon
 * and cover views, and sets the layout to the template width and a height derived from the scale.
 * bindView fills in the title, then requests the image through the loader. Exposure is reported on
 * the first bitmap that arrives, and the base class's loadImages runs after the request is queued.
 */
package com.jalvorix.ad.sdk.third.wina.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.third.wina.BaseAdView;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;

public class BottomTextTemplate extends BaseAdView {

    private RelativeLayout layout;

    private ImageView imageView;

    private TextView titleView;

    /**
     * Ensures exposure is reported for the first non-null bitmap only, however many times the
     * success callback fires.
     */
    private boolean loaded = false;

    public BottomTextTemplate(Context context, NativeAdData info, String index, AdConfiguration configuration, int requestWidth) {
        super(context, info, index, configuration,requestWidth);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.zc_template_bottom_txt_xuanfu, this);
        layout = (RelativeLayout) view.findViewById(R.id.rl_main_layout);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        iconView = (ImageView) view.findViewById(R.id.iv_ad_logo);
        coverView = (ImageView) view.findViewById(R.id.iv_ad_txt);

        // 设置布局宽高
        double scale = getTemplateScale();
        int maxWidth = getTemplateWidth();
        // The height follows from the width over the scale, truncated. For example, a width of 720
        // and a scale of 2.0 give 360.
        int height = (int) ((maxWidth * 1.0D) / scale);
        layout.getLayoutParams().width = maxWidth;
        layout.getLayoutParams().height = height;

        // The whole layout is the tap target, so taps on the title and on the image both reach
        // this view's click handling.
        layout.setOnClickListener(this);
    }

    @Override
    public void bindView() {

        // titleView is not part of this check. The guard only covers the data, the image view and
        // the loader, and returns without any error callback.
        if (adData == null || imageView == null || imageLoader == null) {
            return;
        }

        // The title is set before the image request, so the text shows even if the image later
        // fails to load.
        titleView.setText(adData.getTitle());

        imageLoader.loadImage(context, getImgUrl(), new IImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // A null bitmap leaves the image empty and reports nothing.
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
                // Failure only reaches the listener if one is set. Exposure stays unreported, so a
                // later successful load could still report it.
                if (listener != null) {
                    listener.onError("图片加载失败");
                }
            }
        });

        // Runs after the main image request has been handed to the loader.
        loadImages();
    }
}
