/*
 * Frames one ad slot as a view that shows either a bitmap creative or an H5 page, with up to two
 * logo images and listener callbacks for show, load, click, close and error. loadAd chooses
 * between a cached response and a network fetch using the slot's saved time and refresh interval.
 * applyAdData then picks the creative matching getAdType. Image creatives return through
 * ImageLoader into onLoadSuccess or onLoadFailed, and H5 creatives go through a configured WebView
 * whose callbacks report the load and clicks. Subclasses supply the ad type and may override
 * sizing, the logo size and the notifyAdLoaded and onH5Loaded hooks.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvorix.ad.sdk.JalvoRixSDK;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.AdResponse;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.api.net.Request;
import com.jalvorix.ad.sdk.util.AdIntents;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.ViewUtils;
import com.jalvorix.ad.sdk.util.ZCLogger;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;
import com.jalvorix.ad.sdk.util.imageload.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad display view
 */
abstract class BaseAdView2<T extends WinaAdListener> extends FrameLayout implements View.OnClickListener, IImageLoader.ImageLoadListener {
    /**
     * Only assigned by subclasses that offer a close action; while it is null, no clicked view can
     * match it in onClick.
     */
    protected ImageView closeButton;
    private ImageView adImage;
    /**
     * The creative last chosen by applyAdData; the click handlers, logos and impression reports
     * all read their URLs from it, so they do nothing until an ad has been applied.
     */
    protected NativeAdData currentAd;

    protected WebView webView;
    /**
     * Every notification path checks this for null, so a view without a listener still loads and
     * shows ads without reporting anything.
     */
    protected T adListener;

    /**
     * Created by the first requestAd and kept; later loads restart this same request instead of
     * building a new one.
     */
    protected Request adRequest;


    protected int slotId;
    /**
     * Set once the H5 page first reaches full progress and never cleared, so the loaded callback
     * and impression report for H5 creatives fire at most once per view.
     */
    private boolean pageLoaded = false;
    /**
     * Set when a finger is lifted inside the WebView and cleared by the next link check, so only
     * navigations that follow a touch count as ad clicks.
     */
    private boolean webTouched = false;
    /**
     * Cached response already on screen for the current load, or empty when none; the shared
     * request callback reads it to decide whether a fresh response replaces the display and
     * whether a failure is reported.
     */
    private String pendingCachedJson;

    private LinearLayout logoLayout;
    private ImageView logoImage;
    private ImageView logoImage2;
    /**
     * Pixel height for both logo images, from getLogoSize; each logo's width is later scaled
     * against it to keep its bitmap's aspect ratio.
     */
    private int logoHeight;
    /**
     * Joined with slotId to form the key under which the response JSON, its save time and the
     * refresh interval are stored.
     */
    protected String adSlotKey;

    /**
     * All child views are built here in the base constructor, so subclass overrides of
     * getImageScaleType, getImgLayoutParams and getLogoSize run before subclass constructor bodies
     * and must not rely on subclass fields.
     */
    public BaseAdView2(Context context, int slotId, String adSlotKey) {
        super(context);
        this.slotId = slotId;
        this.adSlotKey = adSlotKey;
        initViews();
    }

    protected void initViews() {
        // Kept in a field because initWebView and the WebView callbacks read it later.
        context = getContext();

        //Banner image
        adImage = new ImageView(context);
        adImage.setScaleType(getImageScaleType());
        LayoutParams imgLayoutParams = getImgLayoutParams();
        imgLayoutParams.gravity = Gravity.CENTER;
        addView(adImage, imgLayoutParams);
        adImage.setOnClickListener(this);


        //Create the webview, hidden until an H5 ad arrives
        webView = new WebView(context);
        // getImgLayoutParams must return a new object on each call, because the image and the
        // WebView each get their own params with centre gravity.
        LayoutParams imgLayoutParams1 = getImgLayoutParams();
        imgLayoutParams1.gravity = Gravity.CENTER;
        // The WebView stays in the layout but gone; applyAdData switches visibility between it and
        // the image depending on the creative type.
        ViewUtils.setVisibility(View.GONE, webView);
        addView(webView, imgLayoutParams1);
        webView.setOnClickListener(this);
        // Returning false lets the WebView still handle every touch; the listener only records
        // that a finger was lifted, so the next link navigation is treated as a user click.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    webTouched = true;
                }
                return false;
            }
        });

        //banner logo
        int logoLocation = JalvoRixSDK.INSTANCE.getAdLogoLocation();
        // A non-positive location from the SDK falls back to 4, which setLogoGravity maps to the
        // bottom-right corner.
        if (logoLocation <= 0) {
            logoLocation = 4;
        }

        logoHeight = getLogoSize(context);
        // The two logos sit side by side in one horizontal row at logoHeight, with their widths
        // adjusted once their bitmaps arrive.
        logoLayout = new LinearLayout(context);
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLogoGravity(logoLocation, params);

        logoImage = new ImageView(context);
        logoImage.setScaleType(getImageScaleType());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, logoHeight);
        logoImage.setLayoutParams(params1);
        logoLayout.addView(logoImage);

        logoImage2 = new ImageView(context);
        logoImage2.setScaleType(getImageScaleType());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, logoHeight);
        logoImage2.setLayoutParams(params2);
        logoLayout.addView(logoImage2);

        addView(logoLayout, params);

        //Hidden by default
        logoImage.setVisibility(View.GONE);
        // Logos stay gone until showLogos runs after a creative has loaded, and each logo image is
        // shown only if the current ad carries its URL.
        logoImage2.setVisibility(View.GONE);
        logoLayout.setVisibility(View.GONE);
    }

    /**
     * Runs each time an H5 creative is applied, setting the WebView's settings and clients again;
     * it returns early once destroyWebView has cleared the view, and any exception during setup is
     * only printed.
     */
    private void initWebView() {
        if (webView == null) {
            return;
        }
        try {
            //Allow third-party cookies
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
            //Get webview settings
            webSettings = webView.getSettings();
            //Enable JavaScript
            webSettings.setJavaScriptEnabled(true);
            //Load image automatically
            webSettings.setLoadsImagesAutomatically(true);
            //Wide view port
            webSettings.setUseWideViewPort(true);
            //Fit content to the screen
            webSettings.setLoadWithOverviewMode(true);
            //Support database
            webSettings.setDatabaseEnabled(true);
            // The geolocation database goes into a private app directory named database, which
            // getDir creates if it does not exist.
            String dir = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

            //Set Geolocation
            webSettings.setGeolocationDatabasePath(dir);
            webSettings.setGeolocationEnabled(true);

            //Enable DOM storage
            webSettings.setDomStorageEnabled(true);
            //Page caching is available
            webSettings.setAppCacheEnabled(true);
            // The cache mode is fixed at setup: with a connection pages load normally, and offline
            // the WebView serves cached content and goes to the network only when nothing is
            // cached.
            if (DeviceInfoUtils.isNetworkConnected(context)) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            //Support zoom
            webSettings.setSupportZoom(true);
            //Allow mixed content
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {
                    // Downloads started by the page are not handled inside the WebView; their URL
                    // is passed to DeviceInfoUtils.openUrl.
                    DeviceInfoUtils.openUrl(getContext(), url);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                //Geolocation requests from the page's JS
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin,
                                                               GeolocationPermissions.Callback callback) {
                    //Deny the origin access without remembering the choice
                    callback.invoke(origin, false, false);

                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

                @Override
                public void onProgressChanged(WebView webView, int progress) {
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                // Decides which navigations count as clicks. Schemes other than http and https go
                // to the system as a view intent. A web link with no touch before it returns
                // false, so the WebView loads it itself, as with redirects the page starts. After
                // a touch the flag is cleared, so one tap gives one click, and the URL is opened
                // as the ad target with a click callback and click tracking.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                    //Non-http(s) schemes are handed to the system
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // NEW_TASK is needed because the context may not be an Activity; if no
                            // app handles the scheme, the exception is only printed.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!webTouched) {
                            return false;
                        }
                        webTouched = false;
                        // With no current ad the touched navigation is consumed, but nothing is
                        // opened or reported.
                        if (currentAd == null) {
                            return true;
                        }
                        if (!TextUtils.isEmpty(url)) {
                            AdIntents.openAdTarget(context, url, "",
                                    currentAd.getAdId(), currentAd.getAdKey(), slotId);
                            notifyAdClick();
                            reportUrls(currentAd.getClickUrls());
                        }
                    }

                    //User-initiated URLs are handled here, never loaded by the WebView itself
                    return true;
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    // Any load error reported here hides the whole WebView; the listener is not
                    // called from this path.
                    super.onReceivedError(webView, i, s, s1);
                    if (BaseAdView2.this.webView != null) {
                        BaseAdView2.this.webView.setVisibility(GONE);
                    }
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);

                    try {
                        // onPageFinished can fire more than once for a page, so only the first
                        // call with progress at 100 shows the logos, reports the load and sends
                        // the impression URLs. Any exception in these steps is reported to the
                        // listener as a load failure.
                        if (BaseAdView2.this.webView != null && BaseAdView2.this.webView.getProgress() == 100) {
                            if (!pageLoaded) {
                                pageLoaded = true;
                                showLogos();
                                notifyAdLoaded();
                                reportUrls(currentAd.getImpressionUrls());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyAdFailed();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the configured location to a corner: 1 top-left, 2 bottom-left, 3 top-right and 4
     * bottom-right. Any other value leaves the params' gravity as it was.
     */
    private void setLogoGravity(int logoLocation, LayoutParams params) {
        switch (logoLocation) {
            case 1: {
                params.gravity = Gravity.TOP | Gravity.LEFT;

                break;
            }
            case 2: {
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;

                break;
            }
            case 3: {
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            }
            case 4: {
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

                break;
            }
        }
    }


    /**
     * Banner image scaling {@link ImageView.ScaleType#CENTER_CROP}
     */
    protected ImageView.ScaleType getImageScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    /**
     * Banner image layout parameters
     */
    protected LayoutParams getImgLayoutParams() {
        // Called twice during initViews, once for the image and once for the WebView, and each
        // result's gravity is then set to centre.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Setting advertising Listener
     *
     * @param listener the ad listener
     */
    public void setAdListener(T listener) {
        this.adListener = listener;
    }

    protected int getLogoSize(Context context) {
        // A 14 dp logo height converted to pixels; ImageAdView lowers it to 12 dp.
        return DensityUtil2.dipToPx(context, 14);
    }

    /**
     * Loads an ad for this slot, showing the cached response first while it is still fresh
     */
    public void loadAd() {
        // The refresh interval and the last save time are both stored under adSlotKey plus slotId;
        // a non-positive interval turns caching off.
        final int refreshMinutes = AdTracker.getRefreshMinutes(getContext(), adSlotKey + slotId);
        if (refreshMinutes > 0) {
            long adLastRequestTime = AdTracker.getSavedTime(getContext(), adSlotKey + slotId);
            // Elapsed minutes are truncated by integer division: with a 5-minute interval, a
            // response saved 4 min 59 s ago counts as 4 and the cache is still used, while one
            // saved 5 min ago leads to a plain network request.
            int spendTime = (int) ((System.currentTimeMillis() - adLastRequestTime) / (1000 * 60));
            if (spendTime >= refreshMinutes) {
                requestAd("");
            } else {
                // Within the interval a saved response is parsed and shown at once, and a network
                // request still runs with the cached JSON passed along, so its result is only
                // stored for the next load. If nothing was saved, cachedJson is empty and the
                // request behaves like a fresh load.
                final String cachedJson = AdTracker.getSavedJson(getContext(), adSlotKey + slotId);
                if (!TextUtils.isEmpty(cachedJson)) {
                    try {
                        applyAdData(AdResponse.parse(new JSONObject(cachedJson)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                requestAd(cachedJson);
            }
        } else {
            // Without caching every load goes straight to the network and shows its result.
            requestAd("");
        }
    }

    private void requestAd(final String cachedJson) {
        // Written before the request runs, because the callback is built only once and must see
        // this load's value, not the one from when the request was created.
        pendingCachedJson = cachedJson;
        if (adRequest == null) {
            // The callback is registered only on this first call; the request returned by
            // AdTracker.fetchAd is kept for later restarts.
            adRequest = AdTracker.fetchAd(getContext(), slotId, adSlotKey, new APICallback<AdResponse>() {

                @Override
                public void onSuccess(String json, AdResponse response) {
                    super.onSuccess(json, response);
                    // The fresh response replaces the display only when no cached copy was shown.
                    // Either way its raw JSON and the current time are saved, which starts the
                    // refresh interval again.
                    if (TextUtils.isEmpty(pendingCachedJson)) {
                        applyAdData(response);
                    }
                    AdTracker.saveJson(getContext(), adSlotKey + slotId, json);
                    AdTracker.saveTime(getContext(), adSlotKey + slotId, System.currentTimeMillis());
                }

                // This overload is left empty; the view acts on the variant that also receives the
                // raw JSON.
                @Override
                public void onSuccess(AdResponse result) {

                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // Failures stay silent while a cached ad is on screen; otherwise the listener
                    // gets the error code and message.
                    if (!TextUtils.isEmpty(pendingCachedJson)) {
                        return;
                    }
                    if (adListener != null) {
                        ZCLogger.e("AdView", "onFail::msg==" + msg);
                        adListener.onAdError(errorCode, msg);
                    }
                }
            });
        } else {
            adRequest.start();
        }
    }

    /**
     * Picks the creative matching getAdType: 1 image, 2 countdown, 3 carousel. Any other type, or
     * a response without ads, gives no creative. A creative found becomes currentAd and fires
     * onAdShow before its content has loaded. With no creative, the response message or a default
     * text is logged and passed to onAdError with code 0.
     */
    private void applyAdData(AdResponse response) {
        NativeAdData nativeAd;
        if (response.getAds() != null) {
            final int adType = getAdType();

            if (adType == 1) {
                nativeAd = response.getAds().getImageAd();
            } else if (adType == 2) {
                nativeAd = response.getAds().getCountdownAd();
            } else if (adType == 3) {
                nativeAd = response.getAds().getCarouselAd();
            } else {
                nativeAd = null;
            }
        } else {
            nativeAd = null;
        }

        if (nativeAd != null) {
            currentAd = nativeAd;
            if (adListener != null) {
                adListener.onAdShow();
            }
            // TextUtils.equals gives an exact match on H5; any other type, including null, is
            // handled as an image through ImageLoader with this view as the listener.
            if (TextUtils.equals(nativeAd.getType(), "H5")) {
                //h5 ad
                ViewUtils.setVisibility(View.GONE, adImage);
                ViewUtils.setVisibility(View.VISIBLE, webView);
                initWebView();
                if (webView != null) {
                    webView.loadUrl(nativeAd.getUrl());
                }
                // Runs as soon as loadUrl has been issued, before the page has finished.
                onH5Loaded();
            } else {
                ViewUtils.setVisibility(View.GONE, webView);
                ViewUtils.setVisibility(View.VISIBLE, adImage);
                ImageLoader.getInstance().loadImage(getContext(), currentAd.getUrl(), this);
            }
        } else if (adListener != null) {
            ZCLogger.e("AdView", !TextUtils.isEmpty(response.getMessage()) ?
                    response.getMessage() : "没有获取到广告物料");
            adListener.onAdError(0, !TextUtils.isEmpty(response.getMessage()) ?
                    response.getMessage() : "没有获取到广告物料");
        }
    }

    /**
     * A view hosted outside an Activity is always treated as alive; for an Activity the answer
     * comes from DeviceInfoUtils.isActivityDead.
     */
    protected boolean isContextAlive() {
        Context context = getContext();
        if (context instanceof Activity) {
            return !DeviceInfoUtils.isActivityDead((Activity) context);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        // An image click needs a connection, or a toast is shown, and a non-empty click URL; it
        // then opens the target, notifies the listener and sends the click tracking URLs, as the
        // WebView link path does.
        if (view == adImage) {
            if (!DeviceInfoUtils.isNetworkConnected(context)) {
                Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentAd == null || TextUtils.isEmpty(currentAd.getClickUrl())) {
                return;
            }
            AdIntents.openAdTarget(context, currentAd.getClickUrl(), "",
                    currentAd.getAdId(), currentAd.getAdKey(), slotId);
            notifyAdClick();
            reportUrls(currentAd.getClickUrls());
        } else if (view == closeButton) {
            if (adListener != null) {
                adListener.onAdClose();
            }
        }
    }

    /**
     * Returns an empty string rather than null when no ad has been applied.
     */
    protected String getAdId() {
        return currentAd != null ? currentAd.getAdId() : "";
    }

    /**
     * Sends each URL through AdTracker.track in list order; a null list is ignored.
     */
    private void reportUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdTracker.track(getContext(), url);
        }
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        // A bitmap that arrives after the hosting Activity has died is dropped without any
        // callback.
        if (!isContextAlive()) {
            return;
        }
        // Logos and the bitmap are set before notifyAdLoaded, which in CountdownAdView starts the
        // countdown. Any throwable here is turned into a load failure for the listener.
        try {
            showLogos();
            adImage.setImageBitmap(bitmap);

            notifyAdLoaded();
            reportUrls(currentAd.getImpressionUrls());

        } catch (Throwable e) {
            e.printStackTrace();
            notifyAdFailed();
        }
    }

    /**
     * Makes the logo row visible and loads each logo whose URL the current ad carries. Each logo's
     * width is set from its bitmap so that its height stays at logoHeight.
     */
    private void showLogos() {
        //banner logo
        if (logoLayout != null) {
            logoLayout.setVisibility(View.VISIBLE);
        }
        if (logoImage != null && currentAd != null && !TextUtils.isEmpty(currentAd.getLogoUrl())) {
            logoImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), currentAd.getLogoUrl(), new IImageLoader.ImageLoadListener() {

                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    int bitmapHeight = bitmap.getHeight();
                    if (bitmapHeight <= 0) {
                        return;
                    }
                    // Width follows the bitmap's aspect ratio: with logoHeight at 42 px and a 120
                    // by 40 bitmap the ratio is 3, so the width becomes 126 px. A null or
                    // zero-height bitmap leaves the logo empty.
                    float widthHeightProportion = ((float) bitmap.getWidth()) / bitmapHeight;

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
                    int widthAfterChange = Math.round(logoHeight * widthHeightProportion);
                    layoutParams.width = widthAfterChange;
                    logoImage.setImageBitmap(bitmap);

                }
            });
        }
        if (logoImage2 != null && currentAd != null && !TextUtils.isEmpty(currentAd.getLogoUrl2())) {
            logoImage2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), currentAd.getLogoUrl2(), new IImageLoader.ImageLoadListener() {

                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    int bitmapHeight = bitmap.getHeight();
                    if (bitmapHeight <= 0) {
                        return;
                    }
                    // Same aspect-ratio scaling as the first logo, applied to the second image.
                    float widthHeightProportion = ((float) bitmap.getWidth()) / bitmapHeight;

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoImage2.getLayoutParams();
                    int widthAfterChange = Math.round(logoHeight * widthHeightProportion);
                    layoutParams.width = widthAfterChange;
                    logoImage2.setImageBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public void onLoadFailed() {
        notifyAdFailed();
    }

    /**
     * Set in initViews and used by the WebView setup and its callbacks.
     */
    private Context context;
    /**
     * Non-null only after initWebView has run, which is what destroyWebView checks before tearing
     * the WebView down.
     */
    private WebSettings webSettings;

    /**
     * Click
     */
    private void notifyAdClick() {
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    /**
     * Load advertising event
     */
    protected void notifyAdLoaded() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Reports a load failure
     */
    private void notifyAdFailed() {
        if (adListener != null) {
            adListener.onAdError(0, "failed to load ad");
        }
    }


    /**
     * Selects which creative applyAdData takes from the response: 1 image, 2 countdown, 3
     * carousel.
     */
    public abstract int getAdType();

    /**
     * Destroys the webview once it has been set up
     */
    public synchronized void destroyWebView() {
        try {
            if (webView != null && webSettings != null) {
                ViewParent viewParent = webView.getParent();
                if (viewParent != null) {
                    ViewGroup parent = (ViewGroup) viewParent;
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching from the window tears down any configured WebView, so a view attached again
        // later shows no H5 page.
        destroyWebView();
    }

    /**
     * Empty hook that runs right after an H5 URL starts loading.
     */
    protected void onH5Loaded() {

    }
}
