/*
 * Fills the second sale item layout, whose LinearLayout root holds a title and labels for the
 * current and original price, from a ShowItem. The constructor places the views in an eight-slot
 * array, clears their tags and marks everything dirty. setItem, setIndex and setVariable set bits
 * in mDirtyFlags and request a rebind. executeBindings then builds both price labels through
 * Price.makeCurPriceLabel and Price.makeOrigPriceLabel, writes them and the title to the
 * TextViews, and stores the index as the root's tag.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbSaleItem2BindingImpl extends DbSaleItem2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 3 hold the root, the title, the current price and the original price, so
        // id-located views take slots 4 to 7; for example, R.id.buy goes to slot 6, which is
        // passed to the base class as buy.
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.marker, 5);
        sViewsWithIds.put(R.id.buy, 6);
        sViewsWithIds.put(R.id.timer, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DbSaleItem2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DbSaleItem2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order (buy, cover, itemOrigPrice,
        // itemPrice, marker, timer), which is why slot 3 comes before slot 2 here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.velvivio.customviews.ResizeImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.torteren.velvivio.views.CountdownView) bindings[7]
            );
        // These views are already in the array, so their tags are cleared; the root's tag is later
        // reused for the index.
        this.itemOrigPrice.setTag(null);
        this.itemPrice.setTag(null);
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
                // Bit 0x4 alone satisfies both the 0x5 and 0x6 masks, so the next pass rewrites
                // both labels, the title and the index tag.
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

    /**
     * Ids 12 and 19 route to setItem and setIndex, and any other id returns false. For 19 a
     * non-null Integer is required, because a null or another type fails the int cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setItem((com.torteren.velvivio.web.entity.SaleItemObj.ShowItem) variable);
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
     * Bit 0x1 recomputes both price labels and the title but leaves the index tag alone.
     */
    public void setItem(@Nullable com.torteren.velvivio.web.entity.SaleItemObj.ShowItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingTextViewItemTitle = null;
        android.text.SpannableString androidDatabindingTextViewItemPriceMakeCurPriceLabelCurPriceObj = null;
        int index = mIndex;
        android.text.SpannableString androidDatabindingTextViewItemOrigPriceMakeOrigPriceLabelOrigPriceObj = null;
        com.torteren.velvivio.web.entity.Price curPriceObjMakeCurPriceLabelCurPriceObj = null;
        com.torteren.velvivio.web.entity.SaleItemObj.ShowItem item = mItem;
        com.torteren.velvivio.web.entity.Price origPriceObjMakeOrigPriceLabelOrigPriceObj = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, all three locals stay null, yet both Price label methods still
                // run, receiving null arguments.
                if (item != null) {
                    // read item.curPriceObj
                    curPriceObjMakeCurPriceLabelCurPriceObj = item.getCur_price_obj();
                    // read item.title
                    androidDatabindingTextViewItemTitle = item.getTitle();
                    // read item.origPriceObj
                    origPriceObjMakeOrigPriceLabelOrigPriceObj = item.getOrig_price_obj();
                }


                // read Price.makeCurPriceLabel(item.curPriceObj)
                androidDatabindingTextViewItemPriceMakeCurPriceLabelCurPriceObj = com.torteren.velvivio.web.entity.Price.makeCurPriceLabel(curPriceObjMakeCurPriceLabelCurPriceObj);
                // read Price.makeOrigPriceLabel(item.origPriceObj)
                androidDatabindingTextViewItemOrigPriceMakeOrigPriceLabelOrigPriceObj = com.torteren.velvivio.web.entity.Price.makeOrigPriceLabel(origPriceObjMakeOrigPriceLabelOrigPriceObj);
        }
        // Example: after setIndex alone the flags are 0x2; 0x2 & 0x6 is 2, so the tag is set,
        // while 0x2 & 0x5 is 0, so the block above did no text work.
        if ((dirtyFlags & 0x6L) != 0) {

                // read com.torteren.velvivio.R.layout.db_sale_item_2::index
                this.mboundView0.setTag(index);
        }
        // The same 0x5 mask gates both computing and writing, so a label is only written when it
        // was rebuilt in this pass; the labels reach the TextViews as SpannableStrings.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.itemOrigPrice, androidDatabindingTextViewItemOrigPriceMakeOrigPriceLabelOrigPriceObj);
            TextViewBindingAdapter.setText(this.itemPrice, androidDatabindingTextViewItemPriceMakeCurPriceLabelCurPriceObj);
            TextViewBindingAdapter.setText(this.mboundView1, androidDatabindingTextViewItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
