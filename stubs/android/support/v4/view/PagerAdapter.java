// Stand-in for the Android support library's PagerAdapter: hands on to the framework copy in android-all.
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
