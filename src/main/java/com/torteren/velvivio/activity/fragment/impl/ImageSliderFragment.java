/*
 * Shows a swipeable carousel of images from a list of URLs, with one indicator dot per image, and
 * advances it automatically. setImageItemList must be called before onCreateView, which builds the
 * pages and dots, or hides the whole layout when the list is null or empty. A Handler runnable
 * started in onActivityCreated moves to the next page every defaultDelay milliseconds while the
 * pager is idle. ImageSliderPageChangeListener keeps the dots in step and records when a swipe
 * settles, so the runnable can push the next advance back.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvivio.customviews.pager.BasePagerAdapter;
import com.velvivio.customviews.pager.BaseViewPagerHolder;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Milliseconds between automatic page changes.
     */
    long defaultDelay = 3000;

    List<String> imageItemList;

    ViewPager viewPager;
    ImageSliderAdapter adapter;
    LinearLayout dotContainer;
    List<ImageView> dotList;
    ImageSliderPageChangeListener pageOnChangeListener;
    /**
     * Number of pages built by initSlider; while it is 0 the auto-advance loop stops.
     */
    int pageCount = 0;

    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is stored before initView looks up its views, and initData needs those views,
        // so this order must stay.
        setLayout(inflater.inflate(R.layout.combine_image_slider,container,false));
        initView();
        initData();
        initEvent();
        return getLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first auto-advance is scheduled defaultDelay after the activity is created, and each
        // run schedules the next.
        delayChangeCurrentPage(defaultDelay);
    }

    private void initView(){
        viewPager = (ViewPager) $(R.id.combine_image_slider_viewpager);
        dotContainer = (LinearLayout) $(R.id.combine_image_slider_dot_container);
    }

    private void initData(){
        // With nothing to show, the slider is hidden and no pages or dots are built. pageCount
        // stays 0, so the scheduled runnable returns without rescheduling.
        if(imageItemList == null || imageItemList.size() == 0){
            getLayout().setVisibility(View.GONE);
            return;
        }
        initSlider();
    }

    public void setImageItemList(List<String> imageItemList) {
        this.imageItemList = imageItemList;
    }

    private void initSlider(){
        List<ViewHolder> holders = new ArrayList<>();
        dotList = new ArrayList<>();
        // pageCount ends equal to the list size and is the count the runnable wraps around.
        pageCount = 0;
        for (int i = 0; i < imageItemList.size(); i++) {
            pageCount++;
            String item = imageItemList.get(i);
            holders.add(new ViewHolder(item));

            View dotView = getActivity().getLayoutInflater().inflate(R.layout.item_dot,null);
            ImageView dotImage = (ImageView) dotView.findViewById(R.id.item_dot_image);
            // Only the first dot starts checked, matching the pager's initial page 0; the others
            // keep the layout's default look until onPageSelected repaints them.
            if(i == 0){
                dotImage.setBackgroundResource(R.drawable.icon_dot_checked);
            }
            dotList.add(dotImage);
            dotContainer.addView(dotView);
        }
        adapter = new ImageSliderAdapter();
        adapter.setHolders(holders);
        viewPager.setAdapter(adapter);
        pageOnChangeListener = new ImageSliderPageChangeListener();
        viewPager.addOnPageChangeListener(pageOnChangeListener);

        getLayout().setVisibility(View.VISIBLE);
    }

    private void initEvent(){
    }

    private void delayChangeCurrentPage(long delay){
        handler.postDelayed(changeCurrentPageRunnable,delay);
    }

    static final long DEFAULT_LAST_CLICK_TIME = -1;
    /**
     * Set when a swipe settles; DEFAULT_LAST_CLICK_TIME (-1) means no swipe has settled since the
     * runnable last ran.
     */
    long lastClickTime = DEFAULT_LAST_CLICK_TIME;

    private Runnable changeCurrentPageRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here without rescheduling ends the loop for good once the fragment is no
            // longer added or has no pages.
            if(!isAdded() || pageCount == 0){
                return;
            }
            // Wraps to the first page after the last; with 3 pages, position 2 gives (2 + 1) % 3 =
            // 0.
            int nextPosition = (viewPager.getCurrentItem() + 1) % pageCount;

            if(lastClickTime == DEFAULT_LAST_CLICK_TIME){
                //只有停止滑动的时候才会自动切换页面
                if(pageOnChangeListener.getState() == ViewPager.SCROLL_STATE_IDLE){
                    // A page in the middle of a drag or settle is left alone, but the next attempt
                    // is still scheduled.
                    viewPager.setCurrentItem(nextPosition);
                }
                delayChangeCurrentPage(defaultDelay);
            }else {
                //若手动操作了ViewPager,下次滑动时间顺延两秒
                long delay = defaultDelay - (System.currentTimeMillis()-lastClickTime);
                // If the swipe settled 1000 ms before this run, delay is 3000 - 1000 + 2000 = 4000
                // ms, so the next change comes 5000 ms after the swipe. Resetting the sentinel
                // makes the following run use the normal delay.
                delay += 2000;
                lastClickTime = DEFAULT_LAST_CLICK_TIME;
                delayChangeCurrentPage(delay);
            }

        }
    };

    /**
     * Adds nothing to BasePagerAdapter; the pages come from the ViewHolder list passed to
     * setHolders.
     */
    class ImageSliderAdapter extends BasePagerAdapter<ViewHolder>{
    }



    class ViewHolder extends BaseViewPagerHolder{

        String url;
        public ViewHolder(String url){
            this.url = url;
        }

        @Override
        public View getView() {
            // Inflates a new page view on each call and loads the URL with the extra query
            // parameters appended.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_imageview_2, null);
            ImageView image = (ImageView) view.findViewById(R.id.item_imageview_image);
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(url,"?type=normal&wf=2"),image);
            view.setOnClickListener(onClickListener);
            return view;
        }

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    public void onClick(View v) {

    }

    class ImageSliderPageChangeListener extends ViewPager.SimpleOnPageChangeListener{
        /**
         * Last scroll state seen. It starts idle, so the first automatic run may advance.
         */
        int state = ViewPager.SCROLL_STATE_IDLE;
        @Override
        public void onPageSelected(int position) {
            // Exactly one dot, the one at the selected position, shows the checked drawable.
            for (int i = 0; i < dotList.size(); i++) {
                ImageView image = dotList.get(i);
                if(i == position){
                    image.setBackgroundResource(R.drawable.icon_dot_checked);
                }else {
                    image.setBackgroundResource(R.drawable.icon_dot_check);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int pageState) {
            // Only a settle that comes to rest counts as a finished swipe; its time makes the
            // runnable postpone the next advance.
            if(state == ViewPager.SCROLL_STATE_SETTLING && pageState == ViewPager.SCROLL_STATE_IDLE){
                lastClickTime = System.currentTimeMillis();
            }
            state = pageState;
        }

        public int getState(){
            return state;
        }
    }
}
