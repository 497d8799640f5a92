// Stand-in for the UnionPay plugin's BaseActivity: a plain Activity.
package com.unionpay.mobile.android.plugin;

import android.app.Activity;

public class BaseActivity extends Activity {
}
