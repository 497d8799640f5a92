/*
 * Fills the video header from a VideoDetailObj: the title and description labels, a formatted
 * comment count, and the play button's tag, which receives the video link. setObj stores the
 * object, raises dirty bit 0x2 and requests a rebind; invalidateAll raises 0x4. executeBindings
 * snapshots and clears the bits under the object lock and refreshes all four targets when either
 * bit is set. The followed flag is stored, but no view depends on it.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.VideoDetailObj;

public class DbItemVideoHeaderBindingImpl extends DbItemVideoHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The cover carries an id but no expression, so it is registered for slot 5, beyond the
        // expression-bound slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.db_item_cover, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public DbItemVideoHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 title, 2 play button, 3 description, 4 comment count, 5 cover.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DbItemVideoHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.SuitImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.dbItemTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.play.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the labels and the play tag before
        // setObj is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 22 unboxes to boolean and throws NullPointerException on null; id 27 must be a
        // VideoDetailObj; other ids return false.
        if (22 == variableId) {
            setIsFollowed((boolean) variable);
        }
        else if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.VideoDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFollowed(boolean IsFollowed) {
        // Only stores the flag; executeBindings never reads it, so no dirty bit is raised and no
        // rebind is requested.
        this.mIsFollowed = IsFollowed;
    }

    @Override
    public void setObj(@Nullable VideoDetailObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int objCommentNum = 0;
        android.content.res.Resources mboundView4AndroidRes = null;
        java.lang.String mboundView4AndroidResStringQuanbupinglunDJavaLangObjectObjCommentNum = null;
        com.torteren.velvivio.web.entity.VideoDetailObj obj = mObj;
        java.lang.String objGetDescription = null;
        java.lang.String objGetLink = null;
        java.lang.String objGetTitle = null;

        // Mask 0x6 catches an object change or a full invalidation; bit 0x1 is not part of it.
        // With a null object, the texts and link stay null and the count stays 0.
        if ((dirtyFlags & 0x6L) != 0) {


                if (obj != null) {
                    // read obj.link
                    objGetLink = obj.getLink();
                    // read obj.title
                    objGetTitle = obj.getTitle();
                    // read obj.description
                    objGetDescription = obj.getDescription();
                    // read obj.comment_num
                    objCommentNum = obj.getComment_num();
                }


                // read @string/quanbupinglun_d
                mboundView4AndroidRes = mboundView4.getResources();
                // Formatted whenever this branch runs, so a null object yields the count resource
                // formatted with 0.
                mboundView4AndroidResStringQuanbupinglunDJavaLangObjectObjCommentNum = mboundView4AndroidRes.getString(R.string.quanbupinglun_d, objCommentNum);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemTitle, objGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objGetDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidResStringQuanbupinglunDJavaLangObjectObjCommentNum);
            // The link goes into the button's tag rather than into visible text, so it travels
            // with the button without being shown.
            this.play.setTag(objGetLink);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFollowed
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
