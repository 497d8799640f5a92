/*
 * Base activity adding a check for permission to modify system settings, treated as granted below
 * Android 6.0 (API 23).
 */
package com.torteren.velvivio.activity;

import android.os.Build;
import android.provider.Settings;

abstract class PermissionApplyActivity extends com.unionpay.mobile.android.plugin.BaseActivity {

    private boolean hasWriteSettingPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.System.canWrite(this);
    }
}
