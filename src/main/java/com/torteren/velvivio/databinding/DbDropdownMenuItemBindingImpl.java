/*
 * Binds the menu text of a dropdown item to its text view; the position value is only stored.
 * setMenuText marks bit 0x2 and requests a rebind. executeBindings copies the text when bit 0x2 or
 * the invalidate-all bit 0x4 is set. The root is a LinearLayout, and the item container is looked
 * up by id.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class DbDropdownMenuItemBindingImpl extends DbDropdownMenuItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Item takes slot 2; slot 0 is the root and slot 1 is the text view.
        sViewsWithIds.put(com.torteren.velvivio.R.id.item, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DbDropdownMenuItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DbDropdownMenuItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // textView is the superclass field set from slot 1, so its tag is cleared through that
        // field.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 goes to setPosition and id 23 to setMenuText. The position cast unboxes, so a null
        // value there throws.
        if (30 == variableId) {
            setPosition((int) variable);
        }
        else if (23 == variableId) {
            setMenuText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        // Only stores the value: no dirty bit, no change notification and no rebind, because
        // executeBindings never reads it.
        this.mPosition = Position;
    }
    @Override
    public void setMenuText(@Nullable java.lang.String MenuText) {
        this.mMenuText = MenuText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Callbacks registered for property 23 are told of the change before the rebind runs.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuText = mMenuText;

        // Example: after the constructor the flags are 0x4, and 0x4 & 0x6 is nonzero, so the first
        // pass sets the text even while it is still null.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, menuText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): menuText
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
