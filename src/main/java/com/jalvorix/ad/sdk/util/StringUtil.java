/*
 * Returns "--" for a null string and any other string unchanged.
 */
package com.jalvorix.ad.sdk.util;

public class StringUtil {

    public static String orDashIfNull(String in) {
        return in == null ? "--" : in;
    }

}
