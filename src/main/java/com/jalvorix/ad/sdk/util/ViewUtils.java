package com.jalvorix.ad.sdk.util;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ViewUtils {

    /** Null views are skipped. */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * The word of a button whose art is a placeholder, white on a dark panel, to be added beside or
     * over it. It takes no taps and shows and hides with the button.
     */
    public static TextView word(final View button, String text) {
        final TextView word = new TextView(button.getContext());
        word.setText(text);
        word.setTextColor(Color.WHITE);
        word.setTextSize(12);
        word.setBackgroundColor(0x99000000);
        int padding = DensityUtil2.dpToPx(button.getContext(), 3);
        word.setPadding(padding, 0, padding, 0);
        word.setVisibility(button.getVisibility());
        button.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (word.getVisibility() == button.getVisibility()) {
                    return true;
                }
                word.setVisibility(button.getVisibility());
                return false;
            }
        });
        return word;
    }
}
