// Stand-in for the Android support annotation Nullable: a marker with no behaviour.
package android.support.annotation;

public @interface Nullable {
}
