/*
 * Wraps the private preferences file "zcmssp_sdk_pre", which holds a statics timestamp, a ctrlx
 * timestamp and a ctrlx count. Each getter returns 0 for a key that was never written.
 */
package com.jalvorix.ad.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPreferences {

    private ContextHolder contextHolder;

    private SharedPreferences prefs;

    public SdkPreferences(Context context) {
        prefs = context.getSharedPreferences("zcmssp_sdk_pre", Context.MODE_PRIVATE);
        contextHolder = new ContextHolder(context);
    }

    public long getStaticsTime() {
        return prefs.getLong("statics_time", 0);
    }

    public void setStaticsTime(long clickTime) {
        // apply() updates the in-memory copy at once and writes to disk later, so a get right
        // after a set in the same process sees the new value.
        prefs.edit().putLong("statics_time", clickTime).apply();
    }

    public long getCtrlxTime() {
        return prefs.getLong("ctrlx_time", 0);
    }

    public void setCtrlxTime(long ctrlxTime) {
        prefs.edit().putLong("ctrlx_time", ctrlxTime).apply();
    }

    public int getCtrlxTimes() {
        return prefs.getInt("ctrlx_times", 0);
    }

    public void setCtrlxTimes(int times) {
        prefs.edit().putInt("ctrlx_times", times).apply();
    }

}
