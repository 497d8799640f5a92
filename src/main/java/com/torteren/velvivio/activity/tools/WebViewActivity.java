/*
 * Hosts a web page inside the app. On its first start it takes the URL from the "url" extra or,
 * for a VIEW intent from a browser or mail app, from the intent data. In-app launches and links to
 * the login host are wrapped in a login redirect that carries the user's token, and the shared
 * HTTP client's cookies are copied into the WebView before loading. Links stay inside the WebView
 * except tel: links, which open the dialer, and downloads, which go to an outside app. Back walks
 * the WebView history, then closes, opening the main screen first when the page came from outside.
 */
package com.torteren.velvivio.activity.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.views.MyWebView;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;

public class WebViewActivity extends BaseActivity {

	/**
	 * Template whose placeholders processUrl fills; isLoginHost compares against the host of the
	 * part before '?'.
	 */
	private static final String LOGIN_URL = "http://m.carclub.example/ask/api/user/login?usertoken={usertoken}&gourl={gourl}&uuid={uuid}";

	private MyWebView webView;
	private ProgressBar progressBar;
	/**
	 * Null until the first onStart and updated on each in-page navigation; once set, later onStart
	 * calls do not reload.
	 */
	private String currentUrl;
	/**
	 * Set only by processFromBrowse for ACTION_VIEW intents; it decides whether the login wrap is
	 * skipped and whether back opens MainActivity.
	 */
	boolean isFromBrowse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initView();
		initEvent();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs every time the activity returns to the foreground, so a set URL keeps the
		// current page instead of reloading it.
		if (currentUrl != null) {
			return;
		}
		// Read the extra first; processFromBrowse overwrites it for VIEW intents.
		currentUrl = getIntent().getStringExtra("url");
		processFromBrowse();
		// Outside links load unchanged and without cookie copying unless they already point at the
		// login host.
		if (!isFromBrowse || isLoginHost(currentUrl)) {
			currentUrl = processUrl(currentUrl);
			synCookies(this, currentUrl);
		}
		loadPage();
	}

	private boolean isLoginHost(String url) {
		try {
			String host = URI.create(url).getHost();
			// Only the part before '?' is parsed, because the braces in the template query are
			// illegal URI characters and URI.create would throw; any parse failure, such as a null
			// or malformed url, gives false.
			return host != null && host.equalsIgnoreCase(URI.create(LOGIN_URL.substring(0, LOGIN_URL.indexOf('?'))).getHost());
		} catch (Exception e) {
			return false;
		}
	}

	private void processFromBrowse() {
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			isFromBrowse = true;
			//from mailbox or browser
			Intent intent = getIntent();
			String scheme = intent.getScheme();
			Uri uri = intent.getData();
			currentUrl = uri.toString().replace(scheme, "http");
		}
	}

	private String processUrl(String url) {
		if (getApp().isLogin()) {
			String usertoken = getUser_2().getUserToken();
			url = LOGIN_URL
					.replace("{usertoken}", usertoken)
					.replace("{gourl}", URLEncoder.encode(url))
					.replace("{uuid}", getUser_2().getUid());
		}
		return url;
	}

	private String urlWithUserToken(String url) {
		String token = "usertoken=" + getUser_2().getUserToken();
		try {
			URI uri = URI.create(url);
			if (TextUtils.isEmpty(uri.getQuery())) {
				url += "?" + token;
			} else {
				url += "&" + token;
			}
		} catch (Exception e) {
		}
		return url;
	}

	private void loadPage() {
		// The load starts even when offline; the toast only tells the user there is no network.
		webView.loadUrl(currentUrl);
		if (!DeviceInfo.isNetworkAvailable(getApplicationContext())) {
			showToast("没有网络，请检查网络连接");
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		progressBar = (ProgressBar) findViewById(R.id.activity_webview_progress);
		webView = (MyWebView) findViewById(R.id.webview);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar tracks load progress and is hidden at 100; nothing here makes it visible
				// again.
				progressBar.setProgress(newProgress);
				if(newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// tel: links open the dialer through ACTION_DIAL; every other URL is recorded and
				// loaded in this same WebView, and returning true marks the navigation as handled.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else {
					currentUrl = url;
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// After every finished page the cache, disk files included, is cleared and the
				// view made visible.
				webView.clearCache(true);
				webView.setVisibility(View.VISIBLE);
			}
			
			
		});
		// WebView设置
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		setting.setSupportZoom(true);
		setting.setAllowFileAccess(true);
		setting.setUserAgentString("NCWV-Android-" + DeviceInfo.getAppVersionName(this));

		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are handed to whichever app handles VIEW for that URL.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Copies each cookie of the shared AsyncHttpClient into the WebView CookieManager under the
	 * given url, as "name=value; domain=d", syncing after each one.
	 */
	public void synCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		AsyncHttpClient client = VelviVioBaseClient.getClient();
		// Relies on the shared client's HTTP context already holding a cookie store.
		CookieStore sessionCookies = (CookieStore) client.getHttpContext()
				.getAttribute(ClientContext.COOKIE_STORE);
		// 获取cookie值
		List<Cookie> cookies = sessionCookies.getCookies();
		StringBuilder sbCookie = new StringBuilder();
		for (Cookie cookie : cookies) {
			sbCookie.append(cookie.getName() + "=" + cookie.getValue());
			sbCookie.append("; domain=").append(cookie.getDomain());
			cookieManager.setCookie(url, sbCookie.toString());
			CookieSyncManager.getInstance().sync();
			// A fresh builder per cookie, so each setCookie call carries exactly one cookie.
			sbCookie = new StringBuilder();// 置空
		}
	}
	
	private void initEvent() {
		
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history left, back steps one page back and is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
        	return true;
        }
        // No history left: a page opened from outside starts MainActivity so the user lands in the
        // app, and the activity finishes either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        	if (isFromBrowse) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
        	}
        	finish();
        }
        
        return super.onKeyDown(keyCode, event);
    }
}
