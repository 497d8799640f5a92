/*
 * Builds a native ad view with one image above a title and description, sized from the template
 * width and scale. init inflates the layout, assigns the inherited logo views, and derives the
 * template height to size the container and the image. bindView fills the text and loads the
 * single image URL. Exposure is reported on the first decoded bitmap, and load failures go to the
 * listener.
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
 * 上方图片，下方文字2
 */
public class TopImageBottomTextTemplate2 extends BaseAdView {
    private ImageView image;
    private TextView titleText;
    private TextView descText;
    private LinearLayout mainLayout;
    /**
     * Stays true once set, so exposure is reported at most once per instance even if bindView runs
     * again.
     */
    private boolean imageLoaded = false;

    public TopImageBottomTextTemplate2(Context mContext, NativeAdData adData, String viewId, AdConfiguration adConfiguration, int adSlotId) {
        super(mContext, adData, viewId, adConfiguration, adSlotId);
    }

    @Override
    protected void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.zc_template_top_img_bottom_txt, this);
        image = (ImageView) rootView.findViewById(R.id.iv_img);
        // Inherited fields, assigned from this layout.
        iconView = (ImageView) rootView.findViewById(R.id.iv_ad_logo);
        coverView = (ImageView) rootView.findViewById(R.id.iv_ad_txt);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_layout);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        // Truncated to an int: width 1000 at scale 2.0 gives 500.
        int templateHeight = (int) (templateWidth / templateScale);

        //调整布局
        mainLayout.setPadding(DensityUtil2.dp2px(context, 14), (int) (templateHeight * 0.07666666666666666), DensityUtil2.dp2px(context, 14), 0);
        mainLayout.getLayoutParams().width = templateWidth;
        mainLayout.getLayoutParams().height = templateHeight;
        // For a height of 500, the top padding is 38 px and the image is 311 px high; side padding
        // is a fixed 14 dp.
        image.getLayoutParams().height = (int) (templateHeight * 0.6233333333333333);

        // Taps on the whole layout are handled by this view's own click listener.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // Binding is skipped when the data, the image view or the loader is missing.
        if (adData == null || image == null || imageLoader == null) return;
        loadImages();
        titleText.setText(adData.getTitle());
        descText.setText(adData.getDesc());
        imageLoader.loadImage(context, getImgUrl(), new IImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // A null bitmap is neither shown nor counted toward exposure.
                if (bitmap == null) return;
                image.setImageBitmap(bitmap);
                if (!imageLoaded) {
                    imageLoaded = true;
                    reportExposure();
                }
            }

            @Override
            public void onLoadFailed() {
                // The error is only reported when a listener is set; otherwise the failure passes
                // silently.
                if (listener != null) {
                    listener.onError("图片加载失败");
                }
            }
        });
    }
}
