// Stand-in for QQ connect's avatar ImageActivity (service not rebuilt): a plain Activity.
package com.tencent.connect.avatar;

import android.app.Activity;

public class ImageActivity extends Activity {
}
