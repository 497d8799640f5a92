/*
 * Fills a fitting-order row from an order object and its list index. setIndex sets bit 0x1, setObj
 * sets bit 0x2 and invalidateAll sets 0x4. executeBindings snapshots and clears that mask under
 * the lock. It reads the order's fitting name, state, number and total only when the object bit or
 * the full bit is set. It writes the index as a tag on the item container, not the root, only when
 * the index bit or the full bit is set.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.FittingOrderItemObj;

public class DbFittingOrderItemBindingImpl extends DbFittingOrderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The cover, pay, cancel-refund and reorder views are found by id into slots 6 to 9; slots
        // 0 to 5 hold the root, the container and four text views.
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.pay, 7);
        sViewsWithIds.put(R.id.cancel_refund, 8);
        sViewsWithIds.put(R.id.reorder, 9);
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
    /**
     * Starting at -1 sets every bit, so the first pass writes all views.
     */
    private long mDirtyFlags = -1L;

    public DbFittingOrderItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DbFittingOrderItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters, not the slots: cancelRefund is slot
        // 8, cover 6, itemContainer 1, pay 7 and reorder 9.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (com.velvivio.customviews.ResizeImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            );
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to both masks tested below, 0x5 and 0x6, so it alone runs every
                // block.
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
        // Id 19 is the index and 27 the order object; a null value for 19 fails on unboxing.
        if (19 == variableId) {
            setIndex((Integer) variable);
        }
        else if (27 == variableId) {
            setObj((FittingOrderItemObj) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Announces the change, then schedules the pass that applies bit 0x1.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable FittingOrderItemObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask together keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        com.torteren.velvivio.web.entity.FittingOrderItemObj obj = mObj;
        java.lang.String objTotalStr = null;
        java.lang.String objFittingOrderState = null;
        int objFittingNumberJavaLangStringObjInt = 0;
        java.lang.String objFittingNumberJavaLangStringObj = null;
        com.torteren.velvivio.web.entity.FittingItem objFitting = null;
        java.lang.String objFittingName = null;

        // 0x6 is the object bit 0x2 plus the full bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null obj, the number stays 0, so String.valueOf below yields "0" and the
                // number view shows 0 while the other three texts become null.
                if (obj != null) {
                    // read obj.totalStr
                    objTotalStr = obj.getTotalStr();
                    // read obj.orderState
                    objFittingOrderState = obj.getOrderState();
                    // read obj.number
                    objFittingNumberJavaLangStringObjInt = obj.getNumber();
                    // read obj.fitting
                    objFitting = obj.getFitting();
                }


                // read String.valueOf(obj.number)
                objFittingNumberJavaLangStringObj = java.lang.String.valueOf(objFittingNumberJavaLangStringObjInt);


                // The fitting is checked on its own, so an order with no fitting leaves the name
                // null and the other fields still show.
                if (objFitting != null) {
                    // read obj.fitting.name
                    objFittingName = objFitting.getName();
                }
        }
        // 0x5 is the index bit 0x1 plus the full bit. After setIndex(2) alone the mask is 0x1:
        // this test tags the container with 2, while 0x1 & 0x6 = 0 leaves the texts untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.itemContainer.setTag(index);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The fitting name goes to mboundView2, the state to 3, the number to 4 and the total
            // to 5.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objFittingName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objFittingOrderState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, objFittingNumberJavaLangStringObj);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, objTotalStr);
        }
    }
}
