/*
 * Fills in the more-item header binding. At construction it maps the inflated tree into an array,
 * keeps the root and two text views it updates itself, and hands the id-bearing views to the base.
 * State lives in a long of dirty bits: setObj and invalidateAll set bits and ask for a rebind.
 * executeBindings takes and clears those bits under the object's lock, then writes the sale title
 * and the nested summary into the two text views. The index is stored but no view here reads it,
 * so setting it triggers no pass.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;

public class DbSaleMoreItemHeaderBindingImpl extends DbSaleMoreItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 2 have no id and are
        // located through layout tags instead, so mapBindings is asked for 7 slots, the highest
        // slot 6 plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.timer_container, 4);
        sViewsWithIds.put(R.id.timer, 5);
        sViewsWithIds.put(R.id.tabs, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DbSaleMoreItemHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DbSaleMoreItemHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.ResizeImageView) bindings[3]
            , (com.torteren.velvivio.views.HorizontalSlidingTab) bindings[6]
            , (com.torteren.velvivio.views.CountdownView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, leaving the tag free once the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes both texts even before any object is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone meets the 0x5 mask in executeBindings, so
                // both texts are rewritten from the current mObj.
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
        // Id 27 routes to setObj and id 19 to setIndex; a value of the wrong type throws
        // ClassCastException, and a null index throws NullPointerException on unboxing. Any other
        // id returns false, so the caller can tell that this layout has no such variable.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.SaleDetailObj) variable);
        }
        else if (19 == variableId) {
            setIndex((int) variable);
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
            // Bit 0x1 marks the object as changed; ORing keeps bits from earlier calls whose pass
            // has not yet run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a setter racing with this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        java.lang.String summary = null;
        com.torteren.velvivio.web.entity.SaleDetailObj obj = mObj;
        com.torteren.velvivio.web.entity.SaleDetailObj.More obj_more = null;

        // Example: after setObj alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so both texts
        // refresh; the initial all-ones value also meets the mask.
        if ((dirtyFlags & 0x5L) != 0) {



                if (obj != null) {
                    // read obj.title
                    title = obj.getTitle();
                    // read obj.more
                    obj_more = obj.getMore();
                }


                // A null object or a null more part leaves summary null, so the second text view
                // is set to null rather than keeping its old text.
                if (obj_more != null) {
                    // read obj.more.summary
                    summary = obj_more.getSummary();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, summary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
