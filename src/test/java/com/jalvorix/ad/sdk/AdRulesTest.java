package com.jalvorix.ad.sdk;

import static com.jalvorix.ad.sdk.AdTests.config;
import static com.jalvorix.ad.sdk.AdTests.container;
import static com.jalvorix.ad.sdk.AdTests.waitFor;
import static com.jalvorix.ad.sdk.AdTests.waitForReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.util.AesCipher;
import com.jalvorix.ad.sdk.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The rules the ad jobs rest on: network choice, fallback, the report cipher and time helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    private static List<Integer> strategyTypes(Context context, String codeId, boolean next) throws InterruptedException {
        List<Integer> types = new ArrayList<>();
        AdStrategy strategy = new AdStrategy(context, codeId);
        strategy.setListener(types::add);
        strategy.load(new JalvoRixVideo(context, config(codeId)));
        waitFor("strategy " + codeId, () -> !types.isEmpty());
        if (next) {
            assertFalse(strategy.isLastStrategy());
            strategy.showStrategy();
        }
        assertTrue(strategy.isLastStrategy());
        return types;
    }

    @Test
    public void strategyDrawsAWeightedGroupAndTriesItsNetworksInOrder() throws Exception {
        Context context = container().getContext();
        // jx-mixed: InMobi alone at weight 0, never drawn; GDT then the SDK's own network at weight 3.
        assertEquals(Arrays.asList(5, 1), strategyTypes(context, "jx-mixed", true));
        // A code id the server does not know gets the SDK's own network only.
        assertEquals(Collections.singletonList(1), strategyTypes(context, "jx-unknown", false));
    }

    @Test
    public void failureReachesTheListenerOnceAfterTheLastNetwork() throws Exception {
        FrameLayout box = container();
        AdTests.Calls gdtOnly = new AdTests.Calls();
        JalvoRixInterstital interstitial = new JalvoRixInterstital(box.getContext(), config("jx-gdt-only"));
        interstitial.addListener(gdtOnly.as(JalvoRixInterstitalListener.class));
        interstitial.loadAd();
        waitFor("failure", () -> gdtOnly.names.contains("onFailed"));
        waitForReport("path=/sdk/report&adid=gdt-only-10&event=app_noticeUrl_callback_fail&uid=" + AdTracker.getUniqueId(box.getContext()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("onFailed"), gdtOnly.names);

        AdTests.Calls unknown = new AdTests.Calls();
        JalvoRixBanner banner = new JalvoRixBanner(box, config("jx-unknown"));
        banner.addListener(unknown.as(JalvoRixBannerListener.class));
        banner.loadAd();
        waitFor("failure", () -> unknown.names.contains("onFailed"));
        assertEquals("no ad for jx-unknown", unknown.args.get("onFailed")[1]);
    }

    @Test
    public void aesCipherRoundTrip() {
        String report = "{\"nt\":\"4G\",\"did\":\"a1b2\",\"url\":\"http://ad.jalvorix.example/landing/jx-101\"}";
        String hex = AesCipher.encrypt(report);
        assertTrue(hex.matches("([0-9A-F]{32})+"));
        assertEquals(report, AesCipher.decrypt(hex));
    }

    @Test
    public void timeUtilFormatsDurationsAndComparesDays() {
        assertEquals("59", TimeUtil.formatDuration(59));
        assertEquals("01:05", TimeUtil.formatDuration(65));
        assertEquals("01:02:05", TimeUtil.formatDuration(3725));
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MAY, 1, 0, 10);
        long early = day.getTimeInMillis();
        day.set(2024, Calendar.MAY, 1, 23, 50);
        long late = day.getTimeInMillis();
        day.set(2024, Calendar.MAY, 2, 0, 5);
        assertTrue(TimeUtil.isSameDayMillis(early, late));
        assertFalse(TimeUtil.isSameDayMillis(late, day.getTimeInMillis()));
        assertEquals(9, TimeUtil.parseHour("09:30"));
        assertEquals(0, TimeUtil.parseHour(""));
    }
}
