// Stand-in for Umeng social's UMSsoHandler: a platform's single-sign-on handler; the client app counts as installed only if the package manager has it.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public abstract class UMSsoHandler {
    private final Context context;
    private final String clientPackage;

    protected UMSsoHandler(Context context, String clientPackage) {
        this.context = context;
        this.clientPackage = clientPackage;
    }

    public void addToSocialSDK() {
    }

    public boolean isClientInstalled() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
