// Stand-in for the Android support library's FragmentTransaction: wraps the framework android.app.FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction ft;

    FragmentTransaction(android.app.FragmentTransaction ft) {
        this.ft = ft;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ft.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ft.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ft.replace(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ft.remove(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        ft.addToBackStack(name);
        return this;
    }

    // The app's anim resources are view animations, which framework fragments cannot play: they are not passed on.
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public int commit() {
        return ft.commit();
    }
}
