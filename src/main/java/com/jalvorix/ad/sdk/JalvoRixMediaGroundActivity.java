/*
 * Shows an ad's end page. onCreate stops early when ZCMediaHost has no native media or
 * configuration. Otherwise it builds a full-screen WebView with a thin progress bar and a hidden
 * close button, reads the RewardVideoAd from the intent and loads its end-page HTML. Progress of
 * 97 or more reveals the close button and sends one page-exposure report. Download links launch
 * the already installed app, report activation and close the page, or else pass the ad to
 * JalvoRixAppDownloadService. http and https links load in place, and other schemes go to an
 * outside activity. onDestroy reports the page close and tears down the WebView.
 */
package com.jalvorix.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.service.JalvoRixAppDownloadService;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.ViewUtils;
import com.jalvorix.ad.sdk.util.ZCLogger;

public class JalvoRixMediaGroundActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "JalvoRixMediaGroundActivity";
    protected WebView vWebView;
    protected ProgressBar vProgress;
    protected ImageView vClose;
    private Context context;
    private RewardVideoAd rewardVideo;
    /**
     * Set true only when shouldOverrideUrlLoading handles a link containing "download"; after
     * that, downloads reported by the WebView's own DownloadListener no longer call downloadStart.
     */
    private boolean isDownloading = false; //是否点击下载
    /**
     * The progress callback repeats for every change and every page, so this keeps reportPageShow
     * to one call per activity.
     */
    private boolean isPageShow = false; //页面是否曝光

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.context = this;
            // Without the host's native media and its configuration the activity finishes before
            // building any view.
            JalvoRixNativeMedia zcNativeMedia = ZCMediaHost.getInstance().getNativeMedia();
            if (zcNativeMedia == null || zcNativeMedia.getConfiguration() == null) {
                finish();
                return;
            }
            setViews();
            // The intent must carry a serializable RewardVideoAd under this key; without it the
            // next line throws, and the catch only prints the exception.
            rewardVideo = (RewardVideoAd) getIntent().getSerializableExtra("zc_web_video_entity");
            show(rewardVideo.getEndPage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty HTML returns early and leaves the page blank. A null base URL loads the
     * content as about:blank, so relative paths in the HTML have no site to resolve against.
     */
    public void show(String htmlString) {
        if (TextUtils.isEmpty(htmlString)) {
            return;
        }
        // The utf-8 encoding makes non-ASCII text decode as UTF-8. The data is passed as is,
        // without URL or base64 encoding.
        vWebView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
    }

    /**
     * Builds the layout in code. The WebView fills the screen, a 2dp horizontal progress bar sits
     * at the top, and a top-right header with 16dp padding holds a 28dp close icon and its label.
     * The WebView settings and the download, chrome and navigation callbacks are set here as well.
     */
    private void setViews() {
        FrameLayout rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        vWebView = new WebView(context);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp1.gravity = Gravity.CENTER;
        rootView.addView(vWebView, lp1);
        vProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(context, 2));
        rootView.addView(vProgress, lp2);
        LinearLayout horizontalWebViewHeader = new LinearLayout(context);
        horizontalWebViewHeader.setOrientation(LinearLayout.HORIZONTAL);
        horizontalWebViewHeader.setGravity(Gravity.CENTER_VERTICAL);
        int margin = DensityUtil2.dp2px(context, 16);
        horizontalWebViewHeader.setPadding(margin, margin, margin, margin);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(-2, -2);
        lp3.gravity = Gravity.TOP | Gravity.RIGHT;
        vClose = new ImageView(context);
        vClose.setScaleType(ScaleType.FIT_XY);
        vClose.setImageResource(R.drawable.zc_ad_close);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28), DensityUtil2.dp2px(context, 28));
        vClose.setLayoutParams(layoutParams);
        horizontalWebViewHeader.addView(vClose);
        horizontalWebViewHeader.addView(ViewUtils.word(vClose, "关闭"));
        // The close button stays hidden until the progress callback reaches 97.
        vClose.setVisibility(View.GONE);
        rootView.addView(horizontalWebViewHeader, lp3);
        setContentView(rootView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WebSettings settings = vWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // Pages are always fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setTextSize(TextSize.NORMAL);
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        vWebView.setHorizontalScrollBarEnabled(false);
        vWebView.setVerticalScrollBarEnabled(false);
        //设置下载监听
        vWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ZCLogger.i(TAG, "setDownloadListener----url----->" + url);
                // Skipped once a download link was handled through shouldOverrideUrlLoading.
                if (!isDownloading) {
                    downloadStart();
                }
            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                vProgress.setProgress(newProgress);
                // 97 rather than 100 counts the page as shown when it is nearly loaded. A value of
                // 98 hides the bar, shows the close button and, the first time only, sends the
                // exposure report.
                if (newProgress >= 97) {
                    ViewUtils.setVisibility(View.GONE, vProgress);
                    ViewUtils.setVisibility(View.VISIBLE, vClose);
                    if (!isPageShow) {
                        isPageShow = true;
                        ZCMediaHost.getInstance().reportPageShow(context, rewardVideo);//页面曝光
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A plain substring test on the whole URL, so "download" anywhere, including in a
                // query, sends the link to downloadStart instead of loading it.
                if (url.contains("download")) {
                    isDownloading = true;
                    downloadStart();
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    vProgress.setVisibility(View.VISIBLE);
                    vProgress.setProgress(0);
                    view.loadUrl(url);
                } else {
                    // Other schemes go to an outside app as a browsable VIEW intent, with
                    // component and selector cleared and NEW_TASK set. A scheme that no app
                    // handles throws, and the exception is caught and printed.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true means the WebView never loads the URL itself; the branches above
                // decide what happens.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error hides the whole WebView, leaving only the header and the
                // transparent root.
                if (vWebView != null) {
                    vWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes any object the platform exposed to page JavaScript under this name.
            vWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Remote WebView debugging is switched on only when the app is marked debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setDomStorageEnabled(true);  //打开本地缓存提供JS调用
        vClose.setOnClickListener(this);
    }

    /**
     * Uses the ad's package name. If the app is installed, it is launched, activation and app-open
     * are reported and the page finishes. Otherwise the download service is started with the ad
     * under key_data_rewardVideo and false under key_zc_video_click. Each qualifying link sends
     * another service intent.
     */
    private void downloadStart() {
        if (DeviceInfoUtils.isPackageInstalled(context, rewardVideo.getPackageName())) { //已安装则拉起该app并finish页面
            DeviceInfoUtils.launchApp(context, rewardVideo.getPackageName());
            ZCMediaHost.getInstance().reportActivation(context, rewardVideo);//激活广告监控追踪
            ZCMediaHost.getInstance().notifyAppOpen(context, rewardVideo);
            finish();
        } else {
            //开启service下载
            Intent intent = new Intent(context, JalvoRixAppDownloadService.class);
            intent.putExtra("key_data_rewardVideo", rewardVideo);
            intent.putExtra("key_zc_video_click", false);
            startService(intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == vClose) {
            finish();
        }
    }

    /**
     * Reports the page close, then detaches the WebView from its parent before stopping it,
     * disabling JavaScript and destroying it. The field is nulled so that later callbacks, which
     * check it, skip the destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZCMediaHost.getInstance().reportPageClose(context, rewardVideo);
        if (vWebView != null) {
            ViewParent parent = vWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(vWebView);
            }
            vWebView.stopLoading();
            vWebView.getSettings().setJavaScriptEnabled(false);
            vWebView.removeAllViews();
            vWebView.destroy();
            vWebView = null;
        }
    }
}
