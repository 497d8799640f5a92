/*
 * Builds a native ad view with a title, a description and a row of three images, all sized from
 * the template width and scale. init inflates the layout, finds the views, and derives the
 * template height. It then scales the top padding and the image row from that height and collects
 * the three image views in order. bindView fills the text and loads up to three image URLs into
 * those views. Exposure is reported once, on the first decoded bitmap, and each failed load is
 * passed to the listener.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 多张图广告
 */
public class MultiThreeImageTemplate extends BaseAdView {
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private TextView titleText;
    private TextView descText;
    private LinearLayout mainLayout;
    private LinearLayout imageLayout;
    /**
     * Holds the three image views in URL order, so the URL at index i is shown in view i.
     */
    private List<ImageView> imageViews;

    /**
     * Shared by every image callback and never reset, so exposure is reported at most once per
     * instance, even when several images succeed or bindView runs again.
     */
    private boolean imageLoaded = false;

    public MultiThreeImageTemplate(Context mContext, NativeAdData adData, String viewId, AdConfiguration adConfiguration, int adSlotId) {
        super(mContext, adData, viewId, adConfiguration, adSlotId);
    }

    @Override
    protected void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.zc_template_multi_three_img, this);
        firstImage = (ImageView) rootView.findViewById(R.id.iv_img_1);
        secondImage = (ImageView) rootView.findViewById(R.id.iv_img_2);
        thirdImage = (ImageView) rootView.findViewById(R.id.iv_img_3);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);
        imageLayout = (LinearLayout) rootView.findViewById(R.id.ll_img_layout);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_layout);
        iconView = (ImageView) rootView.findViewById(R.id.iv_ad_logo);
        coverView = (ImageView) rootView.findViewById(R.id.iv_ad_txt);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        // Height is width divided by scale, truncated to an int: width 1000 at scale 2.0 gives
        // 500.
        int templateHeight = (int) (templateWidth / templateScale);

        //调整布局
        mainLayout.setPadding(DensityUtil2.dp2px(context, 14), (int) (templateHeight * 0.10555555555555556), DensityUtil2.dp2px(context, 14), 0);
        mainLayout.getLayoutParams().width = templateWidth;
        mainLayout.getLayoutParams().height = templateHeight;
        // For a height of 500, the image row gets 202 px and the top padding set above gets 52 px;
        // side padding stays at 14 dp whatever the size.
        imageLayout.getLayoutParams().height = (int) (templateHeight * 0.40555555555555556);

        //添加图片集合
        imageViews = new ArrayList<>();
        // The order matters here: the first URL goes to firstImage, the second to secondImage, and
        // the third to thirdImage.
        imageViews.add(firstImage);
        imageViews.add(secondImage);
        imageViews.add(thirdImage);

        // A tap anywhere on the main layout goes to this view's own click handling.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // Nothing is bound until the first image view exists and both the data and the loader are
        // set.
        if (adData == null || firstImage == null || imageLoader == null) return;
        titleText.setText(adData.getTitle());
        descText.setText(adData.getDesc());
        List<String> imageUrls = adData.getImageUrls();
        // Runs before the URL check, so it happens even when the image loads below are skipped.
        loadImages();
        // With fewer than three URLs, the image row stays empty and this method reports no
        // exposure, though the title and description set above remain.
        if (imageUrls == null || imageUrls.size() <= 2) return;
        // Bounded by both sizes, so at most three URLs are used and any extra ones are ignored.
        for (int i = 0; i < imageUrls.size() && i < imageViews.size(); i++) {
            // Copied to a final local so that each callback writes to the view it was started for.
            final int imageIndex = i;
            imageLoader.loadImage(context, imageUrls.get(i), new IImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (bitmap == null) return;
                    imageViews.get(imageIndex).setImageBitmap(bitmap);
                    if (!imageLoaded) {
                        imageLoaded = true;
                        // Only the first successful image triggers this; later ones just fill
                        // their own view.
                        reportExposure();
                    }
                }

                @Override
                public void onLoadFailed() {
                    // Each failed image reports its own error, so up to three errors can arrive
                    // for one bind.
                    if (listener != null) {
                        listener.onError("图片加载失败");
                    }
                }
            });
        }
    }
}
