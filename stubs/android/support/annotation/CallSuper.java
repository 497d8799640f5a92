// Stand-in for the Android support annotation CallSuper: a marker with no behaviour.
package android.support.annotation;

public @interface CallSuper {
}
