/*
 * Binds a CaseItemObj and an int index to a row layout. The case item's getTitle,
 * getModi_car_name, getModi_class_name and getCity_name values go to jinghuaTvOne, jinghuaTvTwo,
 * jinghuaTvThree and jinghuaTvFour. The index is stored as the root LinearLayout's tag. Both
 * setters OR a bit into mDirtyFlags and request a rebind. executeBindings takes a snapshot of the
 * flags and clears them, then uses masks to update the text views, the tag, or both.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.CaseItemObj;

public class ItemSearchJinghuaOneBindingImpl extends ItemSearchJinghuaOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5, 6 and 7 of the bindings array are found by resource id. The constructor reads
        // slots 0 to 4 as the root and the text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.tv_jinhua, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSearchJinghuaOneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots because 7 is the highest slot index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchJinghuaOneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The slots are passed in superclass order: 4 jinghuaTvFour,
        // 1 jinghuaTvOne, 3 jinghuaTvThree, 2 jinghuaTvTwo.
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.ResizeImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.jinghuaTvFour.setTag(null);
        this.jinghuaTvOne.setTag(null);
        this.jinghuaTvThree.setTag(null);
        this.jinghuaTvTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared here because the binding pass later reuses the same tag to hold
        // the index.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the full-rebind bit and requests the first pass, so the views are filled even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks, 0x5 and 0x6, so the next pass reads the item and
                // also writes the tag.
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
        // Id 14 pairs with setCaseItem and id 19 with setIndex, matching their
        // notifyPropertyChanged calls. Other ids return false.
        if (14 == variableId) {
            setCaseItem((CaseItemObj) variable);
        }
        else if (19 == variableId) {
            // A null value for id 19 fails when unboxed, and a value that is not an Integer fails
            // the cast.
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaseItem(@Nullable CaseItemObj CaseItem) {
        this.mCaseItem = CaseItem;
        synchronized(this) {
            // OR preserves other pending bits. For example, after setIndex the flags are 0x2, and
            // after this call they become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        // The rebind is deferred, so setting both the item and the index in a row produces one
        // pass with both bits set.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so there is nothing to observe and this never
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the setters' lock. A concurrent setter either falls
        // inside this snapshot or sets a bit that triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caseItemCity_name = null;
        java.lang.String caseItemModi_class_name = null;
        com.torteren.velvivio.web.entity.CaseItemObj caseItem = mCaseItem;
        int index = mIndex;
        java.lang.String caseItemTitle = null;
        java.lang.String caseItemModi_car_name = null;

        // 0x5 is the case-item bit plus the full bit. With flags 0x1 the item is read and 0x1 &
        // 0x6 is 0, so the tag keeps its earlier value.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null case item leaves the strings null, which clears all four text views.
                if (caseItem != null) {
                    // read caseItem.city_name
                    caseItemCity_name = caseItem.getCity_name();
                    // read caseItem.modi_class_name
                    caseItemModi_class_name = caseItem.getModi_class_name();
                    // read caseItem.title
                    caseItemTitle = caseItem.getTitle();
                    // read caseItem.modi_car_name
                    caseItemModi_car_name = caseItem.getModi_car_name();
                }
        }
        // 0x6 is the index bit plus the full bit, so a change of index alone (0x2) touches only
        // the tag.
        if ((dirtyFlags & 0x6L) != 0) {



                // read index
                this.mboundView0.setTag(index);
        }
        // This repeats the read mask, so the text is written exactly when the strings were just
        // read.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.jinghuaTvFour, caseItemCity_name);
            TextViewBindingAdapter.setText(this.jinghuaTvOne, caseItemTitle);
            TextViewBindingAdapter.setText(this.jinghuaTvThree, caseItemModi_class_name);
            TextViewBindingAdapter.setText(this.jinghuaTvTwo, caseItemModi_car_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caseItem
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
