/*
 * handle receives an ad object with a numeric type code; reset is a separate hook each
 * implementation defines.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;

public interface AdHandler {

	void reset();

	void handle(AdBase abBase, int type);
}
