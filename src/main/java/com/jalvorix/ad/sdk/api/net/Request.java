package com.jalvorix.ad.sdk.api.net;

import android.text.TextUtils;

import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.bean.Status;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ZCLogger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP call to the ad server, run on a background thread; start() may be called again to
 * repeat it. A null body makes a GET, otherwise the body is POSTed as form data.
 */
public class Request<T> implements Runnable {

    public interface Parser<T> {
        T parse(JSONObject json) throws Exception;
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final String url;
    private final String body;
    private final Parser<T> parser;
    private final APICallback<T> callback;

    public Request(String url, String body, Parser<T> parser, APICallback<T> callback) {
        this.url = url;
        this.body = body;
        this.parser = parser;
        this.callback = callback;
    }

    public Request<T> start() {
        EXECUTOR.execute(this);
        return this;
    }

    @Override
    public void run() {
        try {
            final String raw = execute(url, body);
            if (callback == null) {
                return;
            }
            JSONObject json = new JSONObject(TextUtils.isEmpty(raw) ? "{}" : raw);
            Status status = Status.fromJson(json.optJSONObject("status"));
            if (status != null && !status.isSuccess()) {
                fail(status.getCode(), status.getMessage());
                return;
            }
            final T result = parser == null ? null : parser.parse(json);
            UIThread.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(raw, result);
                }
            });
        } catch (Exception e) {
            ZCLogger.e("Request", url + ": " + e);
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    private void fail(final int code, final String message) {
        if (callback == null) {
            return;
        }
        UIThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, message);
            }
        });
    }

    /** Blocking call; returns the response body, or throws on a non-2xx answer. */
    public static String execute(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try {
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
