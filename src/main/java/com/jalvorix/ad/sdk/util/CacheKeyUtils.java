package com.jalvorix.ad.sdk.util;

import java.security.MessageDigest;

public class CacheKeyUtils {

    /** MD5 of the key as lower-case hex; the key's hash code if MD5 is unavailable. */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(key.hashCode());
        }
    }
}
