/*
 * Selector for Designer lists; layout, sorting, side bar and filtering all come from
 * BaseSelectorView's two-argument constructor and its init.
 */
package com.torteren.velvivio.views.widget.sectionSelector;

import android.content.Context;
import android.util.AttributeSet;

import com.torteren.velvivio.web.entity.Designer;

public class UserSelectorView extends BaseSelectorView<Designer, UserSelectorAdapter> {
    public UserSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
