package com.torteren.velvivio.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small dialog showing two lines of text, such as a voucher code and when it was used.
 */
public class TxtDialog extends Dialog {

    private final TextView firstLine;
    private final TextView secondLine;

    public TxtDialog(Context context, int theme) {
        super(context, theme);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xFFFFFFFF);
        firstLine = new TextView(context);
        secondLine = new TextView(context);
        secondLine.setPadding(0, padding / 2, 0, 0);
        content.addView(firstLine);
        content.addView(secondLine);
        setContentView(content);
    }

    public void show(String first, String second) {
        firstLine.setText(first);
        secondLine.setText(second);
        show();
    }
}
