/*
 * Binds a ShowItem and an index to a sale item layout: the item's title goes into a TextView, and
 * the index becomes the tag of the root RelativeLayout. The setters record each change as a bit in
 * mDirtyFlags while holding this binding's lock, then request a rebind. executeBindings later
 * consumes those bits and updates only the views they cover.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbSaleItem1BindingImpl extends DbSaleItem1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-located views go into the bindings array after slots 0 and 1, which hold the root and the
     * title; for example, R.id.timer lands in slot 3 and is passed to the base constructor as the
     * CountdownView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.timer, 3);
        sViewsWithIds.put(R.id.marker, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DbSaleItem1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DbSaleItem1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.ResizeImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.torteren.velvivio.views.CountdownView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The view is already in the bindings array, so its tag is cleared; executeBindings later
        // reuses this tag to hold the index.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone matches both the 0x5 and 0x6 masks in
                // executeBindings, so every bound view is refreshed.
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
     * Only ids 12 and 19 are handled, and any other id returns false. For 19 the value must be a
     * non-null Integer, because otherwise the int cast throws.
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
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingTextViewItemTitle = null;
        com.torteren.velvivio.web.entity.SaleItemObj.ShowItem item = mItem;
        int index = mIndex;

        // Example: after setIndex alone the flags are 0x2; 0x2 & 0x5 is 0, so the title is neither
        // read nor rewritten, while 0x2 & 0x6 still sets the tag.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.title
                    androidDatabindingTextViewItemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read index
                this.mboundView0.setTag(index);
        }
        if ((dirtyFlags & 0x5L) != 0) {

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
