/*
 * Integer codes for ad creative kinds: single image, image group and video, with 0 for unknown.
 */
package com.jalvorix.ad.sdk.util;

public class JalvoRixADType {

    public static final int IMG_SINGLE = 1;
    public static final int IMG_GROUP = 2;
    public static final int VIDEO = 3;
    public static final int UNKNOW = 0;
}
