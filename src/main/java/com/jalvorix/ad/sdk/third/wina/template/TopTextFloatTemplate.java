/*
 * Builds a native ad view where a title sits with an image in a relative layout, sized to the
 * template width and to the height derived from the scale. Unlike the padded layouts, init only
 * sets the container size and click handling. bindView sets the title, requests the single image,
 * and reports exposure on the first decoded bitmap.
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

/**
 * 顶部文字和浮层图片
 */
public class TopTextFloatTemplate extends BaseAdView {
    private ImageView image;
    private TextView titleText;
    private RelativeLayout mainLayout;

    /**
     * Once true, it blocks any further exposure reports from this instance.
     */
    private boolean imageLoaded = false;

    public TopTextFloatTemplate(Context mContext, NativeAdData adData, String viewId, AdConfiguration adConfiguration, int adSlotId) {
        super(mContext, adData, viewId, adConfiguration, adSlotId);
    }

    @Override
    protected void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.zc_template_top_txt_xuanfu, this);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main_layout);
        image = (ImageView) rootView.findViewById(R.id.iv_img);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        // Inherited fields, assigned from this layout.
        iconView = (ImageView) rootView.findViewById(R.id.iv_ad_logo);
        coverView = (ImageView) rootView.findViewById(R.id.iv_ad_txt);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        // The fraction is dropped: width 1001 at scale 2.0 gives 500.5, which is stored as 500.
        int templateHeight = (int) (templateWidth / templateScale);

        //调整布局
        mainLayout.getLayoutParams().width = templateWidth;
        mainLayout.getLayoutParams().height = templateHeight;
        // Taps on the container go to this view's own click handling.
        mainLayout.setOnClickListener(this);

    }

    @Override
    public void bindView() {
        // Only the title is bound here, because this layout has no description field.
        if (adData == null || image == null || imageLoader == null) return;
        titleText.setText(adData.getTitle());
        imageLoader.loadImage(context, getImgUrl(), new IImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // A null bitmap is ignored and does not count toward exposure.
                if (bitmap == null) return;
                image.setImageBitmap(bitmap);
                if (!imageLoaded) {
                    imageLoaded = true;
                    reportExposure();
                }
            }

            @Override
            public void onLoadFailed() {
                // The error is only passed on when a listener has been set.
                if (listener != null) {
                    listener.onError("图片加载失败");
                }
            }
        });
        // Called last, after the main image request has been issued.
        loadImages();
    }
}
