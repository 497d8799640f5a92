package com.torteren.velvivio.activity.user;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;

/**
 * Shows the app name and version.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ((TextView) $(R.id.title)).setText("关于我们");
        ((TextView) $(R.id.name)).setText(R.string.app_name);
        ((TextView) $(R.id.desc)).setText("版本 " + getVersionName() + " (" + getApp().getVersionCode() + ")");
        $(R.id.back).setOnClickListener(this);
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
