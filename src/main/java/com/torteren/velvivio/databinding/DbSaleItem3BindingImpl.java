/*
 * Fills the two-column sale row from a left ShowItem, a right ShowItem and one shared index. The
 * constructor maps the views into a 17-slot array, clears their tags and marks everything dirty.
 * Each setter sets its own bit in mDirtyFlags and requests a rebind. executeBindings then
 * recomputes only the side whose bit is set: it reads that item's title and both Price objects,
 * turns the prices into labels with Price.makeCurPriceLabel and Price.makeOrigPriceLabel, and
 * writes the index into the tag of both containers. The setters and executeBindings touch
 * mDirtyFlags only while holding this binding's lock.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbSaleItem3BindingImpl extends DbSaleItem3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 8 hold the root, the two containers and each side's title and price labels,
        // so id-located views take slots 9 to 16, left side first; for example, R.id.timerR lands
        // in slot 16.
        sViewsWithIds.put(R.id.coverL, 9);
        sViewsWithIds.put(R.id.markerL, 10);
        sViewsWithIds.put(R.id.buyL, 11);
        sViewsWithIds.put(R.id.timerL, 12);
        sViewsWithIds.put(R.id.coverR, 13);
        sViewsWithIds.put(R.id.markerR, 14);
        sViewsWithIds.put(R.id.buyR, 15);
        sViewsWithIds.put(R.id.timerR, 16);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;

    public DbSaleItem3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 sizes the array for slots 0 to 16, one past the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DbSaleItem3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, so the slots jump around:
        // buyL comes from 11, buyR from 15, containerL from 1, and so on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.velvivio.customviews.ResizeImageView) bindings[9]
            , (com.velvivio.customviews.ResizeImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (com.torteren.velvivio.views.CountdownView) bindings[12]
            , (com.torteren.velvivio.views.CountdownView) bindings[16]
            );
        // These views are already in the array, so their tags are cleared; the two containers'
        // tags are later reused to hold the index.
        this.containerL.setTag(null);
        this.containerR.setTag(null);
        this.itemOrigPriceL.setTag(null);
        this.itemOrigPriceR.setTag(null);
        this.itemPriceL.setTag(null);
        this.itemPriceR.setTag(null);
        this.layout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the one bit shared by all three masks (0x9, 0xa and 0xc), so the first
                // pass fills both sides and both container tags.
                mDirtyFlags = 0x8L;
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

    /**
     * Id 17 goes to the left item, 13 to the right item and 19 to the index, and any other id
     * returns false. For 19 the value must be a non-null Integer, because otherwise the int cast
     * throws.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setItemL((com.torteren.velvivio.web.entity.SaleItemObj.ShowItem) variable);
        }
        else if (13 == variableId) {
            setItemR((com.torteren.velvivio.web.entity.SaleItemObj.ShowItem) variable);
        }
        else if (19 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls only inside mask 0x9, so only the left column is rebuilt; the id sent to
     * listeners, 17, is the same one setVariable maps to this setter.
     */
    public void setItemL(@Nullable com.torteren.velvivio.web.entity.SaleItemObj.ShowItem ItemL) {
        this.mItemL = ItemL;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls only inside mask 0xa, so only the right column's labels and title are rebuilt.
     */
    public void setItemR(@Nullable com.torteren.velvivio.web.entity.SaleItemObj.ShowItem ItemR) {
        this.mItemR = ItemR;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls only inside mask 0xc, so only the two container tags are rewritten.
     */
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // The flags are copied and cleared under the lock, so bits set by a setter during this
        // pass carry over to the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.Price itemROrigPriceObj = null;
        com.torteren.velvivio.web.entity.Price itemLOrigPriceObj = null;
        android.text.SpannableString itemLOrigPriceObjMakeOrigPriceLabelItemLOrigPriceObj = null;
        com.torteren.velvivio.web.entity.SaleItemObj.ShowItem itemL = mItemL;
        android.text.SpannableString itemROrigPriceObjMakeOrigPriceLabelItemROrigPriceObj = null;
        android.text.SpannableString itemRCurPriceObjMakeCurPriceLabelItemRCurPriceObj = null;
        com.torteren.velvivio.web.entity.Price itemLCurPriceObj = null;
        int index = mIndex;
        android.text.SpannableString itemLCurPriceObjMakeCurPriceLabelItemLCurPriceObj = null;
        java.lang.String itemLTitle = null;
        com.torteren.velvivio.web.entity.Price itemRCurPriceObj = null;
        java.lang.String itemRTitle = null;
        com.torteren.velvivio.web.entity.SaleItemObj.ShowItem itemR = mItemR;

        // Example: after setItemR alone the flags are 0x2; 0x2 & 0x9 and 0x2 & 0xc are both 0,
        // while 0x2 & 0xa is 2, so only the right column is rebuilt.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null itemL leaves its locals null; both Price label methods still run with
                // null, and the left title ends up as null.
                if (itemL != null) {
                    // read itemL.origPriceObj
                    itemLOrigPriceObj = itemL.getOrig_price_obj();
                    // read itemL.title
                    itemLTitle = itemL.getTitle();
                    // read itemL.curPriceObj
                    itemLCurPriceObj = itemL.getCur_price_obj();
                }


                // read Price.makeOrigPriceLabel(itemL.origPriceObj)
                itemLOrigPriceObjMakeOrigPriceLabelItemLOrigPriceObj = com.torteren.velvivio.web.entity.Price.makeOrigPriceLabel(itemLOrigPriceObj);
                // read Price.makeCurPriceLabel(itemL.curPriceObj)
                itemLCurPriceObjMakeCurPriceLabelItemLCurPriceObj = com.torteren.velvivio.web.entity.Price.makeCurPriceLabel(itemLCurPriceObj);
        }
        // Mirrors the left block for itemR and is keyed on bit 0x2 or the full-invalidate bit.
        if ((dirtyFlags & 0xaL) != 0) {



                if (itemR != null) {
                    // read itemR.title
                    itemRTitle = itemR.getTitle();
                    // read itemR.curPriceObj
                    itemRCurPriceObj = itemR.getCur_price_obj();
                    // read itemR.origPriceObj
                    itemROrigPriceObj = itemR.getOrig_price_obj();
                }


                // read Price.makeCurPriceLabel(itemR.curPriceObj)
                itemRCurPriceObjMakeCurPriceLabelItemRCurPriceObj = com.torteren.velvivio.web.entity.Price.makeCurPriceLabel(itemRCurPriceObj);
                // read Price.makeOrigPriceLabel(itemR.origPriceObj)
                itemROrigPriceObjMakeOrigPriceLabelItemROrigPriceObj = com.torteren.velvivio.web.entity.Price.makeOrigPriceLabel(itemROrigPriceObj);
        }
        // Both containers receive the same value, so reading either container's tag gives the same
        // index.
        if ((dirtyFlags & 0xcL) != 0) {

                // read com.torteren.velvivio.R.layout.db_sale_item_3::index
                this.containerL.setTag(index);
                // read com.torteren.velvivio.R.layout.db_sale_item_3::index
                this.containerR.setTag(index);
        }
        // Writing uses the same mask as computing, so the left views are touched only when their
        // values were rebuilt in this pass.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.itemOrigPriceL, itemLOrigPriceObjMakeOrigPriceLabelItemLOrigPriceObj);
            TextViewBindingAdapter.setText(this.itemPriceL, itemLCurPriceObjMakeCurPriceLabelItemLCurPriceObj);
            TextViewBindingAdapter.setText(this.mboundView2, itemLTitle);
        }
        // The right column's writes are gated by 0xa, matching the block that computed their
        // values.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.itemOrigPriceR, itemROrigPriceObjMakeOrigPriceLabelItemROrigPriceObj);
            TextViewBindingAdapter.setText(this.itemPriceR, itemRCurPriceObjMakeCurPriceLabelItemRCurPriceObj);
            TextViewBindingAdapter.setText(this.mboundView6, itemRTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemL
        flag 1 (0x2L): itemR
        flag 2 (0x4L): index
        flag 3 (0x8L): null
    flag mapping end*/
}
