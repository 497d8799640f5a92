/*
 * Builds a native ad view with a title and description above one image, sized from the template
 * width and scale. init inflates the layout, assigns the inherited logo views, and derives the
 * template height. From that height it sets the container size, the top padding and the image
 * height. bindView fills the text, then loads the single image URL and reports exposure the first
 * time a bitmap arrives.
 */
package com.jalvorix.ad.sdk.third.wina.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.third.wina.BaseAdView;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;

/**
 * 上方文字，下方图片2
 */
public class TopTextBottomImageTemplate2 extends BaseAdView {
    private ImageView image;
    private TextView titleText;
    private TextView descText;
    private LinearLayout mainLayout;

    /**
     * Guards the exposure report so that it fires once, no matter how many successful loads
     * follow.
     */
    private boolean imageLoaded = false;

    public TopTextBottomImageTemplate2(Context mContext, NativeAdData adData, String viewId, AdConfiguration adConfiguration, int adSlotId) {
        super(mContext, adData, viewId, adConfiguration, adSlotId);
    }

    @Override
    protected void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.zc_template_top_txt_bottom_img, this);
        image = (ImageView) rootView.findViewById(R.id.iv_img);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_layout);
        // Inherited fields, taken from this layout.
        iconView = (ImageView) rootView.findViewById(R.id.iv_ad_logo);
        coverView = (ImageView) rootView.findViewById(R.id.iv_ad_txt);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        // Truncated to an int: width 1020 at scale 2.0 gives 510.
        int templateHeight = (int) (templateWidth / templateScale);

        //调整布局
        mainLayout.setPadding(DensityUtil2.dp2px(context, 14), (int) (templateHeight * 0.08), DensityUtil2.dp2px(context, 14), 0);
        mainLayout.getLayoutParams().width = templateWidth;
        mainLayout.getLayoutParams().height = templateHeight;
        // For a height of 510, the top padding is 40 px and the image is 317 px high, with 14 dp
        // on each side.
        image.getLayoutParams().height = (int) (templateHeight * 0.6233333333333333);

        // The whole container routes taps to this view's click handling.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // Returns without binding anything if the data, the image view or the loader is missing.
        if (adData == null || image == null || imageLoader == null) return;
        loadImages();
        titleText.setText(adData.getTitle());
        descText.setText(adData.getDesc());
        imageLoader.loadImage(context, getImgUrl(), new IImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // A null bitmap leaves the view unchanged and does not count as loaded.
                if (bitmap == null) return;
                image.setImageBitmap(bitmap);
                if (!imageLoaded) {
                    imageLoaded = true;
                    reportExposure();
                }
            }

            @Override
            public void onLoadFailed() {
                if (listener != null) {
                    // Load failures reach the caller only through the listener, and only when one
                    // is set.
                    listener.onError("图片加载失败");
                }
            }
        });
    }
}
