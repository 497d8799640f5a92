package com.jalvorix.ad.sdk;

import static com.jalvorix.ad.sdk.AdTests.container;
import static com.jalvorix.ad.sdk.AdTests.find;
import static com.jalvorix.ad.sdk.AdTests.hasText;
import static com.jalvorix.ad.sdk.AdTests.waitFor;
import static com.jalvorix.ad.sdk.AdTests.waitForReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.AdItem;
import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.service.JalvoRixAppDownloadService;
import com.jalvorix.ad.sdk.third.wina.RewardVideoListener;
import com.jalvorix.ad.sdk.third.wina.RewardVideoLoader;
import com.jalvorix.ad.sdk.util.SdkConfig;
import com.jalvorix.ad.sdk.util.ZCWakeNotify;
import com.jalvorix.ad.sdk.view.ZCAdInnerView;
import com.torteren.velvivio.utils.JalvoRixAdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The ad jobs the app runs (S1-S4, S12-S15), as its screens call the SDK, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppAdJobsTest {

    private static AdTests.Calls loadBanner(FrameLayout box) throws InterruptedException {
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixBanner banner = new JalvoRixBanner(box, new AdConfiguration.Builder()
                .setCodeId("nje6j0812863").setImageAcceptedSize(1080, 216).build());
        banner.addListener(calls.as(JalvoRixBannerListener.class));
        banner.loadAd();
        waitFor("banner shown", () -> calls.names.contains("onAdShown"));
        return calls;
    }

    private static Dialog showInterstitial(Activity activity) throws InterruptedException {
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixAdUtil.showInterstital(activity).addListener(calls.as(JalvoRixInterstitalListener.class));
        waitFor("interstitial shown", () -> calls.names.contains("onAdShown"));
        assertEquals(Arrays.asList("onAdReady", "onAdShown"), calls.names);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void s1_appStartSetsUpTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("YOUR_JALVORIX_APP_ID", JalvoRixSDK.INSTANCE.getAppId());
        assertEquals(4, JalvoRixSDK.INSTANCE.getAdLogoLocation());
        String installId = AdTracker.getUniqueId(app);
        assertFalse(installId.isEmpty());
        JalvoRixSDK.INSTANCE.setAppId(app, "YOUR_JALVORIX_APP_ID");
        assertEquals(installId, AdTracker.getUniqueId(app));
    }

    @Test
    public void s2_homeBannerShowsTheServedAd() throws Exception {
        FrameLayout box = container();
        assertEquals(Arrays.asList("onAdReady", "onAdShown"), loadBanner(box).names);
        assertNotNull(find(box, ImageView.class).getDrawable());
        assertNotNull(find(box, ZCAdInnerView.class));
    }

    @Test
    public void s3_homeFeedFallsBackFromGdtToTheSdkTemplates() throws Exception {
        FrameLayout box = container();
        AdTests.Calls calls = new AdTests.Calls();
        JalvoRixFeedTemplate feed = new JalvoRixFeedTemplate(box.getContext(), new AdConfiguration.Builder()
                .setCodeId("nvSEmnW12865").setTemplateSize(1080, 720).setAdCount(10).build());
        feed.addListener(calls.as(JalvoRixFeedTemplateListener.class));
        feed.loadAd();
        waitFor("feed", () -> calls.names.contains("onFeedLoad"));
        List<IJalvoRixNativeAdView> ads = calls.arg("onFeedLoad");
        assertEquals(2, ads.size());
        box.addView(ads.get(0).getOriginalView());
        ads.get(0).render();
        waitFor("exposure", () -> calls.names.contains("onADExposure"));
        assertTrue(hasText(box, "Forged wheels from 899"));
        waitForReport("path=/sdk/report&adid=gdt-feed-a&event=app_noticeUrl_callback_fail&uid=" + AdTracker.getUniqueId(box.getContext()));
    }

    @Test
    public void s4_detailScreenInterstitialShowsTheServedAd() throws Exception {
        Dialog dialog = showInterstitial((Activity) container().getContext());
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), ImageView.class).getDrawable());
    }

    @Test
    public void s12_clickOnAnAdOpensItsLandingPage() throws Exception {
        FrameLayout box = container();
        loadBanner(box);
        find(box, ImageView.class).performClick();
        Intent intent = shadowOf((Activity) box.getContext()).getNextStartedActivity();
        assertEquals("http://ad.jalvorix.example/landing/jx-101", intent.getStringExtra("web_url"));
        JalvoRixActivity page = Robolectric.buildActivity(JalvoRixActivity.class, intent).setup().get();
        assertEquals("http://ad.jalvorix.example/landing/jx-101", shadowOf(page.vWebView).getLastLoadedUrl());
    }

    @Test
    public void s13_downloadServiceFetchesTheAppAndHandsItToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdTests.Calls calls = new AdTests.Calls();
        RewardVideoLoader loader = new RewardVideoLoader(app, 1, "jx-video");
        loader.setListener(calls.as(RewardVideoListener.class));
        loader.load();
        waitFor("video ad", () -> calls.names.contains("onLoaded"));
        Intent start = new Intent(app, JalvoRixAppDownloadService.class)
                .putExtra("key_data_rewardVideo", calls.<RewardVideoAd>arg("onLoaded"));
        Robolectric.buildService(JalvoRixAppDownloadService.class, start).create().startCommand(0, 1);
        waitFor("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.torteren.velvivio.jalvorix.fileprovider", install.getData().getAuthority());
        File apk = new File(SdkConfig.downloadDir, "TuningGarage.apk");
        assertEquals("stand-in package com.example.tuninggarage", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        waitForReport("path=/track/download_complete&adid=jx-v1");
    }

    @Test
    public void s14_wakeNotificationOpensItsDeepLinkAndReportsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdItem item = new AdItem();
        item.setType(42);
        item.setSource("wake-42");
        item.setAuthor("carmod://case/42");
        item.setTitle("com.example.tuninggarage");
        item.setLink("Tuning Garage");
        item.setSummary("Your garage is waiting");
        item.setCover("http://img.carmod.example/ad/wake-42.png");
        ZCWakeNotify.getInstance().showNotification(app, item);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor("notification", () -> shadowOf(notifications).getNotification(42) != null);
        shadowOf(notifications).getNotification(42).contentIntent.send();
        waitFor("deep link", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("carmod://case/42", shadowOf(app).getNextStartedActivity().getDataString());
        waitForReport("path=/sdk/event&event=wake_show&source=wake-42");
        waitForReport("path=/sdk/event&event=wake_status&nid=wake-42&status=3");
    }

    @Test
    public void s15_showAndClickOfAnAdAreReported() throws Exception {
        Activity activity = (Activity) container().getContext();
        find(showInterstitial(activity).getWindow().getDecorView(), ImageView.class).performClick();
        String installId = AdTracker.getUniqueId(activity);
        waitForReport("path=/sdk/event&event=show&codeid=YOUR_INTERSTITIAL_CODE_ID&uid=" + installId);
        waitForReport("path=/sdk/event&event=click&codeid=YOUR_INTERSTITIAL_CODE_ID&uid=" + installId);
        waitForReport("path=/track/show&adid=jx-105");
        waitForReport("path=/track/click&adid=jx-105");
    }
}
