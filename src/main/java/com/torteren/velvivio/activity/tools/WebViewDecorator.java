/*
 * Renders HTML in a given WebView while its images are fetched by the app's image loader rather
 * than by the WebView. HTML is either fetched through the shared client with the user token
 * appended or passed in directly; it is parsed with Jsoup and rewritten by processHtml. Each img
 * starts empty, records its real and locally cached URLs and opens a full-size viewer on tap
 * through the JS bridge, and every link is disabled. After the rewritten document is loaded,
 * loadImages fetches each recorded image and, as each one finishes, runs a script that points the
 * matching img at its local file.
 */
package com.torteren.velvivio.activity.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.tencent.connect.avatar.ImageActivity;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewDecorator {

	private Context context;
	private WebView webView;
	/**
	 * Filled by processHtml and read by loadImages.
	 */
	private List<String> imageUrls = new ArrayList<String>();
	private Document doc;

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public WebViewDecorator(Context context, WebView webview) {
		this.context = context;
		this.webView = webview;
		// Registered as "Js2JavaInterface", the name the rewritten onclick handlers call as
		// window.Js2JavaInterface.showImg.
		webView.addJavascriptInterface(new Js2JavaInterface(), Js2JavaInterface.NAME);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		// With network images blocked, images appear only through the local-file swap in
		// loadImages.
		setting.setBlockNetworkImage(true);
		setting.setUserAgentString("NCWV-Android-" + DeviceInfo.getAppVersionName(context));
	}

	private String urlWithUserToken(String url) {
		// Same query rule as in WebViewActivity, with the token taken from the application
		// singleton.
		String token = "usertoken=" + GaiZhuangApplication.getInstance().getUserToken();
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

	public void getHtml(final String url) {
		String newUrl = urlWithUserToken(url);
		// The token-bearing URL is fetched, but the original url is used to resolve relative
		// images and as the page base, so the token is not part of the page's address.
		VelviVioBaseClient.getWithoutBaseUrl(context, newUrl, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				// A null body is treated as a failed load.
				if (content != null) {
					doc = Jsoup.parse(content);
					processHtml(doc, url);
					webView.loadDataWithBaseURL(url, doc.html(), "text/html", "utf-8", null);
					// Images are requested after the rewritten document is loaded, so the swap
					// scripts find the rewritten img tags.
					loadImages();
				} else {
					Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable error, String msg) {
				Toast.makeText(context, "加载失败，请检查您的网络", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void getHtmlData(String data) {
		doc = Jsoup.parse(data);
		// With an empty base, new URL("") throws, so relative image paths stay as written.
		processHtml(doc, "");
		webView.loadDataWithBaseURL(null, doc.html(), "text/html", "utf-8", null);
		loadImages();
	}

	private void processHtml(Document doc, String baseUrl) {
		// 图片设置
		Elements imgs = doc.getElementsByTag("img");
		for (Element img : imgs) {
			String url = img.attr("src");
			url = formateUrl(url, baseUrl);
			imageUrls.add(url);

			// The src is emptied so nothing shows until the swap, and each image is stretched to
			// the page width.
			img.attr("src", "");
			img.attr("style", "width:100%;height:auto;");
			// 记录图片真实的地址，用于显示和点击显示大图
			img.attr("data-localsrc", "file://" + ImageLoaderManager.getInstance().getLocalPath(url));
			img.attr("data-src", url);
			// The URL is escaped so a quote or backslash in it cannot break out of the
			// single-quoted JS string.
			String imgOnClick = "window.Js2JavaInterface.showImg('" + escapeJs(url) + "');";
			img.attr("onclick", imgOnClick);
			img.attr("id", ImageLoaderManager.getInstance().getLocalPath(url));// 本地缓存的图片路径
		}

		// 链接设置
		Elements aes = doc.getElementsByTag("a");
		for (Element a : aes) {
			// Every link is neutralised, so tapping it does not navigate.
			a.attr("href", "javascript:void(0)");
		}
	}

	// 转义后放入JS单引号字符串
	private String escapeJs(String value) {
		// Backslashes are doubled first; otherwise the backslashes added before quotes would be
		// doubled too. Example: a'b\c becomes a\'b\\c.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	private String formateUrl(String imgUrl, String baseUrl) {
		if (imgUrl.indexOf("http") != 0) {
			try {
				URL url = new URL(baseUrl);
				url = new URL(url, imgUrl);
				imgUrl = url.toString();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return imgUrl;
	}

	private void loadImages() {
		for (String image : imageUrls) {
			ImageLoaderManager.getLoader().loadImage(image, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The script walks every img and sets src to its data-localsrc only where
					// data-src equals the finished image's URI.
					webView.loadUrl(
							"javascript:("
							+ "function(){var objs = document.getElementsByTagName('img'); "
							+ "for(var i=0;i<objs.length;i++){     "
							+ "var localsrc = objs[i].getAttribute('data-localsrc');     "
							+ "var src = objs[i].getAttribute('data-src');     "
							+ "if( src == '" + escapeJs(imageUri) + "'){ objs[i].setAttribute('src',localsrc);}}})()");
				}
			});
		}
	}

	class Js2JavaInterface {
		public static final String NAME = "Js2JavaInterface";

		/**
		 * Opens ImageActivity with the tapped image's URL as the "url" extra.
		 */
		public void showImg(String url) {
			Intent intent = new Intent(context, ImageActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}

}
