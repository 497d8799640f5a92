// Stand-in for the Android architecture components' LifecycleOwner: bindings only keep it, so a marker type.
package android.arch.lifecycle;

public interface LifecycleOwner {
}
