/*
 * Binds a SearchNiuRen to a user search row: its name goes into searchUserTvOne and its title into
 * searchUserTvTwo. setObj stores the value, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits and rewrites both texts when the object bit or the rebind-all bit 0x2
 * is set. The root RelativeLayout is itself the field itemSearchUserRl, so no separate root field
 * is kept and no index tag is set.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.SearchNiuRen;

public class ItemSearchUserBindingImpl extends ItemSearchUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are the views with binding expressions (the root and two text views); the
        // image, the inner layouts and the third text view are found by id into slots 3 to 6 of
        // the 7 mapped.
        sViewsWithIds.put(R.id.item_search_user_riv, 3);
        sViewsWithIds.put(R.id.item_search_user_ll, 4);
        sViewsWithIds.put(R.id.topic_details_list_tv_ll, 5);
        sViewsWithIds.put(R.id.topic_details_list_tv_three, 6);
    }

    public ItemSearchUserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchUserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears tags only on the three views that hold binding expressions.
        this.itemSearchUserRl.setTag(null);
        this.searchUserTvOne.setTag(null);
        this.searchUserTvTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With a single variable, the rebind-all bit is 0x2; the 0x3 check in
                // executeBindings matches either it or obj's 0x1.
                mDirtyFlags = 0x2L;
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
        // Only id 27 is accepted; a value that is not a SearchNiuRen fails the cast, while null is
        // accepted and clears both texts on the next pass.
        if (27 == variableId) {
            setObj((SearchNiuRen) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable SearchNiuRen Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a setObj running during the pass leaves its bit set
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.SearchNiuRen obj = mObj;
        java.lang.String objTitle = null;
        java.lang.String objName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // When obj is null, both strings stay null and both text views are set to null
                // text.
                if (obj != null) {
                    // read obj.title
                    objTitle = obj.getTitle();
                    // read obj.name
                    objName = obj.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.searchUserTvOne, objName);
            TextViewBindingAdapter.setText(this.searchUserTvTwo, objTitle);
        }
    }

    /**
     * Returns false because no observable fields are registered, so only setObj or invalidateAll
     * can cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
