/*
 * Shows a SearchHuaTi in three TextViews: its content, the name of its user, and its create_time
 * turned into display text by DateTimeUtil.convert2ReadableDateTime. setObj marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings takes both bits under the lock, and either one
 * makes it recompute all three strings from a single local copy of the value and write them out.
 * The cover and item views are only found by id for the base class.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class ItemSearchHuatiBindingImpl extends ItemSearchHuatiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // item goes to slot 4 and cover to slot 5. Slots 1 to 3 are the three bound text views and
        // slot 0 is the root, which makes 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item, 4);
        sViewsWithIds.put(R.id.cover, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemSearchHuatiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchHuatiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cover comes from slot 5 and item from slot 4, in the order of the base constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.ResizeImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh bit, covered by mask 0x3 in executeBindings.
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
        // The id matches the one setObj passes to notifyPropertyChanged. Other ids return false,
        // and a value of the wrong type throws ClassCastException.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.SearchHuaTi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.SearchHuaTi Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so the next executeBindings sees both
            // bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start null, so a null obj or a null user writes null texts instead of keeping
        // the previous values.
        com.torteren.velvivio.web.entity.SearchHuaTi obj = mObj;
        java.lang.String textTwoObjContent = null;
        java.lang.String textThreeUserName = null;
        com.torteren.velvivio.web.entity.SearchHuaTi.UserBean objUser = null;
        java.lang.String objCreate_time = null;
        java.lang.String textThreeObjCreateTimeUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is read once; objUser supplies the user name below.
                if (obj != null) {
                    // read obj.content
                    textTwoObjContent = obj.getContent();
                    // read obj.create_time
                    objCreate_time = obj.getCreate_time();
                    // read obj.user
                    objUser = obj.getUser();
                }
                // read DateTimeUtil.convert2ReadableDateTime(obj.create_time)
                textThreeObjCreateTimeUserName = com.torteren.velvivio.utils.DateTimeUtil.convert2ReadableDateTime(objCreate_time);


                // convert2ReadableDateTime above runs even when obj is null and then receives
                // null. A null user leaves only the name text null, while content and time still
                // come from obj.
                if (objUser != null) {
                    // read obj.user.name
                    textThreeUserName = objUser.getName();
                }
        }
        // Example: after only setObj the flags are 0x1, and 0x1 & 0x3 is 1, so all three texts are
        // rewritten; there is no separate mask for each field.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textTwoObjContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, textThreeUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, textThreeObjCreateTimeUserName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
