/*
 * Binds a fitting-item row to an index and a SaleFittingItemObj. Each setter sets its own bit and
 * requests a rebind. When the item bit is set, executeBindings reads the item's name, nr_name and
 * two price objects, turns the prices into labels through Price, and writes four texts. When the
 * index bit is set, it writes the index as the root layout's tag. The constructor clears the tags
 * of the bound views and invalidates all, so the first pass fills everything.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.SaleFittingItemObj;

public class DbSaleFittingItemBindingImpl extends DbSaleFittingItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Cover has an id but no expression, so it takes slot 5 after the bound views in slots 0
        // to 4.
        sViewsWithIds.put(R.id.cover, 5);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView4;

    public DbSaleFittingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots: 0 is the root layout, 1 and 4 are texts held here, 2 and 3
        // are the price views and 5 is cover.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DbSaleFittingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ResizeImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the layout-time markers that mapBindings used to locate these
        // views.
        this.fittingItemOrigPrice.setTag(null);
        this.fittingItemPrice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The catch-all bit 0x4 is part of both masks, 0x5 and 0x6, so the first pass
                // updates both the texts and the tag.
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
        // Id 19 is the index and id 6 is the fitting item. Any other id returns false and changes
        // nothing.
        if (19 == variableId) {
            setIndex((Integer) variable);
        }
        else if (6 == variableId) {
            setFittingItem((SaleFittingItemObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setFittingItem(@Nullable SaleFittingItemObj FittingItem) {
        this.mFittingItem = FittingItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter that runs during the updates
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        SaleFittingItemObj fittingItem = mFittingItem;
        java.lang.String fittingItemName = null;
        android.text.SpannableString priceObjMakeCurPriceLabel = null;
        android.text.SpannableString fittingItemObjOrigPriceMakeOrigPriceLabel = null;
        java.lang.String fittingItemNrName = null;
        com.torteren.velvivio.web.entity.Price fittingItemObjOrigPrice = null;
        com.torteren.velvivio.web.entity.Price priceObj = null;

        // The mask 0x6 is the fittingItem bit plus the catch-all bit. A null item leaves the name,
        // nr_name and both price objects null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (fittingItem != null) {
                // read fittingItem.name
                fittingItemName = fittingItem.getName();
                // read fittingItem.cur_price_obj
                priceObj = fittingItem.getCur_price_obj();
                // read fittingItem.nr_name
                fittingItemNrName = fittingItem.getNr_name();
                // read fittingItem.orig_price_obj
                fittingItemObjOrigPrice = fittingItem.getOrig_price_obj();
            }


            // read com.torteren.velvivio.web.entity.Price.makeCurPriceLabel(priceObj)
            priceObjMakeCurPriceLabel = com.torteren.velvivio.web.entity.Price.makeCurPriceLabel(priceObj);
            // read com.torteren.velvivio.web.entity.Price.makeOrigPriceLabel(fittingItemObjOrigPrice)
            fittingItemObjOrigPriceMakeOrigPriceLabel = com.torteren.velvivio.web.entity.Price.makeOrigPriceLabel(fittingItemObjOrigPrice);
        }
        // This block uses the same mask as the read step. The orig and cur labels go to the price
        // views, the name goes to slot 1 and nr_name goes to slot 4.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fittingItemOrigPrice, fittingItemObjOrigPriceMakeOrigPriceLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fittingItemPrice, priceObjMakeCurPriceLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fittingItemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, fittingItemNrName);
        }
        // For example, setIndex(2) on its own gives mask 0x1, which matches only 0x5, so the root
        // tag becomes Integer 2 and no price labels are rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setTag(Integer.valueOf(index));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): fittingItem
        flag 2 (0x4L): null
    flag mapping end*/
}
