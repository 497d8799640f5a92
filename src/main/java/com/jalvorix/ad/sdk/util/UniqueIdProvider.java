/*
 * Supplies a persistent local identifier. getId reads a stored id through AdTracker; when that is
 * empty, generateId combines the current local time with a random hex number and hashes the result
 * with CacheKeyUtils.hashKey. The new id is then saved back through AdTracker.
 */
package com.jalvorix.ad.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.jalvorix.ad.sdk.api.AdTracker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本地唯一ID生成器
 */
public class UniqueIdProvider {

    private static UniqueIdProvider instance = new UniqueIdProvider();

    public static UniqueIdProvider getInstance() {
        return instance;
    }

    private UniqueIdProvider() {

    }

    /**
     * 生成时间戳+随机数的组合，再经过hash处理
     *
     * @return
     */
    public String generateId() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");// 12位日期
        // Picks a random int in [0, 3459873) and renders it as unpadded lowercase hex, so its
        // length varies (255 gives "ff"). It is appended to the 12-digit timestamp before hashing.
        int v = (int) (Math.random() * 3459873);
        String hex = Integer.toHexString(v);// 16进制随机数

        return CacheKeyUtils.hashKey(format.format(new Date()) + hex);
    }

    /**
     * 获取唯一ID。本地没有则生成。
     *
     * @param context
     * @return
     */
    public String getId(Context context) {
        String id = AdTracker.getUniqueId(context);
        // Both null and empty stored values trigger generation and saving.
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            AdTracker.saveUniqueId(context, id);
        }
        return id;
    }
}
