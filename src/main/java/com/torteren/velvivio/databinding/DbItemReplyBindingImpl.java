/*
 * Shows a CommentReplyObj as styled text. setRp stores the reply and raises bit 0x1, and
 * invalidateAll raises 0x2. executeBindings turns either bit into one call to
 * CommentReplyObj.getSpannableString, whose result is put into the content view. The reply is not
 * registered for field changes, so edits inside a reply already set appear only after setRp or
 * invalidateAll is called again.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbItemReplyBindingImpl extends DbItemReplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the line view needs an id-only slot, 2; the root is slot 0 and the content view
        // slot 1.
        sViewsWithIds.put(R.id.db_item_reply_line, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DbItemReplyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, one for each index from 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DbItemReplyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange below always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.dbItemReplyContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 33 is the only one accepted; any other returns false and changes nothing.
        if (33 == variableId) {
            setRp((com.torteren.velvivio.web.entity.CommentReplyObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRp(@Nullable com.torteren.velvivio.web.entity.CommentReplyObj Rp) {
        this.mRp = Rp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.CommentReplyObj rp = mRp;
        android.text.SpannableString dbItemReplyContentRp = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // rp is passed even when null, so getSpannableString decides what a missing reply
                // shows.
                dbItemReplyContentRp = com.torteren.velvivio.web.entity.CommentReplyObj.getSpannableString(rp);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemReplyContent, dbItemReplyContentRp);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
