/*
 * FrameLayout that shows a reward video ad's end page in a WebView. setRewardVideo stores the ad
 * and loads its end-page HTML. A thin progress bar tracks loading, and once progress reaches 97
 * the bar is hidden and the page show is reported at most once per view. Download events and URLs
 * containing "download" go to handleDownload, which opens the app when it is installed and
 * otherwise starts the download service. http and https links load in place, other schemes go out
 * as VIEW intents, and detaching destroys the WebView for good.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalvorix.ad.sdk.ZCMediaHost;
import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.service.JalvoRixAppDownloadService;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.ViewUtils;

/**
 * wina聚合的webview封装
 */
public class WebPageView extends FrameLayout {

    private static final String TAG = "a";
    /**
     * Null until setRewardVideo is called; handleDownload does nothing while it is null.
     */
    private RewardVideoAd rewardVideo;
    protected ProgressBar progressBar;
    protected WebView webView;
    /**
     * Set when a "download" URL is intercepted. After that, WebView download events are ignored so
     * one tap is not handled twice.
     */
    private boolean downloadTriggered = false;
    /**
     * Never reset, so later pages in the same view report no further page show.
     */
    private boolean exposureReported = false;
    private Context context;

    /**
     * All setup sits in one try block; an exception leaves the view partly built and is only
     * printed.
     */
    private void initView(Context context) {
        this.context = context;
        try {
            setBackgroundColor(Color.TRANSPARENT);
            // WebView
            webView = new WebView(context);
            LayoutParams mWebViewLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mWebViewLp.gravity = Gravity.CENTER;
            addView(webView, mWebViewLp);

            // 进度条
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            LayoutParams progressLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 2.0F));
            addView(progressBar, progressLp);

            // An empty row pinned to the top right with 16dp padding; nothing is added to it here.
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtil2.dpToPx(context, 16.0F);
            layout.setPadding(padding, padding, padding, padding);
            LayoutParams layoutLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLp.gravity = Gravity.RIGHT | Gravity.TOP;
            addView(layout, layoutLp);


            // 设置webview
            WebSettings webSetting = webView.getSettings();
            webSetting.setUseWideViewPort(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setLoadsImagesAutomatically(true);
            // No-cache mode fetches each page from the network instead of reusing cached copies.
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSetting.setAppCacheEnabled(true);
            /*
             * 文字大小使用默认
             */
            webSetting.setTextSize(WebSettings.TextSize.NORMAL);
            webSetting.setSupportZoom(true);//设置是否支持缩放
            // 5.0以上设置混合scheme 支持 https
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 0 is MIXED_CONTENT_ALWAYS_ALLOW, so http resources load inside https pages.
                webSetting.setMixedContentMode(0);
            }
            /*
             * 隐藏横向和纵向滚动条
             */
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                    if (downloadTriggered) {
                        return;
                    }
                    handleDownload();
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // The bar is hidden from 97 rather than 100, and the page show is reported on
                    // the first such update.
                    progressBar.setProgress(newProgress);
                    // 加载完毕隐藏掉ProgressBar
                    if (newProgress >= 97) {
                        ViewUtils.setVisibility(GONE, progressBar);
                        if (!exposureReported) {
                            exposureReported = true;
                            ZCMediaHost.getInstance().reportPageShow(context, rewardVideo);
                        }
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

            });

            webView.setWebViewClient(new WebViewClient() {
                // 拦截Url 控制Webview
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // This check runs before the scheme check, so even an https URL containing
                    // "download" starts a download and is not loaded. Returning true stops the
                    // WebView from following the link itself; http and https pages are loaded
                    // explicitly, with the bar reset to zero.
                    if (url.contains("download")) {
                        downloadTriggered = true;
                        handleDownload();
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                        progressBar.setVisibility(VISIBLE);
                        progressBar.setProgress(0);
                        view.loadUrl(url);
                    } else {
                        try {
                            // Other schemes, such as market: or tel:, go to an outside app. The
                            // intent has its component and selector cleared, and NEW_TASK lets a
                            // non-Activity context start it. If no app handles it, the exception
                            // is printed and dropped.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }

                /*
                 * 处理错误情况
                 */
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Any load error hides the whole WebView, and nothing here shows it again.
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                }

                /*
                 * 处理SSL错误
                 */
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The default WebViewClient handling cancels the load on an SSL error.
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }


            });


            // 移除系统默认注入的js接口
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
            // Remote debugging of web contents is turned on only for debuggable builds on KitKat
            // and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // 开启localStorage
            webSetting.setDomStorageEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WebPageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * If the app is installed, it is launched, and then the app open and the reward completion are
     * reported. Otherwise the download service is started with the ad and a click flag of false.
     */
    private void handleDownload() {
        if (rewardVideo == null) {
            return;
        }
        if (DeviceInfoUtils.isPackageInstalled(context, rewardVideo.getPackageName())) {
            DeviceInfoUtils.launchApp(context, rewardVideo.getPackageName());
            ZCMediaHost.getInstance().notifyAppOpen(context, rewardVideo);
            ZCMediaHost.getInstance().onRewardComplete(context, rewardVideo);
        } else {
            Intent intent = new Intent(context, JalvoRixAppDownloadService.class);
            intent.putExtra("key_data_rewardVideo", rewardVideo);
            intent.putExtra("key_zc_video_click", false);
            context.startService(intent);
        }
    }

    /**
     * Null or empty HTML is ignored, and the current page stays.
     */
    private void loadHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * A null ad clears the stored ad but leaves the already-loaded page in place.
     */
    public void setRewardVideo(RewardVideoAd rewardVideo) {
        this.rewardVideo = rewardVideo;
        if (rewardVideo == null) {
            return;
        }
        loadHtml(rewardVideo.getEndPage());
    }

    /**
     * Removes the WebView from its parent, stops it, turns off JavaScript and destroys it. The
     * WebView is not recreated on reattach, so this view cannot show a page again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            final ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
