/*
 * Keeps the comment row in step with a CommentObj that can report its own changes. setObj
 * registers the object as local field 0, so field-change callbacks arrive in onFieldChange, which
 * raises dirty bits much as the setter does. executeBindings takes the bits and refreshes only
 * what they cover. Bit 0x1 (a new object or a whole-object change) and 0x8 (full invalidation)
 * refresh every view, 0x2 only the like icon and count color, and 0x4 only the count text.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbItemCommentBindingImpl extends DbItemCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings places these id-only views at slots 6 to 10; the root container sits at slot
        // 0 and the expression-bound views at slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_comment_avatar, 6);
        sViewsWithIds.put(R.id.item_comment_other, 7);
        sViewsWithIds.put(R.id.item_comment_images_grid, 8);
        sViewsWithIds.put(R.id.item_comment_reply_container, 9);
        sViewsWithIds.put(R.id.item_comment_reply_list, 10);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows this to 0x8.
     */
    private long mDirtyFlags = -1L;

    public DbItemCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DbItemCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single slot in which setObj registers the comment
        // object.
        super(bindingComponent, root, 1
            , (com.velvivio.customviews.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.torteren.velvivio.views.NonScrollGridView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.itemCommentContainer.setTag(null);
        this.itemCommentContent.setTag(null);
        this.itemCommentDate.setTag(null);
        this.itemCommentTop.setTag(null);
        this.itemCommentTopNum.setTag(null);
        this.itemCommentUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of masks 0xb, 0xd and 0x9, so one invalidation refreshes every
                // bound view.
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
        // Only id 27 is handled; any other id returns false and changes nothing.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.CommentObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.CommentObj Obj) {
        // updateRegistration drops the listener on the previous object and listens to the new one
        // as local field 0, so its later changes reach onFieldChange; passing null only removes
        // the old listener.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, so every other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.torteren.velvivio.web.entity.CommentObj) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.torteren.velvivio.web.entity.CommentObj Obj, int fieldId) {
        // Field id 0 raises 0x1, the same bit setObj uses, so every view refreshes. Ids 10 and 11
        // raise bits that only the like-icon branch (0x2) and the count-text branch (0x4) read.
        // Returning true makes the base class schedule a rebind; an unknown id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.CommentObj obj = mObj;
        java.lang.String objUserName = null;
        java.lang.String objContent = null;
        android.graphics.drawable.Drawable objIsLike10code2130837540itemCommentTopAndroidDrawableItemCommentTopGetDrawableItemCommentTopDoismparamAndroidDrawableZanDownitemCommentTopGetDrawableItemCommentTopDoismparamAndroidDrawableZan = null;
        java.lang.String objGetLikeNumInt0 = null;
        boolean objIsLike = false;
        boolean objIsLike10code2130837540 = false;
        int objIsLike10code2130837540itemCommentTopNumAndroidColorLikedNumitemCommentTopNumAndroidColorTxtLv2 = 0;
        java.lang.String objReadableCreateTime = null;

        // Mask 0xf holds all four bits a pass can act on; when none is set, every value below
        // stays at its default.
        if ((dirtyFlags & 0xfL) != 0) {


                // is_like() is read only when the icon branch needs it. A null obj leaves it
                // false, so the zan icon and the txt_lv2 color are shown.
                if (((dirtyFlags & 0xbL) != 0) && obj != null) {
                    // read obj.is_like()
                    objIsLike = obj.is_like();
                }


                // These three strings are read only for a new object or a full pass; a change
                // reported as field 10 or 11 leaves them untouched.
                if (((dirtyFlags & 0x9L) != 0) && obj != null) {
                    // read obj.user_name
                    objUserName = obj.getUser_name();
                    // read obj.readableCreate_time
                    objReadableCreateTime = obj.getReadableCreate_time();
                    // read obj.content
                    objContent = obj.getContent();
                }
            if((dirtyFlags & 0xbL) != 0) {
                // read obj.is_like()
                objIsLike10code2130837540 = objIsLike;
                if((dirtyFlags & 0xbL) != 0) {
                    if(objIsLike10code2130837540) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read obj.is_like() ? @drawable/zan_down : @drawable/zan
                objIsLike10code2130837540itemCommentTopAndroidDrawableItemCommentTopGetDrawableItemCommentTopDoismparamAndroidDrawableZanDownitemCommentTopGetDrawableItemCommentTopDoismparamAndroidDrawableZan = ((objIsLike10code2130837540) ? (getDrawableFromResource(itemCommentTop, R.drawable.zan_down)) : (getDrawableFromResource(itemCommentTop, R.drawable.zan)));
                // read obj.is_like() ? @color/liked_num : @color/txt_lv2
                objIsLike10code2130837540itemCommentTopNumAndroidColorLikedNumitemCommentTopNumAndroidColorTxtLv2 = ((objIsLike10code2130837540) ? (getColorFromResource(itemCommentTopNum, R.color.liked_num)) : (getColorFromResource(itemCommentTopNum, R.color.txt_lv2)));
            }
            // Counts change on bit 0x4 without rereading is_like; a like_num of 12 becomes the
            // text "12".
            if ((dirtyFlags & 0xdL) != 0) {
                // read String.valueOf(obj.like_num), 0 when obj is null
                objGetLikeNumInt0 = java.lang.String.valueOf((obj != null) ? obj.getLike_num() : 0);
            }
        }
        // The icon and the count color are written in the same block, so the color always matches
        // the icon state.
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemCommentTop, objIsLike10code2130837540itemCommentTopAndroidDrawableItemCommentTopGetDrawableItemCommentTopDoismparamAndroidDrawableZanDownitemCommentTopGetDrawableItemCommentTopDoismparamAndroidDrawableZan);
            this.itemCommentTopNum.setTextColor(objIsLike10code2130837540itemCommentTopNumAndroidColorLikedNumitemCommentTopNumAndroidColorTxtLv2);
        }
        // This block is separate from the color block, so a count change alone (bit 0x4) leaves
        // the icon and color as they are.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemCommentTopNum, objGetLikeNumInt0);
        }
        // A null object leaves all three strings null, which clears the name, date and content
        // views.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemCommentContent, objContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemCommentDate, objReadableCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemCommentUserName, objUserName);
        }
    }
}
