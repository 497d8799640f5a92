// Stand-in for the Android support library's LinearLayoutManager: hands on to the framework copy in android-all.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends com.android.internal.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
