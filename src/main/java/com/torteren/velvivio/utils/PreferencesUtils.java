package com.torteren.velvivio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named SharedPreferences file.
 */
public class PreferencesUtils {

    private static final String KEY_UNREAD_MSG = "unread_msg_count_";

    private SharedPreferences sp;

    public PreferencesUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Unread pushed messages are counted per user id.
     */
    public int getUnReadMsgCount(int userId) {
        return getInt(KEY_UNREAD_MSG + userId, 0);
    }

    public void addUnReadMsgCount(int userId) {
        putInt(KEY_UNREAD_MSG + userId, getUnReadMsgCount(userId) + 1);
    }

    public void clearUnReadMsgCount(int userId) {
        remove(KEY_UNREAD_MSG + userId);
    }
}
