package com.jalvorix.ad.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.AdRequest;
import com.jalvorix.ad.sdk.api.bean.StatusOnlyResponse;
import com.jalvorix.ad.sdk.util.AesCipher;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.SdkConfig;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ViewUtils;
import com.jalvorix.ad.sdk.util.ZCLogger;
import com.jalvorix.ad.sdk.util.json.JsonUtil;

import org.json.JSONObject;

public class JalvoRixActivity extends Activity implements View.OnClickListener {
	
	private static final String TAG = JalvoRixActivity.class.getSimpleName();

	protected TextView vTitle;
	protected View vClose;
	protected ProgressBar vProgress;
	protected WebView vWebView;
	private String adid;
	private int adProvider;
	private String tTitle = "";
	private String tDesc = "";
	private String tKeywords = "";
	private boolean isLoadEnd = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			try {
				setViews();
				Intent intent = getIntent();
				String title = intent.getStringExtra("web_title");
				String url = intent.getStringExtra("web_url");
				adid = intent.getStringExtra("web_adid");
				adProvider = intent.getIntExtra("web_provider",-1);
				show(title, url);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public void show(String title, String url) {
		vTitle.setText(title == null ? "" : title);
		vWebView.loadUrl(url);
	}

	@SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void setViews() {
		Context context = getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout titleBar = new LinearLayout(context);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		ImageButton close = new ImageButton(context);
		close.setImageResource(R.drawable.zc_ic_back);
		close.setBackgroundColor(Color.TRANSPARENT);
		int padding=DensityUtil2.dpToPx(context , 12);
		close.setPadding(padding, 0, padding, 0);
		LinearLayout.LayoutParams flb = new LinearLayout.LayoutParams(
		            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		vClose = close;
		titleBar.addView(vClose, flb);
		LinearLayout.LayoutParams flword = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		flword.gravity = Gravity.CENTER_VERTICAL;
		titleBar.addView(ViewUtils.word(vClose, "返回"), flword);

		TextView title = new TextView(context);
		title.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		title.setTextColor(Color.parseColor("#FF999999"));
		title.setSingleLine();
		title.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout.LayoutParams flw = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		vTitle = title;
		titleBar.addView(vTitle, flw);
		root.addView(titleBar,
		        new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.FILL_PARENT, DensityUtil2.dpToPx(context, 56)));


        View titleLine = new View(context);
        titleLine.setBackgroundColor(Color.GRAY);
        root.addView(titleLine,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
		// progress
		ProgressBar progress = new ProgressBar(context, null,
		        android.R.attr.progressBarStyleHorizontal);
		LinearLayout.LayoutParams pll = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.FILL_PARENT, DensityUtil2.dpToPx(context , 2));
		vProgress = progress;
		root.addView(vProgress, pll);

		// web view
		WebView webView = new WebView(context);
		LinearLayout.LayoutParams flf = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		vWebView = webView;
		root.addView(vWebView, flf);

		setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		        ViewGroup.LayoutParams.FILL_PARENT));

		WebSettings settings = vWebView.getSettings();
		settings.setUseWideViewPort(true);
		// 允许JS操作
	    settings.setJavaScriptEnabled(true);
		// 设置自动加载图片
		settings.setLoadsImagesAutomatically(true);
		// 设置关闭缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAppCacheEnabled(true);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		// 支持缩放
		settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
	    vWebView.addJavascriptInterface(new InJavaScriptLocalObj(),
		        "java_obj");
		// 隐藏滚动条
	    vWebView.setHorizontalScrollBarEnabled(false);
	    vWebView.setVerticalScrollBarEnabled(false);

		// 下载
	    vWebView.setDownloadListener(new DownloadListener() {
			@Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				//用外部浏览器下载
				DeviceInfoUtils.openUrl(getContext(), url);
			}
		});
		// 进度
		WebChromeClient wcc = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				vProgress.setProgress(newProgress);
				if (newProgress >= 97) {
					ViewUtils.setVisibility(View.GONE, vProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				tTitle = title;
				ZCLogger.i(TAG , "title----->" +title);
				if (!TextUtils.isEmpty(title)) {
					vTitle.setText(title);
				}
			 }

		};
		vWebView.setWebChromeClient(wcc);
		// 页面
		final Context context1 = context;
		WebViewClient wvc = new WebViewClient() {
			public boolean shouldOverrideUrlLoading(final WebView view, String url) {
				if (!(url.startsWith("http:") || url.startsWith("https:"))) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						AdTracker.reportDeepLink(context1, adid, url, adProvider);
					} catch (Exception e) {

						e.printStackTrace();
					}
				} else {
					isLoadEnd = false;
					vProgress.setVisibility(View.VISIBLE);
					vProgress.setProgress(0);
					view.loadUrl(url);
				}
				return false;
			}

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || request.getUrl()==null || request.getUrl().toString()==null) {
                        return false;
                    }
                    if (!(request.getUrl().toString().startsWith("http:") || request.getUrl().toString().startsWith("https:"))) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(request.getUrl().toString()));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            AdTracker.reportDeepLink(context1, adid, request.getUrl().toString(), adProvider);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        isLoadEnd = false;
                        vProgress.setVisibility(View.VISIBLE);
                        vProgress.setProgress(0);
                        view.loadUrl(request.getUrl().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if(vWebView!=null){
					vWebView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}


            @Override
            @SuppressLint("NewApi")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view!=null){
                    try {
                        if (view.getProgress()==100&&!isLoadEnd){
                            isLoadEnd = true;
                            view.loadUrl("javascript:window.java_obj.getDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'));");
                            view.loadUrl("javascript:window.java_obj.getKeywords(document.querySelector('meta[name=\"keywords\"]').getAttribute('content'));");
                            UIThread.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //点击页面加载完成之后进行上报js返回的参数和当前url
                                    AdRequest request = new AdRequest(context);
                                    request.put("k", (Object) "k5");
                                    JSONObject jsonObject=new JSONObject();
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyNetworkType, SdkConfig.networkType4G);
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyDeviceId, DeviceInfoUtils.getDeviceId(context));
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyMac, DeviceInfoUtils.getMacAddress(context));
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyPhone, DeviceInfoUtils.getPhoneNumber(context));
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyAdId, adid);
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyTitle, tTitle);
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyDesc, tDesc);
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyKeywords, tKeywords);
                                    JsonUtil.put(jsonObject, SdkConfig.paramKeyUrl, url);
                                    request.put("p", (Object) AesCipher.encrypt(jsonObject.toString()));
                                    AdTracker.sendRequest(request, new APICallback<StatusOnlyResponse>() {
                                        @Override
                                        public void onFailure(int errorCode, String errorMessage) {
                                        }

                                        @Override
                                        public void onSuccess(StatusOnlyResponse response) {
                                        }
                                    });
                                }
                            },1200);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
		vWebView.setWebViewClient(wvc);
		if (Build.VERSION.SDK_INT >= 11) {
			vWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		settings.setDomStorageEnabled(true);
		vClose.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == vClose) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
        try {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
		super.onDestroy();
	}

	private Context getContext() {
		// Activity Context
		return this;
	}

    final class InJavaScriptLocalObj {
		@JavascriptInterface
        public void getDescription(String sourceDesc) {
        	tDesc = sourceDesc;
			ZCLogger.i(TAG , "desc----->" + sourceDesc);
        }

		@JavascriptInterface
		public void getKeywords(String sourceKeywords) {
			tKeywords = sourceKeywords;
			ZCLogger.i(TAG , "keywords----->" + sourceKeywords);
        }
    }
}
