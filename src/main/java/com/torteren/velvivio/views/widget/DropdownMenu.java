package com.torteren.velvivio.views.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torteren.velvivio.databinding.DbDropdownMenuItemBinding;

import java.util.List;

/**
 * Menu of text items that drops down at the top right of the screen. Picking an item closes it
 * and reports the item's index; tapping outside only closes it.
 */
public class DropdownMenu extends LinearLayout {

    public interface IOnItemSelectListener {
        void onItemClick(int menuIndex);
    }

    private final Activity activity;
    private final PopupWindow popupWindow;
    private IOnItemSelectListener listener;

    private DropdownMenu(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public static DropdownMenu create(Activity activity, List<String> items, IOnItemSelectListener listener) {
        final DropdownMenu menu = new DropdownMenu(activity);
        menu.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < items.size(); i++) {
            DbDropdownMenuItemBinding binding = DbDropdownMenuItemBinding.inflate(inflater, menu, true);
            binding.setPosition(i);
            binding.setMenuText(items.get(i));
            binding.executePendingBindings();
            final int index = i;
            binding.item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.popupWindow.dismiss();
                    if (menu.listener != null) {
                        menu.listener.onItemClick(index);
                    }
                }
            });
        }
        return menu;
    }

    /**
     * Opens the menu below the title bar, or closes it when it is open.
     */
    public void show() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        View root = activity.getWindow().getDecorView();
        int[] location = new int[2];
        activity.findViewById(android.R.id.content).getLocationInWindow(location);
        int titleBarHeight = (int) (48 * getResources().getDisplayMetrics().density);
        popupWindow.showAtLocation(root, Gravity.TOP | Gravity.END, 0, location[1] + titleBarHeight);
    }
}
