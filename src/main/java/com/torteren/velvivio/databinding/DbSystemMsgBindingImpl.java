/*
 * Keeps four views of a system-message row in step with three bound values: a date string, a
 * message item and an integer index. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits and rewrites only the views
 * whose inputs changed. Bit 0x1 is the date, 0x2 the item, 0x4 the index and 0x8 a full refresh,
 * so each mask tested in executeBindings pairs one variable's bit with 0x8.
 */
package com.torteren.velvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbSystemMsgBindingImpl extends DbSystemMsgBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the avatar is found by resource id. It lands in slot 4 of the bindings array, which
        // the constructor hands to the parent as its avatar view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final android.widget.TextView mNameView;
    @NonNull
    private final android.widget.TextView mDateView;
    @NonNull
    private final android.widget.TextView mContentView;

    public DbSystemMsgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of five slots. Slots 0 to 3 come
        // from the layout's binding tags and slot 4 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DbSystemMsgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.CircleImageView) bindings[4]
            );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker from the view; the container's tag is later
        // reused to hold the index.
        this.mContainer.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[1];
        this.mNameView.setTag(null);
        this.mDateView = (android.widget.TextView) bindings[2];
        this.mDateView.setTag(null);
        this.mContentView = (android.widget.TextView) bindings[3];
        this.mContentView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before any variable has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. With the 0x8 bit set every mask in
                // executeBindings matches, so any pending single-variable bits would add nothing.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id equals the one the matching setter passes to notifyPropertyChanged. An unknown
        // id returns false and changes nothing.
        if (3 == variableId) {
            setDate((String) variable);
        }
        else if (12 == variableId) {
            setItem((com.torteren.velvivio.web.entity.SystemMessageItem) variable);
        }
        else if (19 == variableId) {
            // The index is a primitive int, so passing null here throws NullPointerException on
            // unboxing.
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            // Flags change under the same lock executeBindings holds when it takes them, so a bit
            // set during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setItem(@Nullable com.torteren.velvivio.web.entity.SystemMessageItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a value set after this point
            // triggers a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        com.torteren.velvivio.web.entity.SystemMessageItem item = mItem;
        java.lang.String itemGetContent = null;
        java.lang.String useUserGetName = null;
        int index = mIndex;
        com.torteren.velvivio.web.entity.Designer user = null;

        // Example: after only setItem the flags are 0x2. 0x2 & 0xa is nonzero, so name and content
        // are rewritten. 0x2 & 0x9 and 0x2 & 0xc are zero, so the date and the container tag stay
        // as they were.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null item leaves both content and user null, so the name and content views are
                // both set with null.
                if (item != null) {
                    // read Item.content
                    itemGetContent = item.getContent();
                    // read Item.user
                    user = item.getUser();
                }


                if (user != null) {
                    // read Item.user.name
                    useUserGetName = user.getName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The index is stored as the container's tag, so code that reads that tag gets the
            // row's index.
            this.mContainer.setTag(index);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, useUserGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mContentView, itemGetContent);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDateView, date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
