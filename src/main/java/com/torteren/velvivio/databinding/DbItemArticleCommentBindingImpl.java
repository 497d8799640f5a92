/*
 * Binds an ArticleCommentObj onto the comment row: the user name, content and readable date texts,
 * the like count, and a like icon and count colour that switch on whether the comment is liked.
 * setObj registers the object as observed field 0, so the object's own change notifications arrive
 * through onFieldChange and set finer dirty bits. executeBindings copies and clears the flags
 * under the lock, computes values from mObj with null-safe defaults, and then writes only the view
 * groups whose mask matches.
 */
package com.torteren.velvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.ArticleCommentObj;

public class DbItemArticleCommentBindingImpl extends DbItemArticleCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar has no expression, so it is found by id and placed in slot 6, after the six
        // expression-bound views.
        sViewsWithIds.put(R.id.db_item_article_comment_avatar, 6);
    }

    public DbItemArticleCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DbItemArticleCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which setObj uses to register the comment object.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.dbItemArticleCommentContainer.setTag(null);
        this.dbItemArticleCommentContent.setTag(null);
        this.dbItemArticleCommentDate.setTag(null);
        this.dbItemArticleCommentTop.setTag(null);
        this.dbItemArticleCommentTopNum.setTag(null);
        this.dbItemArticleCommentUserName.setTag(null);
        setRootTag(root);
        // The first pass writes every view, because 0x8 alone satisfies each mask in
        // executeBindings: 0x9, 0xb, 0xd and 0xf.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 27 is accepted, and its value must be an ArticleCommentObj or null.
        if (27 == variableId) {
            setObj((ArticleCommentObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable ArticleCommentObj Obj) {
        // Registering before assigning moves the slot-0 listener from the old object to the new
        // one. A comment that has been replaced can no longer mark this row dirty.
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
        // Only slot 0 exists, so any other id returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeObj((ArticleCommentObj) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(ArticleCommentObj Obj, int fieldId) {
        // Field id 0 means the whole object reported a change, so the full obj bit is set. Ids 10
        // and 11 set the bits that the flag mapping assigns to is_like and like_num. Returning
        // true tells the base class to schedule a rebind.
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
        Drawable ObjIsLikeDrawable = null;
        int ObjIsLikeTextColor = 0;
        ArticleCommentObj Obj = mObj;
        boolean ObjIsLike = false;
        String ObjUserName = null;
        String numberObjLikeNumJavaLangStringValueOfObjLikeNum = null;
        String ObjReadableCreateTime = null;
        String ObjContent = null;

        // 0xf covers obj, is_like, like_num and invalidate-all. When none of these bits is set,
        // nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 is obj or invalidate-all. A like_num change alone (0x4) leaves the three texts
            // untouched.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (Obj != null) {
                        // read obj.user_name
                        ObjUserName = Obj.getUser_name();
                        // read obj.content
                        ObjContent = Obj.getContent();
                        // read obj.readableCreate_time
                        ObjReadableCreateTime = Obj.getReadableCreate_time();
                    }
            }
            // 0xd adds like_num to that set. A like_num of 12 gives the text "12", and a null obj
            // gives "0".
            if ((dirtyFlags & 0xdL) != 0) {
                        // read String.valueOf(obj.like_num), 0 without obj
                        numberObjLikeNumJavaLangStringValueOfObjLikeNum = String.valueOf((Obj != null) ? Obj.getLike_num() : 0);
            }
            // 0xb adds is_like to that set. A null obj leaves ObjIsLike false, so the txt_lv2
            // colour and the zan drawable are chosen.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (Obj != null) {
                        // read obj.is_like
                        ObjIsLike = Obj.is_like();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(ObjIsLike) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }



                        // read (obj.is_like) ? (@color/liked_num) : (@color/txt_lv2)
                        ObjIsLikeTextColor = getColorFromResource(dbItemArticleCommentTopNum, ObjIsLike ? R.color.liked_num : R.color.txt_lv2);
                        // read (obj.is_like) ? (@drawable/zan_down) : (@drawable/zan)
                        ObjIsLikeDrawable = (ObjIsLike) ? (getDrawableFromResource(dbItemArticleCommentTop, R.drawable.zan_down)) : (getDrawableFromResource(dbItemArticleCommentTop, R.drawable.zan));
            }
        }
        // Each view group is written under the same mask that computed its values. A value left at
        // its default because its mask was skipped is therefore never applied.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.dbItemArticleCommentTopNum, numberObjLikeNumJavaLangStringValueOfObjLikeNum);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.dbItemArticleCommentTop, ObjIsLikeDrawable);
            // The icon and the count colour are written together because both follow is_like.
            this.dbItemArticleCommentTopNum.setTextColor(ObjIsLikeTextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.dbItemArticleCommentContent, ObjContent);
            TextViewBindingAdapter.setText(this.dbItemArticleCommentDate, ObjReadableCreateTime);
            TextViewBindingAdapter.setText(this.dbItemArticleCommentUserName, ObjUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): obj.is_like
        flag 2 (0x4L): obj.like_num
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of obj.is_like
    flag mapping end*/
}
