package com.jalvorix.ad.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The SDK's own mark laid over a banner ("广告"), which also keeps the slot's carousel settings.
 */
public class ZCAdInnerView extends FrameLayout {
    private String codeId;
    private boolean loop;
    private int interval;
    private String extra;

    public ZCAdInnerView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x66000000);
        label.setPadding(6, 2, 6, 2);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** interval is in seconds; loop says whether the banner is reloaded in a loop. */
    public void setAdInfo(String codeId, boolean loop, int interval, String extra) {
        this.codeId = codeId;
        this.loop = loop;
        this.interval = interval;
        this.extra = extra;
        setContentDescription(codeId);
    }
}
