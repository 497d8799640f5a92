// Stand-in for the Android support library's StaggeredGridLayoutManager: android-all has none, so a grid of equal rows.
package android.support.v7.widget;

import android.content.Context;

public class StaggeredGridLayoutManager extends com.android.internal.widget.GridLayoutManager {

    public StaggeredGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        int first = findFirstVisibleItemPosition();
        for (int i = 0; i < into.length; i++) {
            into[i] = first < 0 ? first : first + i;
        }
        return into;
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        int last = findLastVisibleItemPosition();
        for (int i = 0; i < into.length; i++) {
            into[i] = last < 0 ? last : last - (into.length - 1 - i);
        }
        return into;
    }
}
