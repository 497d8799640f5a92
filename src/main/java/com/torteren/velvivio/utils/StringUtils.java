package com.torteren.velvivio.utils;

public class StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isEmptyIgnoreBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
