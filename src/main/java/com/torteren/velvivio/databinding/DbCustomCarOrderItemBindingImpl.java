/*
 * Wires the order item layout to its data. The constructor maps the tagged views and the id-only
 * views into a ten-slot array. Setters record which inputs changed as bits in mDirtyFlags and ask
 * for a rebind. On that pass, executeBindings reads the bits once, derives strings from the order
 * object and touches only views whose inputs changed. The index goes into itemContainer's tag, and
 * the car name, order state, number and total go into four text views. Flag reads and writes are
 * done under the instance lock.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class DbCustomCarOrderItemBindingImpl extends DbCustomCarOrderItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag take slots 6 to 9. Slots 0 to 5 hold the
        // root, itemContainer and the four text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torteren.velvivio.R.id.cover, 6);
        sViewsWithIds.put(com.torteren.velvivio.R.id.pay, 7);
        sViewsWithIds.put(com.torteren.velvivio.R.id.cancel_refund, 8);
        sViewsWithIds.put(com.torteren.velvivio.R.id.reorder, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public DbCustomCarOrderItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 10 covers indices 0 through 9, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DbCustomCarOrderItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (com.velvivio.customviews.ResizeImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            );
        // Clears the tag on each bound view; itemContainer's tag is later set to the index.
        this.itemContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone forces both blocks in executeBindings,
                // because each of the masks 0x5 and 0x6 includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a setter or invalidateAll until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 routes to setIndex and id 27 to setObj. For 19 the int cast unboxes, so a null or
        // non-Integer value throws. Any other id returns false and changes nothing.
        if (19 == variableId) {
            setIndex((int) variable);
        }
        else if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.CustomCarOrderDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Sets bit 0x1 only, so executeBindings rewrites the tag but leaves the text views as
            // they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.CustomCarOrderDetailObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Sets bit 0x2, so the text block reruns. The container tag is rewritten only if 0x1
            // or 0x4 is also set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setter that runs during this pass sets fresh bits
        // that schedule the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Index = mIndex;
        int objNumber = 0;
        java.lang.String objCustomCarName = null;
        com.torteren.velvivio.web.entity.CustomCarOrderDetailObj Obj = mObj;
        java.lang.String objTotalStr = null;
        com.torteren.velvivio.web.entity.CustomCarOrderDetailObj.CustomCar objCustomCar = null;
        java.lang.String objOrderState = null;
        java.lang.String objNumberJavaLangStringOfObjNumber = null;

        // Example: after setObj alone dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the order
        // fields are read. With 0x1 alone these reads are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null object, objNumber stays 0 and objCustomCar stays null, so the number
                // view shows "0" and the other three text views get null.
                if (Obj != null) {
                    // read obj.number
                    objNumber = Obj.getNumber();
                    // read obj.totalStr
                    objTotalStr = Obj.getTotalStr();
                    // read obj.customCar
                    objCustomCar = Obj.getCustom_car();
                    // read obj.orderState
                    objOrderState = Obj.getOrderState();
                }


                // read String.valueOf(obj.number)
                objNumberJavaLangStringOfObjNumber = java.lang.String.valueOf(objNumber);


                if (objCustomCar != null) {
                    // read obj.customCar.name
                    objCustomCarName = objCustomCar.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The index is boxed into an Integer and stored as the container's tag.
            this.itemContainer.setTag(Index);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Car name, order state, number and total go to slots 2 to 5, in that order.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objCustomCarName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objOrderState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, objNumberJavaLangStringOfObjNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, objTotalStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): obj
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
