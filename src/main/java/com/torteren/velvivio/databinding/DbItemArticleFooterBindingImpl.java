/*
 * Writes an ArticleDetailObj's comment count, formatted through a string resource, into the
 * article footer's single TextView. setObj stores the object, sets dirty bit 0x1 and requests a
 * rebind. executeBindings copies and clears the flags, then formats and sets the text when the obj
 * bit or the invalidate-all bit is present. The object is not registered for change notifications,
 * so only another setObj call refreshes the count.
 */
package com.torteren.velvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.ArticleDetailObj;

public class DbItemArticleFooterBindingImpl extends DbItemArticleFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no views found by id. Every bound view is located through its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public DbItemArticleFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the RelativeLayout root in 0 and the count TextView in 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DbItemArticleFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so the first pass always writes the text.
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
        // Only id 27 is accepted, and its value must be an ArticleDetailObj or null.
        if (27 == variableId) {
            setObj((ArticleDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable ArticleDetailObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            mDirtyFlags = 0;
        }
        String mboundView1AndroidStringQuanbupinglunDObjCommentNum = null;
        ArticleDetailObj Obj = mObj;
        int objCommentNumInt = 0;

        // 0x3 is obj (0x1) or invalidate-all (0x2), the only two bits this binding uses.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null obj leaves the count at 0. The footer then still shows the formatted
                // string with 0 instead of staying blank.
                if (Obj != null) {
                    // read obj.comment_num
                    objCommentNumInt = Obj.getComment_num();
                }


                // read @string/quanbupinglun_d(obj.comment_num)

                mboundView1AndroidStringQuanbupinglunDObjCommentNum = mboundView1.getResources().getString(R.string.quanbupinglun_d, Integer.valueOf(objCommentNumInt));
        }
        // Same mask as above, so the text is set only in a pass where it was just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringQuanbupinglunDObjCommentNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
