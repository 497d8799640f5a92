package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.util.AdIntents;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;
import com.jalvorix.ad.sdk.util.imageload.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pages of a carousel, one image ad each. With more than one ad the pages repeat without end, so
 * page p shows ad p % size. Each ad's impression is tracked once, when its image first shows.
 */
public class WinaPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<NativeAdData> ads;
    private final int style;
    private final Set<Integer> shown = new HashSet<>();
    private WinaPagerListener listener;
    private Object primaryItem;

    public WinaPagerAdapter(Context context, List<NativeAdData> ads, int style) {
        this.context = context;
        this.ads = ads;
        this.style = style;
    }

    public void setPagerListener(WinaPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int size = ads == null ? 0 : ads.size();
        return size > 1 ? Integer.MAX_VALUE / 2 : size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int index = position % ads.size();
        final NativeAdData ad = ads.get(index);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = TextUtils.isEmpty(ad.getImageUrl()) && ad.getImageUrls() != null && !ad.getImageUrls().isEmpty()
                ? ad.getImageUrls().get(0) : ad.getImageUrl();
        ImageLoader.getInstance().loadImage(context, url, new IImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                if (imageView == primaryItem) {
                    showOnce(index, ad);
                }
            }

            @Override
            public void onLoadFailed() {
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ad.getClickUrl())) {
                    return;
                }
                AdIntents.openAdTarget(context, ad.getClickUrl(), ad.getTitle(), ad.getAdId(), ad.getDeepLinkUrl(), style);
                track(ad.getClickUrls());
                if (listener != null) {
                    listener.onClick(ad.getClickUrl());
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primaryItem = object;
        if (object instanceof ImageView && ((ImageView) object).getDrawable() != null) {
            int index = position % ads.size();
            showOnce(index, ads.get(index));
        }
    }

    private void showOnce(int index, NativeAdData ad) {
        if (shown.add(index)) {
            track(ad.getImpressionUrls());
            if (listener != null) {
                listener.onShow();
            }
        }
    }

    private void track(List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                AdTracker.track(context, url);
            }
        }
    }
}
