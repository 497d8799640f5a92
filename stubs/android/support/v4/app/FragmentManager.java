// Stand-in for the Android support library's FragmentManager: wraps the framework android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fm.beginTransaction());
    }

    public boolean executePendingTransactions() {
        return fm.executePendingTransactions();
    }

    public void popBackStack() {
        fm.popBackStack();
    }

    public boolean popBackStackImmediate() {
        return fm.popBackStackImmediate();
    }
}
