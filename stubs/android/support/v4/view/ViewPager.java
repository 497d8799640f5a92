// Stand-in for the Android support library's ViewPager: hands on to the framework copy in android-all, adding addOnPageChangeListener.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends com.android.internal.widget.ViewPager {

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener listener;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                for (OnPageChangeListener l : all()) {
                    l.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : all()) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : all()) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private List<OnPageChangeListener> all() {
        List<OnPageChangeListener> list = new ArrayList<>(listeners);
        if (listener != null) {
            list.add(0, listener);
        }
        return list;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
