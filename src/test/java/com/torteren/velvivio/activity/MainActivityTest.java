package com.torteren.velvivio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.web.entity.PageItemObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs the main looper while app time goes on and the backend answers, until done holds or
     * about 12 s of app time have passed. Tasks run one at a time: the pull-to-refresh header
     * re-posts itself until its scroller's time is up.
     */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            for (int n = 0; n < 200; n++) {
                long next = looper.getNextScheduledTaskTime().toMillis();
                if (next == 0 || next > SystemClock.uptimeMillis()) {
                    break;
                }
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /**
     * Waits until no task is due at once, as before a launch: the launch idles the looper, which
     * would never end while a pull-to-refresh header is still moving.
     */
    public static void quiet() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        settle(() -> looper.getNextScheduledTaskTime().toMillis() == 0
                || looper.getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 50);
    }

    public static MainActivity start() throws InterruptedException {
        FirstGuideActivityTest.grantFirstRun();
        quiet();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens a screen as setup() does and gives its window the focus, as the system does, but
     * without the looper idle of visible(), which would not end while a pull-to-refresh header
     * moves; then runs the looper for 3 s of app time.
     */
    public static Activity launch(Intent intent) throws Exception {
        quiet();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        controller.create().start().postCreate(null).resume();
        Activity activity = controller.get();
        reflector(ActivityReflector.class, activity).setDecor(activity.getWindow().getDecorView());
        reflector(ActivityReflector.class, activity).makeVisible();
        controller.topActivityResumed(true);
        // the window gets the focus once it is laid out
        settle(() -> activity.getWindow().getDecorView().getWidth() > 0);
        activity.onWindowFocusChanged(true);
        long end = SystemClock.uptimeMillis() + 3000;
        settle(() -> SystemClock.uptimeMillis() > end);
        return activity;
    }

    /** Logs in as 小明 (user 4 of stubs/server/data.json) with the given token, or the backend's one. */
    public static void login(String token) throws Exception {
        LoginResult result = VelviVioBaseClient.interfaces().login("13900000004", "123456").execute().body();
        GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();
        app.login(token == null ? result.getToken() : token, result.getUser());
    }

    /** The shown TextView under view whose text is text, or null. */
    public static TextView shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks. */
    public static void click(View root, String text) {
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A finger's tap on the row of the list that shows text. */
    public static void tap(RecyclerView list, String text) {
        View row = shown(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits until the list shows items and its pull-to-refresh header is back at rest. */
    public static void loaded(PtrRecyclerFragment list) throws InterruptedException {
        settle(() -> list.getAdapter().getCount() > 0 && !list.getPtrFrameLayout().isRefreshing());
        quiet();
    }

    static int feedSize(MainActivity activity) {
        return activity.mainFragment.getAdapter().getCount();
    }

    @Test
    public void homeFeedShowsTheBackendItemsAndOpensThem() throws Exception {
        MainActivity activity = start();
        loaded(activity.mainFragment);
        // stubs/server/data.json: 5 cases, 3 articles, 3 videos, 2 custom cars and an ad; case 1 leads the cases
        assertEquals(14, feedSize(activity));
        @SuppressWarnings("unchecked")
        PtrListAdapter<PageItemObj> feed = (PtrListAdapter<PageItemObj>) activity.mainFragment.getAdapter();
        int at = 0;
        while (feed.getObjItem(at).getModi_case() == null) {
            at++;
        }
        activity.mainFragment.getRecyclerView().scrollToPosition(at);
        settle(() -> shown(activity.mainFragment.getRecyclerView(), "宝马3系宽体套件") != null);

        click(activity.mainFragment.getRecyclerView(), "宝马3系宽体套件");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("caseId", 0));
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndDownloadsIt() throws Exception {
        MainActivity activity = start();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // data.json "update": versionCode 2, the manifest's is 1
        assertEquals("1. 新增定制车订单\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Application app = RuntimeEnvironment.getApplication();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void updateCheckWaitsThreeDaysOnMobileOneOnWifiAndOffersOnlyANewerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        String twoDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        prefs.edit().putString("checkversion", twoDaysAgo).commit();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity onMobile = start();
        settle(() -> feedSize(onMobile) > 0);
        assertEquals(twoDaysAgo, prefs.getString("checkversion", ""));

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        start();
        settle(() -> !twoDaysAgo.equals(prefs.getString("checkversion", "")));
        assertNotEquals(twoDaysAgo, prefs.getString("checkversion", ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void drawerNarrowsTheFeedToTheChosenSeries() throws Exception {
        MainActivity activity = start();
        settle(() -> feedSize(activity) > 0);
        activity.findViewById(R.id.series_sel).performClick();
        ViewGroup drawer = (ViewGroup) activity.findViewById(R.id.sub_view);
        settle(() -> shown(drawer, "宝马") != null);
        tap((RecyclerView) drawer.findViewById(R.id.list), "宝马");
        settle(() -> shown(drawer, "宝马3系") != null);
        tap((RecyclerView) drawer.getChildAt(drawer.getChildCount() - 1).findViewById(R.id.list), "宝马3系");

        // data.json: a case, an article, a video and a custom car of series 11
        settle(() -> feedSize(activity) == 4);
        assertEquals(4, feedSize(activity));
        assertEquals("宝马3系", ((TextView) activity.findViewById(R.id.series_sel)).getText().toString());
    }
}
