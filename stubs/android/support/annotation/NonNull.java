// Stand-in for the Android support annotation NonNull: a marker with no behaviour.
package android.support.annotation;

public @interface NonNull {
}
