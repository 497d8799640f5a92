/*
 * Shows a PictureContent's content text in the description TextView of a picture row. setObj
 * stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits under the lock and, if bit 0x1 or the full-rebind bit 0x2 is set, writes
 * obj.getContent() into the text view. The image view is only looked up here and gets no value
 * from this class.
 */
package com.torteren.velvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbItemArticlePicBindingImpl extends DbItemArticlePicBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The image has no expression, so it is found by id at slot 2, after the tagged container
        // and description at 0 and 1.
        sViewsWithIds.put(R.id.db_item_article_pic_img, 2);
    }

    public DbItemArticlePicBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DbItemArticlePicBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.torteren.velvivio.views.SuitImageView) bindings[2]
            );
        // Clears the binding tags used to locate the two tagged views.
        this.dbItemArticlePicContainer.setTag(null);
        this.dbItemArticlePicDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x2 alone already passes the 0x3 mask in
                // executeBindings.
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
        // 27 is the id of obj, matching notifyPropertyChanged in setObj; any other id yields
        // false.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.PictureContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.PictureContent Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0, so no PictureContent is observed; edits to its content show only
        // after setObj runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.PictureContent obj = mObj;
        java.lang.String objContent = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the text is set
        // even if obj was never given. A null obj leaves objContent null, and the description is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (obj != null) {
                    // read obj.content
                    objContent = obj.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemArticlePicDesc, objContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
