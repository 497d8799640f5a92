/*
 * Concrete binding for the fitting item layout. It maps the inflated view tree into seven slots,
 * keeps the views it writes to, and copies fields of the bound FittingOrderDetailObj into four
 * TextViews. setObj and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock. When either bit is set,
 * it reads the object and pushes its number, fitting name, price text and total text into the
 * views. A null object shows "0" as the count and null for the other three texts.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;

public class DbOrderFittingItemBindingImpl extends DbOrderFittingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are placed by id at slots 5 and 6.
        // mapBindings fills the remaining slots from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fitting_item_container, 5);
        sViewsWithIds.put(R.id.order_img, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootContainer;
    @NonNull
    private final android.widget.TextView numberText;
    @NonNull
    private final android.widget.TextView totalText;

    public DbOrderFittingItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: five expression views in slots 0 to 4, plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DbOrderFittingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.velvivio.customviews.ResizeImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags mapBindings read, so the views carry no leftover tag values.
        this.rootContainer.setTag(null);
        this.numberText = (android.widget.TextView) bindings[3];
        this.numberText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[4];
        this.totalText.setTag(null);
        this.orderName.setTag(null);
        this.orderPrice.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills the texts even if setObj is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit for refreshing everything. The executeBindings mask 0x3 includes
                // it, so after this call (flags 0x2) every text is recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id setObj passes to notifyPropertyChanged. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.FittingOrderDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.torteren.velvivio.web.entity.FittingOrderDetailObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // OR keeps bits already pending. For example, 0x2 from invalidateAll becomes 0x3
            // instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about property 27 right away, but the views are written later by
        // executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setObj that arrives during
            // binding sets a fresh bit and causes another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int obj2Number = 0;
        com.torteren.velvivio.web.entity.FittingOrderDetailObj obj = mObj;
        java.lang.String objPriceStr = null;
        java.lang.String objFittingName = null;
        java.lang.String objTotalStr = null;
        java.lang.String objNumberJavaLangString = null;
        com.torteren.velvivio.web.entity.FittingItem objFitting = null;

        // 0x3 is the obj bit plus the refresh-everything bit. Either one forces all derived values
        // to be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null obj the locals keep their defaults. The count then becomes
                // String.valueOf(0), which is "0", and the other texts stay null.
                if (obj != null) {
                    // read obj.number
                    obj2Number = obj.getNumber();
                    // read obj.fitting
                    objFitting = obj.getFitting();
                    // read obj.priceStr
                    objPriceStr = obj.getPriceStr();
                    // read obj.totalStr
                    objTotalStr = obj.getTotalStr();
                }


                // read String.valueOf(obj.number)
                objNumberJavaLangString = java.lang.String.valueOf(obj2Number);
                // read obj.fitting.name
                if (objFitting != null) {
                    // The name is read only when a fitting is present. A missing fitting leaves
                    // orderName with null text while the other fields still come from obj.
                    objFittingName = objFitting.getName();
                }
        }
        // Uses the same mask as the read block, so the views are written only when their values
        // were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The count is shown in decimal, so a number of 3 is displayed as "3".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, objNumberJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, objTotalStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderName, objFittingName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderPrice, objPriceStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
