package com.torteren.velvivio.activity.fragment.impl;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.combineView.ImageSliderView;
import com.torteren.velvivio.activity.fragment.FrgPagerAdapter;
import com.torteren.velvivio.activity.sale.SaleMoreItemActivity;
import com.torteren.velvivio.activity.sale.SaleSingleItemActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaleFragmentTest {

    /** The view of the main screen's tab at index, after a tap on its button. */
    static View tab(MainActivity activity, int button, int index) {
        activity.findViewById(button).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        return ((FrgPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void saleTabShowsTheSalesAndOpensThem() throws Exception {
        MainActivity activity = MainActivityTest.start();
        View sales = tab(activity, R.id.navigator_sale_container, 1);
        // stubs/server/data.json "sales": single-item sales of fittings, then multi-item sales two-up
        settle(() -> shown(sales, "限时特惠：锻造轮毂") != null);
        assertNotNull(shown(sales, "￥8800/套"));

        // the first slide is case 3
        ViewPager slider = (ViewPager) sales.findViewById(R.id.combine_image_slider_viewpager);
        slider.setCurrentItem(0, false);
        slider.getChildAt(0).performClick();
        Intent slide = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(3, slide.getIntExtra("caseId", 0));

        click(sales, "限时特惠：锻造轮毂");
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleSingleItemActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(1, single.getIntExtra("saleId", 0));
        ((RecyclerView) sales.findViewById(R.id.recyclerView)).scrollBy(0, 10000);
        settle(() -> shown(sales, "夏季改装节") != null);
        click(sales, "夏季改装节");
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleMoreItemActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(3, more.getIntExtra("saleId", 0));
    }

    static void waitUntil(long time) throws InterruptedException {
        settle(() -> SystemClock.uptimeMillis() >= time);
    }

    @Test
    public void theSliderTurnsAPageThreeSecondsAfterARestartAndANewListGetsItsOwnDots() throws Exception {
        MainActivity activity = MainActivityTest.start();
        View sales = tab(activity, R.id.navigator_sale_container, 1);
        ViewPager pages = (ViewPager) sales.findViewById(R.id.combine_image_slider_viewpager);
        settle(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        ImageSliderView slider = (ImageSliderView) sales.findViewById(R.id.imgSlider);
        slider.stopSliding();
        waitUntil(SystemClock.uptimeMillis() + 8000);
        pages.setCurrentItem(0, false);

        long start = SystemClock.uptimeMillis();
        slider.startSliding();
        waitUntil(start + 1000);
        slider.stopSliding();
        slider.startSliding();
        // the page turns 3 s after the last start, not after the first
        waitUntil(start + 3500);
        assertEquals(0, pages.getCurrentItem());
        waitUntil(start + 4500);
        assertEquals(1, pages.getCurrentItem());

        // a new image list replaces the pages and their dots
        slider.init(Arrays.asList("http://img.carmod.example/slider/1.png", "http://img.carmod.example/slider/2.png"));
        assertEquals(2, ((ViewGroup) sales.findViewById(R.id.combine_image_slider_dot_container)).getChildCount());
    }
}
