/*
 * Pushes four values (creation time, title, name and list index) into a list-row layout and
 * redraws only what changed. Each setter stores its value, ORs its own bit into mDirtyFlags,
 * announces the property and asks for a rebind. executeBindings later takes and clears that mask
 * under the object's lock, then updates just the views whose bits are set. The index becomes a tag
 * on the root, the avatar and the play button, so a row position can be read back from any of
 * them; the three strings fill the text views.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;

public class DbFavorItemBindingImpl extends DbFavorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The cover has no bound value and is located by id into slot 6 of the array that
        // mapBindings fills; slots 0 to 5 hold the root, play button, three text views and avatar.
        sViewsWithIds.put(R.id.cover, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * One bit per input: 0x1 creation time, 0x2 title, 0x4 name, 0x8 index, and 0x10 to rebind
     * everything. Starting at -1 sets every bit, so a pass that runs before any setter still
     * writes all views.
     */
    private long mDirtyFlags = -1L;

    public DbFavorItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6; bindings[6] is read below, so a smaller count would
        // throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DbFavorItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the avatar from slot 5, the cover from slot 6 and the play
        // button from slot 1; the zero is the count of observed local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.CircleImageView) bindings[5]
            , (com.velvivio.customviews.ResizeImageView) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            );
        // Clears the tag left from inflation so the tag slot is free for the index that
        // executeBindings writes.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.play.setTag(null);
        setRootTag(root);
        // Schedules a full first pass, so views are written even for variables never set: null
        // strings and index 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x10 is part of every mask tested in executeBindings,
                // so it alone makes all four blocks run.
                mDirtyFlags = 0x10L;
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
        // Ids are the numeric keys of the layout variables; an id this row does not use returns
        // false so the caller learns the value was not taken.
        if (16 == variableId) {
            setCreateTime((String) variable);
        }
        else if (8 == variableId) {
            setTitle((String) variable);
        }
        else if (28 == variableId) {
            setName((String) variable);
        }
        else if (19 == variableId) {
            // The Integer cast is unboxed into setIndex's int, so a null value throws
            // NullPointerException here.
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreateTime(@Nullable String CreateTime) {
        this.mCreateTime = CreateTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first; requestRebind then schedules executeBindings, which
        // applies the bit just set.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Reading and zeroing the mask in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String createTime = mCreateTime;
        java.lang.String title = mTitle;
        java.lang.String name = mName;
        int index = mIndex;

        // 0x18 is the index bit 0x8 plus the full bit 0x10. After setIndex(3) alone the mask is
        // 0x8: this test gives 0x8 and tags all three views with 3, while the text tests below
        // (0x12, 0x11, 0x14) each give 0 and are skipped.
        if ((dirtyFlags & 0x18L) != 0) {

            this.avatar.setTag(index);
            this.mboundView0.setTag(index);
            this.play.setTag(index);
        }
        // 0x12 is the title bit 0x2 plus the full bit.
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        // 0x11 is the creation-time bit 0x1 plus the full bit.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, createTime);
        }
        // 0x14 is the name bit 0x4 plus the full bit.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, name);
        }
    }
}
