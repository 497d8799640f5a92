/*
 * Fills a case row that has a user area. It writes the CaseItemObj's title and favorite count into
 * TextViews and stores the index as the container's tag. Setters set a bit in mDirtyFlags (0x1 for
 * the item, 0x2 for the index) and request a rebind. executeBindings snapshots and clears the bits
 * under the lock and updates only the views whose inputs changed, with 0x4 from invalidateAll
 * covering both. The image, name and userContainer views are located by id but get no values here.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbCaseUserItemBindingImpl extends DbCaseUserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an id but no expression to slots: image to 3, user_container to 4,
        // name to 5. Slots 0 to 2 hold tagged bound views, giving 6 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.user_container, 4);
        sViewsWithIds.put(R.id.name, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DbCaseUserItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DbCaseUserItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base constructor's order: slot 0 is container, 3 is image, 5 is name, 1 is
        // title and 4 is userContainer. Slot 2, the favorite count view, is kept privately.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.torteren.velvivio.views.ResizeImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the binding tags that mapBindings relied on, which frees container's plain tag
        // for the index.
        this.container.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks used in executeBindings, so the next pass rewrites
                // the texts and the tag.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id for caseItem and 19 the id for index; other ids return false. Unboxing a
        // null index throws.
        if (14 == variableId) {
            setCaseItem((com.torteren.velvivio.web.entity.CaseItemObj) variable);
        }
        else if (19 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaseItem(@Nullable com.torteren.velvivio.web.entity.CaseItemObj CaseItem) {
        this.mCaseItem = CaseItem;
        synchronized(this) {
            // Sets the bit under the lock that executeBindings also takes, so a change made during
            // a pass leads to another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears together, so a setter called afterwards sets fresh bits instead of
            // having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.CaseItemObj caseItem = mCaseItem;
        int index = mIndex;

        java.lang.String caseItemFavorNumInt = null;
        int caseItemFavorNum = 0;
        java.lang.String caseItemTitle = null;

        // With a null item the count stays 0 and shows "0", and the title is set to null.
        // Otherwise 35 favorites show as "35".
        if ((dirtyFlags & 0x5L) != 0) {
                if (caseItem != null) {
                    // read caseItem.favor_num
                    caseItemFavorNum = caseItem.getFavor_num();
                    // read caseItem.title
                    caseItemTitle = caseItem.getTitle();
                }


                // read (caseItem.favor_num)
                caseItemFavorNumInt = ("" + caseItemFavorNum);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, caseItemFavorNumInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, caseItemTitle);
        }
        // An index-only change skips the text updates and just rewrites the container's tag.
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setTag(index);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }
}
