package com.jalvorix.ad.sdk;

import static com.jalvorix.ad.sdk.AdTests.config;
import static com.jalvorix.ad.sdk.AdTests.container;
import static com.jalvorix.ad.sdk.AdTests.find;
import static com.jalvorix.ad.sdk.AdTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.content.ContentConfiguration;
import com.jalvorix.ad.sdk.content.JalvoRixContent;
import com.jalvorix.ad.sdk.content.JalvoRixContentItem;
import com.jalvorix.ad.sdk.content.JalvoRixContentListener;
import com.jalvorix.ad.sdk.log.advanced.JalvoRixNativeAdvanced;
import com.jalvorix.ad.sdk.third.wina.CountdownAdView;
import com.jalvorix.ad.sdk.third.wina.WinaCarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The SDK's public ad types that the app does not use (S5-S11), loaded from the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryAdJobsTest {

    @Test
    public void s5_splashFallsBackFromInMobiAndEndsAfterItsCountdown() throws Exception {
        FrameLayout box = container();
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixSplash splash = new JalvoRixSplash(box, config("jx-splash"), 1000);
        splash.addListener(calls.as(JalvoRixSplashListener.class));
        splash.loadAd();
        waitFor("splash end", () -> calls.names.contains("onDismissed"));
        assertTrue(calls.names.contains("onAdShown"));
        assertFalse(calls.names.contains("onFailed"));
        assertNotNull(find(box, CountdownAdView.class));
    }

    /** The README's example. */
    @Test
    public void s6_nativeFeedHandsTheServedAdsToTheCaller() throws Exception {
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixFeed feed = new JalvoRixFeed(container().getContext(),
                new AdConfiguration.Builder().setCodeId("jx-feed").setAdCount(3).build());
        feed.addListener(calls.as(JalvoRixFeedListener.class));
        feed.loadAd();
        waitFor("feed", () -> calls.names.contains("onFeedLoad"));
        List<JalvoRixNative> ads = calls.arg("onFeedLoad");
        assertEquals(3, ads.size());
        assertEquals("Forged wheels from 899", ads.get(0).getTitle());
        assertEquals("http://img.carmod.example/ad/jx-102.png", ads.get(0).getImageList().get(0).getImageUrl());
    }

    @Test
    public void s7_advancedFeedFallsBackFromGdtToTheSdkNetwork() throws Exception {
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixFeedAdvanced feed = new JalvoRixFeedAdvanced(container().getContext(), config("jx-advanced"));
        feed.addListener(calls.as(JalvoRixFeedAdvancedListener.class));
        feed.loadAd();
        waitFor("feed", () -> calls.names.contains("onFeedLoad"));
        List<JalvoRixNativeAdvanced> ads = calls.arg("onFeedLoad");
        assertEquals("Ceramic coating at your door", ads.get(0).getTitle());
    }

    @Test
    public void s8_carouselShowsTheServedAds() throws Exception {
        FrameLayout box = container();
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixLunBo lunbo = new JalvoRixLunBo(box, config("jx-carousel"));
        lunbo.addListener(calls.as(JalvoRixLunBoListener.class));
        lunbo.loadAd();
        waitFor("carousel shown", () -> calls.names.contains("onAdShown"));
        assertNotNull(find(box, WinaCarouselView.class));
    }

    @Test
    public void s9_rewardVideoLoadsAndStartsItsPlayerScreen() throws Exception {
        Activity activity = (Activity) container().getContext();
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixNativeMedia media = new JalvoRixNativeMedia(activity, new AdVideoConfiguration("jx-video"));
        media.addListener(calls.as(JalvoRixNativeMediaListener.class));
        media.loadAd();
        waitFor("video ad", () -> calls.names.contains("onADLoad"));
        calls.<JalvoRixNativeMediaController>arg("onADLoad").startPlayer();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(JalvoRixNativeMediaActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Tuning Garage, the game", ((RewardVideoAd) play.getSerializableExtra("key_data_rewardVideo")).getTitle());
    }

    @Test
    public void s10_plainVideoHasNoHandlerSoNothingArrives() throws Exception {
        Context context = container().getContext();
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixVideo video = new JalvoRixVideo(context, config("jx-video"));
        video.addListener(calls.as(JalvoRixVideoListener.class));
        video.loadAd();
        waitFor("strategy", () -> !AdTracker.getSavedJson(context, "strategy_jx-video").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.names.isEmpty());
    }

    @Test
    public void s11_contentFeedListsTheChannelsNewsThenItsAds() throws Exception {
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixContent content = new JalvoRixContent(container().getContext(), new ContentConfiguration.Builder()
                .setCodeId("jx-content").setChannelIds("car").setContentType(3).build());
        content.setListener(calls.as(JalvoRixContentListener.class));
        content.load();
        waitFor("content", () -> calls.names.contains("onLoad"));
        List<JalvoRixContentItem> items = calls.arg("onLoad");
        assertEquals(Arrays.asList("Five mods that keep resale value", "How to choose brake pads", "Sport exhaust sound check"),
                items.stream().map(JalvoRixContentItem::getTitle).collect(Collectors.toList()));
    }
}
