/*
 * Binds an index and a video item to a video row's container, play button and title. Setters set
 * one dirty bit each and ask for a rebind, and executeBindings takes and clears the bits and
 * rewrites only what changed. The bits are 0x1 for the index, 0x2 for the video item and 0x4 for a
 * full refresh. The image view is only found by id and is never written here.
 */
package com.torteren.velvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbVideoItemBindingImpl extends DbVideoItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image has an id but no bound expression and fills slot 3 of the bindings array.
        sViewsWithIds.put(R.id.image, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mContainer;

    public DbVideoItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the container, 1 the play button and 2 the title, all from layout tags,
        // and 3 the image from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DbVideoItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.ResizeImageView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.play.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only two variables, 0x4 is the full-refresh bit that both masks in
                // executeBindings include.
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
        // The ids match those the setters pass to notifyPropertyChanged. A null index throws
        // NullPointerException on unboxing.
        if (19 == variableId) {
            setIndex((int) variable);
        }
        else if (1 == variableId) {
            setVideoItem((com.torteren.velvivio.web.entity.VideoItemObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Changed under the lock executeBindings uses, so a bit set between passes survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setVideoItem(@Nullable com.torteren.velvivio.web.entity.VideoItemObj VideoItem) {
        this.mVideoItem = VideoItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            // Zeroing in the same locked step lets a later setter schedule a new pass.
            mDirtyFlags = 0;
        }
        int index = mIndex;
        com.torteren.velvivio.web.entity.VideoItemObj videoItem = mVideoItem;
        java.lang.String videoItemTitle = null;

        // Example: after only setVideoItem the flags are 0x2. 0x2 & 0x6 matches, so the title is
        // rewritten, and 0x2 & 0x5 is zero, so the tags stay.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null video item sets the title view with null.
                if (videoItem != null) {
                    // read videoItem.title
                    videoItemTitle = videoItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The index goes on the container and the play button, so code reading either tag gets
            // the row index.
            this.mContainer.setTag(index);
            this.play.setTag(index);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
