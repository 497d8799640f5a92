/*
 * Shows a list of native ads as an image pager that advances by itself, with a page indicator and
 * optional logo and ad-text badges, sized to a width:height ratio. The constructor stores its
 * inputs and then initView builds everything in one pass: it inflates the layout, sizes the main
 * area, relays the adapter's page events to the WinaCarouselListener and starts the timer.
 * Auto-scroll is a single Runnable on a Handler that moves one page forward. The Runnable never
 * reposts itself, but every page change restarts the 3-second delay, and that keeps the cycle
 * going. Touches, attach and detach start or stop that same timer.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.api.bean.wina.AdLogoInfo;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;
import com.jalvorix.ad.sdk.util.imageload.ImageLoader;

import java.util.List;

public class WinaCarouselView extends FrameLayout{

    public Context context;
    public List<NativeAdData> adList;
    private ViewPager viewPager;
    private ViewIndicator indicator;
    private RelativeLayout mainLayout;

    /**
     * Created in initView on the looper of the constructing thread; startAutoScroll and
     * stopAutoScroll depend on it being set.
     */
    private Handler handler;
    private WinaPagerAdapter pagerAdapter;
    /**
     * The ratio is given as "x:y" with integer parts, for example "16:9".
     */
    private String ratio;
    private AdConfiguration config;
    private int style;
    private AdLogoInfo adInfo;
    protected ImageView logoView;
    protected ImageView adTextView;

    private static final String TAG = "f";

    /**
     * Moves one page forward and does not post itself again, so scrolling continues only because
     * onPageSelected calls startAutoScroll after each move.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };

    /**
     * The pager bridge in initView reads this when each event arrives, so it may be set after
     * construction; while it is null, events are dropped.
     */
    private WinaCarouselListener listener;


    public WinaCarouselView(Context context, List<NativeAdData> adList, String ratio, AdLogoInfo adInfo, AdConfiguration config, int style) {
        super(context);
        this.context = context;
        this.adList = adList;
        this.ratio = ratio;
        this.adInfo = adInfo;
        this.config = config;
        this.style = style;
        initView();
    }

   protected void initView(){

       View view = LayoutInflater.from(context).inflate(R.layout.zc_template_lunbo, this);
       viewPager = view.findViewById(R.id.view_pager);

       mainLayout = (RelativeLayout) view.findViewById(R.id.rl_main_layout);
       indicator = (ViewIndicator) view.findViewById(R.id.view_indicator);

       logoView =  view.findViewById(R.id.iv_ad_logo);
       adTextView= view.findViewById(R.id.iv_ad_txt);

       // ratio must be two integers joined by a colon, or these lines throw. The height is the
       // template width divided by x/y: for "16:9" and a width of 1080, 1080 / 1.777… = 607.5,
       // which is truncated to 607.
       String[] sizeSplit = ratio.split(":");
       int xSize = Integer.parseInt(sizeSplit[0]);
       int ySize = Integer.parseInt(sizeSplit[1]);
       int showW = config.getTemplateWidth();
       int v=(int)((showW) /((xSize * 1.0) / ySize));
       mainLayout.getLayoutParams().width = showW;
       mainLayout.getLayoutParams().height = v;

       handler = new Handler();

       pagerAdapter = new WinaPagerAdapter(context, adList, this.style);
       // The number of dots follows the list size, and is 0 when there is no list.
       indicator.setIndicatorViewNum(adList != null ? adList.size() : 0);
       pagerAdapter.setPagerListener(new WinaPagerListener() {
           @Override
           public void onShow(){
               if (listener != null) {
                   listener.onShow();
               }
           }

           @Override
           public void onClick(String link){
               if (listener != null) {
                   listener.onClick(link);
               }
           }

           @Override
           public void onClose(){
               if (listener != null) {
                   listener.onClose();
               }
           }
       });

       viewPager.setAdapter(pagerAdapter);

       // With several ads the pager starts at size × 1000, which is a multiple of the size, so
       // position % size in onPageSelected gives index 0. For example, 3 ads start at page 3000,
       // and the first automatic advance to 3001 maps to index 1. adList must be non-null here.
       if(this.adList.size() > 1){
           viewPager.setCurrentItem(this.adList.size() * 1000);
       }else{
           viewPager.setCurrentItem(0);
       }

       // Does nothing when adInfo is null.
       loadImages();

       // Arms the first advance. The page listener is added after setCurrentItem, so the starting
       // page does not itself restart the timer.
       startAutoScroll();

       viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           @Override
           public void onPageSelected(int position) {
               // 将页面位置映射回列表中的实际索引
               int positionInList = position % adList.size();
               indicator.setCurrentIndex(positionInList);

               // 每次切换重新计算自动滑动时间
               startAutoScroll();
           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });
    }

    public void setListener(WinaCarouselListener listener) {
        this.listener = listener;
    }


    /**
     * Each badge is loaded only when its URL is non-empty, then shown at a fixed height of 14dp
     * with its width kept in proportion. For example, a 60×20 bitmap at 14dp = 42px gets a width
     * of round(3 × 42) = 126. A null bitmap, a zero height or a failed load leaves the view as it
     * was inflated.
     */
    private void loadImages(){
       if (adInfo == null) return;

        final ImageLoader loader = ImageLoader.getInstance();
        final int iconSize = DensityUtil2.dip2px(context, 14);

        if (!TextUtils.isEmpty(adInfo.getLogoUrl())) {
            loader.loadImage(getContext(), adInfo.getLogoUrl(), new IImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(String imgUrl, Bitmap bm) {
                    if (bm == null) return;
                    int mHeight = bm.getHeight();
                    if (mHeight > 0) {
                        float ratio = ((float) bm.getWidth())
                                / mHeight;
                        logoView.getLayoutParams().height = iconSize;
                        logoView.getLayoutParams().width = Math.round(ratio * iconSize);
                        logoView.setImageBitmap(bm);
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }

        // Uses the same scaling as the logo, applied to the ad-text badge.
        if (!TextUtils.isEmpty(adInfo.getAdTextUrl())) {
            loader.loadImage(getContext(), adInfo.getAdTextUrl(), new IImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(String imgUrl, Bitmap bm) {
                    if (bm == null) return;
                    int mHeight = bm.getHeight();
                    if (mHeight > 0) {
                        float ratio = ((float) bm.getWidth())
                                / mHeight;
                        adTextView.getLayoutParams().height = iconSize;
                        adTextView.getLayoutParams().width = Math.round(ratio * iconSize);
                        adTextView.setImageBitmap(bm);
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Any touch other than lift or cancel pauses scrolling; lifting the finger or a cancelled
        // gesture restarts the 3-second timer.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }

        // The event is always passed on unchanged, so the pager still gets swipes and its children
        // still get taps.
        return super.dispatchTouchEvent(ev);
    }

    private void startAutoScroll() {
        // Removing the task first keeps at most one advance pending, so repeated calls only push
        // the deadline back to 3 seconds from now.
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, 3000);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending advance so the pager does not move while detached; onAttachedToWindow
        // arms it again.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

}
