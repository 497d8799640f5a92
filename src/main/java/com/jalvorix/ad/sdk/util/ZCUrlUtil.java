/*
 * Passes the test-mode flag straight through to Urls.setTesting.
 */
package com.jalvorix.ad.sdk.util;

import com.jalvorix.ad.sdk.api.Urls;

public class ZCUrlUtil {

	public static void setTesting(boolean isTest) {
		Urls.setTesting(isTest);
	}
}
