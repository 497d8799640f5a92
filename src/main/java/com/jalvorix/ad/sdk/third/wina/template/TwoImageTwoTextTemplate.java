/*
 * Builds a native ad view with an image area, a title, a description and a detail text, sized from
 * the template width and scale. init inflates the layout, assigns the inherited logo views, and
 * derives the template height to set the top padding, the container size and the image area
 * height. It then makes both the container and the detail text clickable. bindView fills the title
 * and description, loads the single image, and reports exposure once.
 */
package com.jalvorix.ad.sdk.third.wina.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.third.wina.BaseAdView;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;

/**
 * 二图二文广告
 */
public class TwoImageTwoTextTemplate extends BaseAdView {
    private ImageView image;
    private TextView titleText;
    private TextView descText;
    private TextView detailText;
    private LinearLayout mainLayout;
    /**
     * Wraps the image area; its height, not the image view's own, is set from the template height.
     */
    private RelativeLayout imageLayout;
    /**
     * Never reset, so at most one exposure report comes from this instance.
     */
    private boolean imageLoaded = false;

    public TwoImageTwoTextTemplate(Context mContext, NativeAdData adData, String viewId, AdConfiguration adConfiguration, int adSlotId) {
        super(mContext, adData, viewId, adConfiguration, adSlotId);
    }

    @Override
    protected void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.zc_template_two_img_two_txt, this);
        image = (ImageView) rootView.findViewById(R.id.iv_img);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);
        detailText = (TextView) rootView.findViewById(R.id.tv_detail);
        imageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_img_layout);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_layout);
        iconView = (ImageView) rootView.findViewById(R.id.iv_ad_logo);
        // Inherited fields, assigned from this layout.
        coverView = (ImageView) rootView.findViewById(R.id.iv_ad_txt);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        // Truncated to an int: width 1000 at scale 2.0 gives 500.
        int templateHeight = (int) (templateWidth / templateScale);

        //调整布局
        mainLayout.setPadding(DensityUtil2.dp2px(context, 14), (int) (templateHeight * 0.0374331550802139), DensityUtil2.dp2px(context, 14), 0);
        mainLayout.getLayoutParams().width = templateWidth;
        mainLayout.getLayoutParams().height = templateHeight;
        // For a height of 500, the top padding is 18 px and the image area is 260 px high; side
        // padding is a fixed 14 dp.
        imageLayout.getLayoutParams().height = (int) (templateHeight * 0.5213903743315508);

        mainLayout.setOnClickListener(this);
        // The detail text shares the same click handling as the whole layout.
        detailText.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // Binding is skipped when the data, the image view or the loader is missing.
        if (adData == null || image == null || imageLoader == null) return;
        titleText.setText(adData.getTitle());
        // The detail text is not filled here, so it keeps whatever the layout gives it.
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
                if (listener != null) {
                    // Failures are only reported when a listener is set.
                    listener.onError("图片加载失败");
                }
            }
        });
        // Called last, after the image request has been issued.
        loadImages();
    }
}
