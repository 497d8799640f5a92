/*
 * Shows web pages in a WebView and loads them through loadUrlWithHeader, which adds the listener's
 * headers only when the URL's host is the fixed domain or one of its subdomains. Page script
 * reaches the app through Js2JavaInterface. Its methods move onto the UI thread to pass share text
 * to the listener, open native detail screens by a parsed id, show a login dialog, or finish the
 * activity. initView throws unless setListener was called first. loadWap loads currentUrl, and
 * each finished page is asked for share data through getShareMsgFromJs. Subclasses hook in through
 * the protected WebViewClientOn… methods and onUrlError.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.web.entity.Designer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class WebViewFragment extends AbstractBaseFragment {
    /**
     * Assigned in initView; the other methods use it without a null check, so they need initView
     * to have run.
     */
    protected WebView webView;
    /**
     * Reloaded by loadWap and after a login from page script. It is overwritten on each in-page
     * navigation that localOverride does not handle.
     */
    protected String currentUrl;

    /**
     * Required: initView throws when it is still null. Most bridge methods also do nothing while
     * it is null.
     */
    protected IWebViewFragment listener;

    /**
     * Callbacks the host supplies. getHeaders is consulted only for loads whose host passes
     * isTrustedHost, and processShareObj also receives the result of the share query run after
     * each page finishes.
     */
    public interface IWebViewFragment {
        Map<String, String> getHeaders();

        void processShareObj(String text);

        void onShareFromJs(String text);

        void onReceivedTitle(String title);
    }

    /**
     * Empty implementation so a host overrides only the callbacks it needs.
     */
    public static class WebViewFragmentAdapter implements IWebViewFragment {

        @Override
        public void processShareObj(String text) {

        }

        @Override
        public void onShareFromJs(String text) {

        }

        @Override
        public void onReceivedTitle(String title) {

        }

        @Override
        public Map<String, String> getHeaders() {
            return null;
        }
    }

    //注册给JS调用的本地方法
    class Js2JavaInterface {
        /**
         * Name under which initData exposes the bridge object to page script.
         */
        public static final String NAME = "Js2JavaInterface";

        @JavascriptInterface
        public void NCWapShare(final String text) {
            if (listener != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.processShareObj(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public void NCWapShareAndroid(final String text) {
            if (listener != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShareFromJs(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public void NCWapLogin() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            loadUrlWithHeader(webView, currentUrl);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void callCaseDetail(final String idText) {
            if (listener != null) {
                try {
                    final int id = Integer.parseInt(idText);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), CaseActivity.class);
                            intent.putExtra("caseId", id);
                            startActivity(intent);
                        }
                    });
                } catch (NumberFormatException e) {
                }
            }
        }

        @JavascriptInterface
        public void callCustomCarDetail(final String idText) {
            if (listener != null) {
                try {
                    final int id = Integer.parseInt(idText);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), CustomCarDetailActivity.class);
                            intent.putExtra("customCarId", id);
                            startActivity(intent);
                        }
                    });
                } catch (NumberFormatException e) {
                }
            }
        }

        @JavascriptInterface
        public void callArticleDetail(final String idText) {
            if (listener != null) {
                try {
                    final int id = Integer.parseInt(idText);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), ArticleActivity.class);
                            intent.putExtra("articleId", id);
                            startActivity(intent);
                        }
                    });
                } catch (NumberFormatException e) {
                }
            }
        }

        @JavascriptInterface
        public void callVideoDetail(final String idText, final String typeText) {
            if (listener != null) {
                try {
                    final int id = Integer.parseInt(idText);
                    final int type = Integer.parseInt(typeText);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            intent.putExtra("videoId", id);
                            intent.putExtra("videoType", type);
                            startActivity(intent);
                        }
                    });
                } catch (NumberFormatException e) {
                }
            }
        }

        @JavascriptInterface
        public void callTopicDetail(final String idText) {
            if (listener != null) {
                try {
                    final int id = Integer.parseInt(idText);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), TopicActivity.class);
                            intent.putExtra("topicId", id);
                            startActivity(intent);
                        }
                    });
                } catch (NumberFormatException e) {
                }
            }
        }

        @JavascriptInterface
        public void callFittingItemDetail(final String idText) {
            if (listener != null) {
                try {
                    final int id = Integer.parseInt(idText);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), FittingDetailActivity.class);
                            intent.putExtra("fittingId", id);
                            startActivity(intent);
                        }
                    });
                } catch (NumberFormatException e) {
                }
            }
        }

        @JavascriptInterface
        public void callNrDetail(final String idText) {
            if (listener != null) {
                try {
                    final int id = Integer.parseInt(idText);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), OtherUserPageGaiActivity.class);
                            Designer designer = new Designer();
                            designer.setType(1);
                            designer.setId(id);
                            getBaseActivity().setIntentParam("designer", designer);
                            intent.putExtra("withAnim", false); //没有动画
                            startActivity(intent);
                        }
                    });
                } catch (NumberFormatException e) {
                }
            }
        }

        @JavascriptInterface
        public void callGoBack() {
            if (listener != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().finish();
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView() {
        this.webView = (WebView) $(R.id.webView);
        // Fails fast when the fragment is used without setListener.
        if (listener == null)
            throw new RuntimeException("WebViewFragment require IWebViewFragment listener, call setListener first!");
    }

    @Override
    public void onResume() {
        // Keeps the WebView's own pause state in step with the fragment's lifecycle.
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onPostCreateView() {
        // Starts the first load from currentUrl. A null or malformed value ends in onUrlError
        // instead of a load.
        loadWap();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // Makes every @JavascriptInterface method above callable from page script under
        // Js2JavaInterface.NAME.
        webView.addJavascriptInterface(new Js2JavaInterface(), Js2JavaInterface.NAME);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Subclass hook runs before the default handling.
                WebViewClientOnProgressChanged(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (listener != null) listener.onReceivedTitle(title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Geolocation is granted only when the origin's host passes isTrustedHost. The
                // last argument false means the decision is not retained, so the page is asked
                // about again next time.
                callback.invoke(origin, isTrustedHost(Uri.parse(origin).getHost()), false);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the dialer. Every other navigation is loaded by the fragment
                // itself so the header rule applies, which is why true is returned in both cases.
                if (localOverride(url)) {
                    return true;
                }
                currentUrl = url;
                loadUrlWithHeader(view, url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.e("cache", "onLoadResource-url=" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clears the cache, disk files included, after every finished page, so later loads
                // fetch fresh content.
                webView.clearCache(true);
                // Makes the view visible once a page has finished loading.
                webView.setVisibility(View.VISIBLE);
                // Queries the page for share data once it has finished loading.
                getShareMsgFromJs();
                WebViewClientOnPageFinished(view, url);
            }

            /**
             * 证书校验失败时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The load is stopped first; the subclass hook is only notified afterwards and
                // cannot resume it.
                handler.cancel();
                WebViewClientOnReceivedSslError(view, handler, error);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lays the page out at its viewport width and zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowFileAccess(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Replaces the whole user agent with the prefix plus the app's version name, so servers
        // see this string instead of the default browser agent.
        webSettings.setUserAgentString("NCWV-Android-" + DeviceInfo.getAppVersionName(getActivity()));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in the WebView; the URL is handed to whatever activity
                // views it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void loadWap() {
        loadUrlWithHeader(webView, currentUrl);
    }

    protected void loadUrlWithHeader(WebView webView, String url) {
        try {
            URL link = new URL(url);
            boolean topClient = isTrustedHost(link.getHost());
            if (topClient && listener != null) {
                webView.loadUrl(url, listener.getHeaders());
            } else {
                webView.loadUrl(url);
            }
        } catch (MalformedURLException e) {
            onUrlError();
        }
    }

    /**
     * Hook for URLs loadUrlWithHeader cannot parse; empty by default.
     */
    protected void onUrlError() {

    }

    private static boolean isTrustedHost(String host) {
        // Matches the domain exactly or with a dot before it. "m.autoshop.example" passes, but
        // "xautoshop.example" fails because the dot is required, and a null host returns false.
        return host != null && (host.equals("autoshop.example") || host.endsWith(".autoshop.example"));
    }

    public boolean localOverride(String url) {
        // Only the lowercase "tel:" prefix is matched, since the check is case-sensitive.
        // Returning true tells shouldOverrideUrlLoading that the URL was handled here.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        } else
            return false;
    }

    /**
     * Empty hook for subclasses, called on each progress update before the default handling.
     */
    protected void WebViewClientOnProgressChanged(WebView view,
                                                  int newProgress) {
    }

    /**
     * Empty hook for subclasses, called at the end of onPageFinished after the share query.
     */
    protected void WebViewClientOnPageFinished(WebView view, String url) {

    }

    /**
     * Empty hook called after an SSL error has already cancelled the load.
     */
    public void WebViewClientOnReceivedSslError(WebView view,
                                                SslErrorHandler handler, SslError error) {

    }

    /*
    * 检查当前web页面是否有分享数据，有的话获取
    **/
    public void getShareMsgFromJs() {
        // evaluateJavascript exists only from API 19, the first level above JELLY_BEAN_MR2. It
        // returns the function's result to the callback as a JSON-encoded value, so a string
        // arrives quoted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.evaluateJavascript("NCWapShare2()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String shareText) {
                    listener.processShareObj(shareText);
                }
            });

        } else {
            // Older devices run the script through a javascript: URL, whose result is not read
            // here.
            webView.loadUrl("javascript:NCWapShare1();");
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history while there is any. With none left the page is
        // blanked and false is returned, so the caller performs its own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                webView.loadData("", "text/html; charset=UTF-8", null);
            }
        }
        return false;
    }

    public void setListener(IWebViewFragment listener) {
        this.listener = listener;
    }
}
