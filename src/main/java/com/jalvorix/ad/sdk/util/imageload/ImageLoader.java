package com.jalvorix.ad.sdk.util.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.jalvorix.ad.sdk.util.UIThread;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads ad images over HTTP on background threads, keeping recent bitmaps in memory.
 */
public class ImageLoader implements IImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, final String url, final ImageLoadListener listener) {
        Bitmap cached = url == null ? null : cache.get(url);
        if (cached != null) {
            listener.onLoadSuccess(url, cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
                UIThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            listener.onLoadSuccess(url, bitmap);
                        } else {
                            listener.onLoadFailed();
                        }
                    }
                });
            }
        });
    }

    /** Shows the image once loaded, unless the view was given another URL meanwhile. */
    @Override
    public void displayImage(Context context, final String url, final ImageView imageView) {
        imageView.setTag(url);
        loadImage(context, url, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(String loaded, Bitmap bitmap) {
                if (url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(ImageView.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
