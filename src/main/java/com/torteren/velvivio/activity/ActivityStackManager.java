package com.torteren.velvivio.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, bottom first; BaseActivity adds each screen on create and removes it on
 * destroy.
 */
public class ActivityStackManager {
    private final List<Activity> stack = new ArrayList<>();

    public void push(Activity activity) {
        stack.add(activity);
    }

    public void remove(Activity activity) {
        stack.remove(activity);
    }

    /**
     * Position from the bottom of the stack of the topmost screen whose class.toString() is name,
     * or -1 when none is open.
     */
    public int getActivityIndex(String name) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass().toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
