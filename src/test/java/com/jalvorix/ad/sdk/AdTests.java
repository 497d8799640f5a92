package com.jalvorix.ad.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the ad tests share: a host screen, a recording listener, waiting, and the ad server's reports. */
final class AdTests {

    /** A listener of any interface that records the calls it gets. */
    static final class Calls implements InvocationHandler {
        final List<String> names = new CopyOnWriteArrayList<>();
        final Map<String, Object[]> args = new ConcurrentHashMap<>();

        <T> T as(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] a) throws Exception {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, a);
            }
            names.add(method.getName());
            args.put(method.getName(), a == null ? new Object[0] : a);
            return null;
        }

        @SuppressWarnings("unchecked")
        <T> T arg(String method) {
            return (T) args.get(method)[0];
        }
    }

    /** A started screen whose content is an empty FrameLayout. */
    static FrameLayout container() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        return box;
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Waits until the ad server has kept a report with all the given parameters. */
    static void waitForReport(String query) throws InterruptedException {
        waitFor("report " + query, () -> {
            try (InputStream in = new URL("http://ad.jalvorix.example/reports?" + query).openStream()) {
                return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).length() > 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The first view of the type in the tree, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean hasText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static AdConfiguration config(String codeId) {
        return new AdConfiguration.Builder().setCodeId(codeId).setTemplateSize(1080, 720).build();
    }
}
