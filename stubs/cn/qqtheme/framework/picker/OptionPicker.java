// Stand-in for AndroidPicker's OptionPicker: two linked wheels (an option and its sub-options); answers the chosen indexes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends WheelPicker {
    protected ArrayList<String> firstOptions = new ArrayList<>();
    protected ArrayList<ArrayList<String>> secondOptions = new ArrayList<>();
    private int selectedFirst, selectedSecond;
    private OnWheelListener<int[]> onWheelListener;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    public void setOptions(ArrayList<String> firstOptions, ArrayList<ArrayList<String>> secondOptions) {
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
    }

    public void setSelectedOption(int first, int second) {
        selectedFirst = first;
        selectedSecond = second;
    }

    public void setOnWheelListener(OnWheelListener<int[]> listener) {
        onWheelListener = listener;
    }

    protected void onSubmit(int first, int second) {
        if (onWheelListener != null) {
            onWheelListener.onSubmit(new int[]{first, second});
        }
    }

    private static void fill(NumberPicker wheel, List<String> values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.size() - 1, 0));
        wheel.setDisplayedValues(values.isEmpty() ? null : values.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(selected, values.size() - 1)));
    }

    @Override
    protected Runnable makeWheels(LinearLayout row) {
        final NumberPicker first = new NumberPicker(activity), second = new NumberPicker(activity);
        fill(first, firstOptions, selectedFirst);
        fill(second, secondOptions.get(first.getValue()), selectedSecond);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> fill(second, secondOptions.get(newVal), 0));
        row.addView(first);
        row.addView(second);
        return () -> onSubmit(first.getValue(), second.getValue());
    }
}
