/*
 * Binds one ad row: the AdItemObj's title goes into jinghuaTvOne and the row index becomes the
 * root LinearLayout's tag. The other text views, the cover and tvJinhua are only looked up by id
 * and are never written here. Each setter stores its value, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings takes and clears the bits and updates only what they select. The
 * constructor ends with invalidateAll so the first pass writes both the title and the tag.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.AdItemObj;

public class ItemSearchJinghuaTwoBindingImpl extends ItemSearchJinghuaTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the root (slot 0) and jinghuaTvOne (slot 1) hold binding expressions; the id-only
        // views fill slots 2 to 7 of the 8 mapped.
        sViewsWithIds.put(R.id.item, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.tv_jinhua, 4);
        sViewsWithIds.put(R.id.jinghua_tv_two, 5);
        sViewsWithIds.put(R.id.jinghua_tv_three, 6);
        sViewsWithIds.put(R.id.jinghua_tv_four, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSearchJinghuaTwoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchJinghuaTwoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.ResizeImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Only jinghuaTvOne and the root have their tags cleared, since they are the only views
        // this binding writes.
        this.jinghuaTvOne.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind all; it matches both the 0x6 and 0x5 checks in
                // executeBindings.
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
        // Id 19 selects index and 31 selects adItem; other ids return false, so the caller knows
        // the variable does not belong to this layout.
        if (19 == variableId) {
            setIndex((Integer) variable);
        }
        else if (31 == variableId) {
            setAdItem((AdItemObj) variable);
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
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setAdItem(@Nullable AdItemObj AdItem) {
        this.mAdItem = AdItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        // Same pattern as setIndex but with bit 0x2: observers of the property are notified, then
        // executeBindings is scheduled.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        com.torteren.velvivio.web.entity.AdItemObj adItem = mAdItem;
        java.lang.String adItemTitle = null;

        // Title is read only when adItem changed or all is dirty; a null adItem leaves adItemTitle
        // null, and that null is written to jinghuaTvOne.
        if ((dirtyFlags & 0x6L) != 0) {


                if (adItem != null) {
                    // read adItem.title
                    adItemTitle = adItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.jinghuaTvOne, adItemTitle);
        }
        // Example: setIndex(2) then setAdItem(x) before the pass gives dirtyFlags 0x3, so both the
        // title and the Integer 2 tag are written in one pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setTag(java.lang.Integer.valueOf(index));
        }
    }

    /**
     * Returns false because no observable fields are tracked, so field notifications never mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): adItem
        flag 2 (0x4L): null
    flag mapping end*/
}
