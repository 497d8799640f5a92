/*
 * Image carousel: init takes a list of URLs and builds one ViewPager page per URL, plus a row of
 * dots when there are at least two, then starts automatic paging. A Runnable posted on this view
 * advances one page every defaultDelay ms, wraps from last to first, and reposts itself until
 * stopSliding sets isPause and removes it. When the pager settles to idle after a scroll, the
 * page-change listener records the time, and the next tick waits relative to that time instead of
 * advancing. The dots follow the selected page, and a tap on a page reports the current index to
 * the listener set with setImgClickListener.
 */
package com.torteren.velvivio.activity.combineView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvivio.customviews.pager.BasePagerAdapter;
import com.velvivio.customviews.pager.BaseViewPagerHolder;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.component.image.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. init方法时将列表传入组件
 * 2. 如果想要添加click事件的话 (生成一个 ImgClickListener的匿名内部类) 然后用setImgClickListener方法进行设置
 * 
 */
public class ImageSliderView extends RelativeLayout {
    /**
     * Counts pages added in initSlider. Calling init again starts the count and the dots afresh.
     */
    int pageCount = 0;
    /**
     * Milliseconds between automatic page changes.
     */
    long defaultDelay = 3000;

    ViewPager viewPager;
    List<String> imageItemList;
    ImageSliderAdapter adapter;
    ImageSliderPageChangeListener pageOnChangeListener;
    LinearLayout dotContainer;
    List<ImageView> dotList;
    ImgClickListener imgClickListener;
    
    //最后一次手动滑动停止的时间 在此时间后五秒再滑动
    static final long DEFAULT_LAST_CLICK_TIME = -1;
    /**
     * Holds -1 when no settle time is pending; otherwise it holds the moment the pager last
     * settled.
     */
    long lastClickTime = DEFAULT_LAST_CLICK_TIME;
    /**
     * Starts true so the first startSliding call actually posts a tick.
     */
    boolean isPause = true;

    int imgLayoutId;
    
    public ImageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageSliderView);
        // Index 0 is the first attribute of the ImageSliderView styleable; when it is absent, each
        // page uses item_imageview_2.
        imgLayoutId = typedArray.getResourceId(0, R.layout.item_imageview_2);
        typedArray.recycle();
        // Inflates the slider layout into this view, so initView can find the pager and the dot
        // container.
        LayoutInflater.from(context).inflate(R.layout.combine_image_slider, this, true);
    }

    public void init(List<String> imageItemList){
        this.imageItemList = imageItemList;
        // initView must come first, because initData uses viewPager and dotContainer.
        initView();
        initData();
        initEvent();
        //init完毕start
        startSliding();
    }
    private void initView(){
        viewPager = (ViewPager) findViewById(R.id.combine_image_slider_viewpager);
        dotContainer = (LinearLayout) findViewById(R.id.combine_image_slider_dot_container);
    }
    private void initData(){
        // With no images the view is hidden; the tick that startSliding still posts returns
        // because the view is GONE.
        if (imageItemList == null || imageItemList.size() == 0){
            this.setVisibility(View.GONE);
            return;
        }
        initSlider();
    }
    private void initSlider(){
        List<ViewHolder> holders = new ArrayList<ViewHolder>();
        dotList = new ArrayList<ImageView>();
        // The count and the dots are reset, so a repeated init does not add to the previous pages.
        pageCount = 0;
        dotContainer.removeAllViews();
        for (int i = 0; i < imageItemList.size(); i++) {
            pageCount++;
            holders.add(new ViewHolder(imageItemList.get(i)));
            //当导向条个数等于1的时候不显示
            if (imageItemList.size() > 1){
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_dot, null);
                ImageView imgView = (ImageView) itemView.findViewById(R.id.item_dot_image);
                // Only the first dot is set to the checked drawable here; the others keep whatever
                // the item layout gives them until a page is selected.
                if (i == 0){
                    imgView.setBackgroundResource(R.drawable.icon_dot_checked_2);
                }
                dotList.add(imgView);
                dotContainer.addView(itemView);
            }
        }
        adapter = new ImageSliderAdapter();
        adapter.setHolders(holders);
        viewPager.setAdapter(adapter);

        pageOnChangeListener = new ImageSliderPageChangeListener();
        viewPager.addOnPageChangeListener(pageOnChangeListener);
    }
    

    private void initEvent(){
    }

    public void setImgClickListener(ImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    /**
     * Posting on this view means the tick runs on the UI thread.
     */
    private void delayChangeCurrentPage(long delay){
        this.postDelayed(changeCurrentPageRunnable, delay);
    }
    public void stopSliding(){
        // The pending tick is dropped, so a startSliding that follows begins the only chain.
        isPause = true;
        removeCallbacks(changeCurrentPageRunnable);
    }
    public void startSliding(){
        // Only a paused slider starts a chain, so repeated calls never post a second concurrent
        // tick.
        if (isPause){
            isPause = false;
            delayChangeCurrentPage(defaultDelay);
        }
    }

    // *******************自动滑动进行设置*********************



    private Runnable changeCurrentPageRunnable = new Runnable() {

        @Override
        public void run() {
            if (isPause || getVisibility() == GONE){
                return;
            }
            if (pageCount == 0){
                return;
            }
            int currentPage = viewPager.getCurrentItem();
            currentPage++;
            // With 3 pages and page 2 showing, currentPage becomes 3 and wraps to 0.
            if (currentPage >= pageCount){
                currentPage = 0;
            }
            if (lastClickTime == DEFAULT_LAST_CLICK_TIME){
                // While the pager is dragging or settling, this tick skips the move but still
                // schedules the next one.
                if (pageOnChangeListener.getState() == ViewPager.SCROLL_STATE_IDLE){
                    viewPager.setCurrentItem(currentPage);
                }
                delayChangeCurrentPage(defaultDelay);
            }else{
                // Example: with a 3000 ms delay and a settle 1000 ms ago, the wait is 3000 - 1000
                // + 2000 = 4000 ms. This branch does not advance, and resetting the time lets the
                // following tick advance normally.
                long timeDiff = defaultDelay - (System.currentTimeMillis() - lastClickTime) + 2000;
                lastClickTime = DEFAULT_LAST_CLICK_TIME;
                delayChangeCurrentPage(timeDiff);
            }
        }
    };

    public interface ImgClickListener{
        void onImgClick(int index);
    }
    class ImageSliderPageChangeListener extends ViewPager.SimpleOnPageChangeListener{
        int state = ViewPager.SCROLL_STATE_IDLE;
        @Override
        public void onPageSelected(int position) {
            // Highlights the dot at the selected position and resets all the others.
            for (int i = 0; i < dotList.size(); i++) {
                ImageView imgView = dotList.get(i);
                if (i == position){
                    imgView.setBackgroundResource(R.drawable.icon_dot_checked_2);
                }else{
                    imgView.setBackgroundResource(R.drawable.icon_dot_check);
                }
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            // The time is recorded only on the change from settling to idle, that is, when a
            // scroll animation ends.
            if (this.state == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE){
                lastClickTime = System.currentTimeMillis();
            }
            this.state = state;
        }
        public int getState(){
            return state;
        }
    }
    class ImageSliderAdapter extends BasePagerAdapter<ViewHolder>{
    }
    class ViewHolder extends BaseViewPagerHolder{
        String url;
        public ViewHolder(String url) {
            super();
            this.url = url;
        }
        @Override
        public View getView() {
            // Each page inflates imgLayoutId, which must contain item_imageview_image.
            View itemView = LayoutInflater.from(getContext()).inflate(imgLayoutId, null);
            ImageView imgView = (ImageView) itemView.findViewById(R.id.item_imageview_image);
            // Size parameters are added to the URL through Utils.addUrlParameters before the image
            // is loaded.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(url, "?type=w64h48&wf=2"), imgView);
            itemView.setOnClickListener(onClickListener);
            return itemView;
        }
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgClickListener != null){
                    // The index passed on is the pager's current item at the time of the tap.
                    imgClickListener.onImgClick(viewPager.getCurrentItem());
                }
            }
        };
    }
}
