/*
 * Adapts a NativeExpressADView to IJalvoRixNativeAdView. render and destroy forward to that view
 * and do nothing until setExpressView supplies one. Until then, getOriginalView returns null.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.jalvorix.ad.sdk.IJalvoRixNativeAdView;

public class GdtExpressAdView implements IJalvoRixNativeAdView {
	private NativeExpressADView expressView;

	@Override
	public void render() {
		if (expressView != null) {
			expressView.render();
		}
	}

	@Override
	public void destroy() {
		if (expressView != null) {
			expressView.destroy();
		}
	}

	@Override
	public ViewGroup getOriginalView() {
		return expressView;
	}

	public void setExpressView(NativeExpressADView expressView) {
		this.expressView = expressView;
	}

}
