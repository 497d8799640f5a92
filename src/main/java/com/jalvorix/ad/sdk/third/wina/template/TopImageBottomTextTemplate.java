/*
 * Stacks a native ad's image above its title and description in one LinearLayout whose size comes
 * from the template width and scale. init inflates the layout into this view and finds the views.
 * It derives the padding and the image block height from the container height, and makes the whole
 * container clickable. bindView sets the text, requests the image, and reports exposure for the
 * first non-null bitmap. It then calls the base class's loadImages after the image request is
 * queued.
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

public class TopImageBottomTextTemplate extends BaseAdView {

    private RelativeLayout imageLayout;

    private LinearLayout contentLayout;

    private ImageView imageView;

    private TextView titleView;

    private TextView descView;

    /**
     * Guards exposure so it fires for the first non-null bitmap only.
     */
    private boolean loaded = false;

    public TopImageBottomTextTemplate(Context context, NativeAdData info, String index, AdConfiguration configuration, int requestWidth) {
        super(context, info, index, configuration,requestWidth);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.zc_template_btm_xuanfu_top_img_btm_txt, this);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_main_layout);
        imageLayout = (RelativeLayout) view.findViewById(R.id.rl_img_layout);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        iconView = (ImageView) view.findViewById(R.id.iv_ad_logo);
        coverView = (ImageView) view.findViewById(R.id.iv_ad_txt);

        // 设置布局宽高
        double scale = getTemplateScale();
        int maxWidth = getTemplateWidth();
        // The container height is the width over the scale, truncated. For example, 1000 with a
        // scale of 1.25 gives 800.
        int height = (int) ((maxWidth * 1.0D) / scale);

        // The top padding scales with the height: 0.044 of 800 is 35 after truncation. The sides
        // get 14dp and the bottom gets none.
        contentLayout.setPadding(DensityUtil2.dip2px(context, 14.0F), (int) (0.044D * height),
                DensityUtil2.dip2px(context, 14.0F), 0);
        contentLayout.getLayoutParams().width = maxWidth;
        // Both dimensions are fixed, so the text must fit in what the image block and the top
        // padding leave over.
        contentLayout.getLayoutParams().height = height;
        // The image block takes 78 percent of the container height. For example, 800 gives 624,
        // which leaves 176 pixels for the top padding and the text.
        imageLayout.getLayoutParams().height = (int) (height * 0.78D);

        contentLayout.setOnClickListener(this);
    }

    @Override
    public void bindView() {

        // titleView and descView are not checked here. Missing data, a missing image view or a
        // missing loader stops binding with no error callback.
        if (adData == null || imageView == null || imageLoader == null) {
            return;
        }

        // The text is bound before the image request, so it appears even when the image fails.
        titleView.setText(adData.getTitle());
        descView.setText(adData.getDesc());

        imageLoader.loadImage(context, getImgUrl(), new IImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // A null bitmap is ignored, with no image, no exposure and no error.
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
                // Calls the listener only if one is set. The exposure flag stays false.
                if (listener != null) {
                    listener.onError("图片加载失败");
                }
            }
        });

        // Called after the main image request has been handed to the loader.
        loadImages();
    }
}
