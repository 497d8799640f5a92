/*
 * Fills in the single-item header binding. The constructor maps eight slots, keeps the
 * RelativeLayout root and the three text views it writes itself, hands the id-bearing views to the
 * base, and requests a first pass. Dirty state is a long of bits, where 0x1 marks a new object and
 * 0x2 a full invalidation. executeBindings takes and clears those bits under the lock, walks the
 * object to its single item and that item's current and original prices, and turns each price into
 * a SpannableString through Price. It then sets the title and both labels on the text views.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;

public class DbSaleSingleItemHeaderBindingImpl extends DbSaleSingleItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 are found by id; slots 0 to 3, which are the root and three text views,
        // have no id and are found through layout tags, so 8 slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.buy, 5);
        sViewsWithIds.put(R.id.timer_container, 6);
        sViewsWithIds.put(R.id.timer, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DbSaleSingleItemHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DbSaleSingleItemHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (com.torteren.velvivio.views.ResizeImageView) bindings[4]
            , (com.torteren.velvivio.views.CountdownView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Each bound view has the tag that located it cleared once the view is held in a field.
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts from a full invalidation, so the title and both labels are written once even
        // while the object is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x2 & 0x3 is nonzero, so the next pass rewrites all three texts from
                // the current mObj.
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
        // Only id 27 is accepted; other ids return false, and a value of another type throws
        // ClassCastException.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.SaleDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.SaleDetailObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // ORing 0x1 keeps any bit that is still waiting from earlier calls.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable with id 27 changed, before the
        // rebind is scheduled.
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
            // Taking and zeroing the flags under the lock keeps a concurrent setObj from being
            // lost; its bit waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString curPriceLabel_mboundView2 = null;
        java.lang.String title = null;
        com.torteren.velvivio.web.entity.SaleDetailObj obj = mObj;
        android.text.SpannableString origPriceLabel_mboundView3 = null;
        com.torteren.velvivio.web.entity.SaleDetailObj.One obj_one = null;
        com.torteren.velvivio.web.entity.Price obj_oneCur_price_obj = null;
        com.torteren.velvivio.web.entity.Price obj_oneOrig_price_obj = null;

        // Example: flags 0x1 after setObj and 0x2 after invalidateAll both meet the 0x3 mask, and
        // the initial all-ones value does too.
        if ((dirtyFlags & 0x3L) != 0) {




                if (obj != null) {
                    // read obj.one
                    obj_one = obj.getOne();
                    // read obj.title
                    title = obj.getTitle();
                }


                // A null object leaves obj_one null, so both price objects stay null and are
                // passed to Price as null.
                if (obj_one != null) {
                    // read obj.one.cur_price_obj
                    obj_oneCur_price_obj = obj_one.getCur_price_obj();
                    // read obj.one.orig_price_obj
                    obj_oneOrig_price_obj = obj_one.getOrig_price_obj();
                }


                // labels are built even when the prices are null
                curPriceLabel_mboundView2 = com.torteren.velvivio.web.entity.Price.makeCurPriceLabel(obj_oneCur_price_obj);
                origPriceLabel_mboundView3 = com.torteren.velvivio.web.entity.Price.makeOrigPriceLabel(obj_oneOrig_price_obj);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are set in the same pass, so a new object never shows the old prices
            // beside its new title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, curPriceLabel_mboundView2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, origPriceLabel_mboundView3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
