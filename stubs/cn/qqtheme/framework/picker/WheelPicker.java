// Stand-in for AndroidPicker's WheelPicker: a dialog at the bottom of the screen holding the wheels, confirmed with OK.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;

public abstract class WheelPicker {
    public interface OnWheelListener<T> {
        void onSubmit(T result);
    }

    protected final Activity activity;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Builds the wheels; the returned runnable hands the chosen values on when OK is pressed. */
    protected abstract Runnable makeWheels(LinearLayout row);

    public void showAtBottom() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        final Runnable submit = makeWheels(row);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> submit.run())
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
