/*
 * Adds a loading animation and an empty-content image on top of WebViewFragment. The animation
 * starts 200 ms after the views are set up. It is hidden when the page finishes, when an SSL error
 * is reported, or when the URL is rejected, and in that last case the no-content image is also
 * shown.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.LoadingView;

public class LoadingWebViewFragment extends WebViewFragment {


    protected LoadingView loadingView;
    protected ImageView noContent;

    @Override
    protected void initView() {
        // The base views are set up first; the loading and no-content views come from the layout
        // named by getLayoutId.
        super.initView();

        loadingView = (LoadingView) $(R.id.loading_view);
        loadingView.setStartProgress(0.5f);
        loadingView.setFactor(0.38192397f);
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.startAnim();
            }
        },200);

        noContent= (ImageView) $(R.id.no_content);
    }

    @Override
    protected void WebViewClientOnPageFinished(WebView view, String url) {
        // Hides the animation 50 ms after the page finishes rather than at once.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.hide();
            }
        },50);
    }


    @Override
    public void WebViewClientOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        loadingView.hide();
    }

    @Override
    protected void onUrlError() {
        loadingView.hide();
        noContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loading_webview;
    }
}
