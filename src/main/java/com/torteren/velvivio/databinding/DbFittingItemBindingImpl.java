/*
 * Fills a fitting-item row from one FittingItem and a list index. setFittingItem sets bit 0x1,
 * setIndex sets bit 0x2 and invalidateAll sets 0x4. executeBindings snapshots and clears that mask
 * under the lock. It derives the name and two price labels from the item only when the item bit or
 * the full bit is set, and it tags the root with the index only when the index bit or the full bit
 * is set. Both price labels come from Price as SpannableStrings, so their styling is decided
 * there, not here.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.FittingItem;
import com.torteren.velvivio.web.entity.Price;

public class DbFittingItemBindingImpl extends DbFittingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The cover is located by id into slot 4; slots 0 to 3 hold the root, the name text, the
        // current price and the original price.
        sViewsWithIds.put(R.id.cover, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Starting at -1 sets every bit, so a first pass writes every view even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DbFittingItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4 used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DbFittingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.ResizeImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears inflation tags so the root's tag is free for the index.
        this.fittingItemOrigPrice.setTag(null);
        this.fittingItemPrice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to both masks tested below, 0x5 and 0x6, so it alone makes every
                // block run.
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
        // Id 6 is the fitting item and 19 the index; for id 19 a null value fails when the Integer
        // is unboxed.
        if (6 == variableId) {
            setFittingItem((FittingItem) variable);
        }
        else if (19 == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFittingItem(@Nullable FittingItem FittingItem) {
        this.mFittingItem = FittingItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change before scheduling the pass that applies bit 0x1.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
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
        com.torteren.velvivio.web.entity.FittingItem fittingItem = mFittingItem;
        int index = mIndex;
        java.lang.String fittingItemString = null;
        android.text.SpannableString fittingItemPriceAndroidTextSpannableString = null;
        android.text.SpannableString fittingItemCurPriceAndroidTextSpannableString = null;

        // 0x5 is the item bit 0x1 plus the full bit 0x4. If only setIndex was called, the mask is
        // 0x2 and 0x2 & 0x5 = 0, so this block and the text writes below are skipped and the
        // labels keep their last text.
        if ((dirtyFlags & 0x5L) != 0) {
                // read fittingItem.orig_price_obj
                com.torteren.velvivio.web.entity.Price fittingOrigPriceObj = null;
                // read fittingItem.cur_price_obj
                com.torteren.velvivio.web.entity.Price fittingCurPriceObj = null;

                // With a null item, the name and both price objects stay null, and null is what
                // reaches the two Price label methods and the name view.
                if (fittingItem != null) {
                    // read fittingItem.name
                    fittingItemString = fittingItem.getName();

                    fittingOrigPriceObj = fittingItem.getOrig_price_obj();
                    fittingCurPriceObj = fittingItem.getCur_price_obj();
                }

                // read Price.makeOrigPriceLabel(fittingOrigPriceObj)
                fittingItemPriceAndroidTextSpannableString = Price.makeOrigPriceLabel(fittingOrigPriceObj);
                // read Price.makeCurPriceLabel(fittingCurPriceObj)
                fittingItemCurPriceAndroidTextSpannableString = Price.makeCurPriceLabel(fittingCurPriceObj);
        }
        // 0x6 is the index bit 0x2 plus the full bit; the tag lets the row's position be read back
        // from its root.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setTag(index);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The original-price label goes to fittingItemOrigPrice and the current-price label
            // goes to fittingItemPrice.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fittingItemOrigPrice, fittingItemPriceAndroidTextSpannableString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fittingItemPrice, fittingItemCurPriceAndroidTextSpannableString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fittingItemString);
        }
    }
}
