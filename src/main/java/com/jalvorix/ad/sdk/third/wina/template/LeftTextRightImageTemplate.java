/*
 * Lays out a native ad as a title and description next to an image inside one padded LinearLayout.
 * The layout file sets which side each goes on. init inflates the layout into this view and
 * collects the views. It sizes the container from the template width and scale, and gives the
 * image a fixed share of that width. bindView calls the base class's loadImages first, then fills
 * the text, then requests the image. Exposure is reported on the first non-null bitmap.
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

public class LeftTextRightImageTemplate extends BaseAdView {

    private LinearLayout contentLayout;

    private ImageView imageView;

    private TextView titleView;

    private TextView descView;

    /**
     * Once true, later bitmaps only update the image and do not report exposure again.
     */
    private boolean loaded = false;

    public LeftTextRightImageTemplate(Context context, NativeAdData info, String index, AdConfiguration configuration, int requestWidth) {
        super(context, info, index, configuration,requestWidth);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.zc_template_left_txt_right_img, this);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        iconView = (ImageView) view.findViewById(R.id.iv_ad_logo);
        coverView = (ImageView) view.findViewById(R.id.iv_ad_txt);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_main_layout);

        // 设置布局宽高
        double scale = getTemplateScale();
        int maxWidth = getTemplateWidth();
        // Width over scale, truncated. For example, 900 with a scale of 3.0 gives a row 300 pixels
        // tall.
        int height = (int) ((maxWidth * 1.0D) / scale);

        // Horizontal padding of 14dp and vertical padding of 9dp are converted to pixels, so the
        // text and image sit inside the row's fixed height.
        contentLayout.setPadding(DensityUtil2.dip2px(context, 14.0F), DensityUtil2.dip2px(context, 9.0F),
                DensityUtil2.dip2px(context, 14.0F), DensityUtil2.dip2px(context, 9.0F));
        contentLayout.getLayoutParams().width = maxWidth;
        contentLayout.getLayoutParams().height = height;

        // Truncated share of the row width. For example, a width of 1000 gives an image 302 pixels
        // wide, whatever the bitmap's own size.
        imageView.getLayoutParams().width = (int) (maxWidth * 0.30277777777777776D);

        // Clicks anywhere in the row, not only on the image, go to this view's handler.
        contentLayout.setOnClickListener(this);
    }

    @Override
    public void bindView() {

        // Only the data, the image view and the loader are checked. If any of them is missing,
        // nothing is bound and the listener hears nothing.
        if (adData == null || imageView == null || imageLoader == null) {
            return;
        }

        // Called before the text and image binding, in the same order as the left-image template.
        loadImages();

        titleView.setText(adData.getTitle());
        // A null description from the data is passed straight to setText.
        descView.setText(adData.getDesc());

        imageLoader.loadImage(context, getImgUrl(), new IImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // A null bitmap counts as neither success nor failure, so exposure stays
                // unreported.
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
                // The error goes to the listener only if one is set. The text bound above stays
                // visible.
                if (listener != null) {
                    listener.onError("图片加载失败");
                }
            }
        });
    }
}
