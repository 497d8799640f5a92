// Stand-in for the Android support annotation UiThread: a marker with no behaviour.
package android.support.annotation;

public @interface UiThread {
}
