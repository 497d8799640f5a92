/*
 * Fills the topic header from two variables: a followed flag picks the follow icon's background
 * drawable, and a TopicDetailObj supplies the content, creation time, author name and a formatted
 * comment count. Each setter stores its value, raises one dirty bit (0x1 for the flag, 0x2 for the
 * object) and requests a rebind; invalidateAll raises 0x4, which both groups of views react to.
 * executeBindings snapshots and clears the bits under the object lock. It then updates only the
 * views whose mask matches, so a change to one variable leaves the other group's views untouched.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.TopicDetailObj;

public class DbItemTopicHeaderBindingImpl extends DbItemTopicHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry ids but no expressions are listed here with slot numbers 6 to 9. This
        // lets mapBindings place them in the array beside the expression-bound views in slots 0 to
        // 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.db_item_topic_nr_container, 6);
        sViewsWithIds.put(R.id.db_item_topic_nr_avatar, 7);
        sViewsWithIds.put(R.id.db_item_img_grid, 8);
        sViewsWithIds.put(R.id.db_item_report, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public DbItemTopicHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DbItemTopicHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional casts must match the slot numbers: for example, the container is slot 6
        // and the name label slot 1. A mismatch fails with ClassCastException or wires the wrong
        // view.
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.NonScrollGridView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.velvivio.customviews.CircleImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.dbItemTopicCreateTime.setTag(null);
        this.dbItemTopicNrGuanzhu.setTag(null);
        this.dbItemTopicNrName.setTag(null);
        this.dbItemTopicTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation, so the first pass sets the icon and every text before
        // either setter runs.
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
        // Id 22 takes the flag and id 27 the object; unboxing a null for id 22 throws
        // NullPointerException, and any other id returns false.
        if (22 == variableId) {
            setIsFollowed((boolean) variable);
        }
        else if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.TopicDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFollowed(boolean IsFollowed) {
        this.mIsFollowed = IsFollowed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setObj(@Nullable TopicDetailObj Obj) {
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
        // Both variables are read after the snapshot, outside the lock. A setter that runs after
        // the snapshot raises its dirty bit again, so its change is picked up by the next pass.
        boolean isFollowed = mIsFollowed;
        java.lang.String objUserGetName = null;
        android.content.res.Resources objUserGetNameMboundView5AndroidRes = null;
        java.lang.String objUserGetNameMboundView5AndroidResStringQuanbupinglunDJavaLangObjectObjCommentNum = null;
        int objCommentNum = 0;
        com.torteren.velvivio.web.entity.TopicDetailObj obj = mObj;
        android.graphics.drawable.Drawable drawableDbItemTopicNrGuanzhuAndroidDrawableIsFollowedYgzAndroidDrawableGzInt = null;
        com.torteren.velvivio.web.vo.UserInfo objUser = null;
        java.lang.String objGetContent = null;
        java.lang.String objGetReadableCreate_time = null;

        // Mask 0x5 means the flag changed or everything was invalidated. For example, setObj alone
        // leaves the flags at 0x2; 0x2 & 0x5 is 0, so the drawable is neither reloaded nor
        // reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(isFollowed) {
                        // Records in the local copy which drawable branch was taken: bit 0x10 for
                        // followed, 0x8 otherwise.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isFollowed ? @drawable/ygz : @drawable/gz
                drawableDbItemTopicNrGuanzhuAndroidDrawableIsFollowedYgzAndroidDrawableGzInt = isFollowed ? getDrawableFromResource(dbItemTopicNrGuanzhu, R.drawable.ygz) : getDrawableFromResource(dbItemTopicNrGuanzhu, R.drawable.gz);
        }
        // Mask 0x6 means the object changed or everything was invalidated; with a null object
        // every text stays null and the count stays 0.
        if ((dirtyFlags & 0x6L) != 0) {


                if (obj != null) {
                    // read obj.content
                    objGetContent = obj.getContent();
                    // read obj.comment_num
                    objCommentNum = obj.getComment_num();
                    // read obj.user
                    objUser = obj.getUser();
                    // read obj.readableCreate_time
                    objGetReadableCreate_time = obj.getReadableCreate_time();
                }


                // read @string/quanbupinglun_d
                objUserGetNameMboundView5AndroidRes = mboundView5.getResources();
                // Formatted whenever this branch runs, so a null object still yields the resource
                // formatted with 0.
                objUserGetNameMboundView5AndroidResStringQuanbupinglunDJavaLangObjectObjCommentNum = objUserGetNameMboundView5AndroidRes.getString(R.string.quanbupinglun_d, objCommentNum);
                // A user missing from the object leaves the author name null, which clears that
                // label.
                if (objUser != null) {
                    // read obj.user.name
                    objUserGetName = objUser.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemTopicCreateTime, objGetReadableCreate_time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemTopicNrName, objUserGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemTopicTitle, objGetContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, objUserGetNameMboundView5AndroidResStringQuanbupinglunDJavaLangObjectObjCommentNum);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Applies the chosen drawable as the follow icon's background rather than as its image
            // source.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dbItemTopicNrGuanzhu, drawableDbItemTopicNrGuanzhuAndroidDrawableIsFollowedYgzAndroidDrawableGzInt);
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
        flag 3 (0x8L): isFollowed ? @drawable/ygz : @drawable/gz
        flag 4 (0x10L): isFollowed ? @drawable/ygz : @drawable/gz
    flag mapping end*/
}
