package com.torteren.velvivio.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Dialog with wheels for year, month, day, hour and minute, starting at the current time. The
 * buttons call their listeners only; the positive listener decides whether to dismiss.
 */
public class DatePickWheelDialog extends Dialog {

    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView minute;

    private DatePickWheelDialog(Context context, String title, String positiveText, View.OnClickListener positive,
                                String negativeText, View.OnClickListener negative) {
        super(context);
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        year = new WheelView(context, thisYear, thisYear + 5, thisYear);
        month = new WheelView(context, 1, 12, now.get(Calendar.MONTH) + 1);
        day = new WheelView(context, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        hour = new WheelView(context, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        minute = new WheelView(context, 0, 59, now.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener updateDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(updateDays);
        month.setOnValueChangedListener(updateDays);

        LinearLayout wheels = new LinearLayout(context);
        for (WheelView wheel : new WheelView[]{year, month, day, hour, minute}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout buttons = new LinearLayout(context);
        addButton(buttons, negativeText, negative);
        addButton(buttons, positiveText, positive);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            content.addView(titleView);
        }
        content.addView(wheels);
        content.addView(buttons);
        setContentView(content);
    }

    private void addButton(LinearLayout parent, String text, final View.OnClickListener listener) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The chosen moment, with seconds set to zero.
     */
    public Calendar getSetCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        return c;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positive;
        private View.OnClickListener negative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positive = listener;
            return this;
        }

        /**
         * A null listener makes the button just close the dialog.
         */
        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negative = listener;
            return this;
        }

        public DatePickWheelDialog create() {
            return new DatePickWheelDialog(context, title, positiveText, positive, negativeText, negative);
        }
    }
}
