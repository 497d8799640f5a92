/*
 * Keeps six views of a topic row in step with a user, a position and a topic object. Each setter
 * stores a value, sets one dirty bit and asks for a rebind; executeBindings takes and clears the
 * bits and rewrites only the affected views. The bits are 0x1 for the user, 0x2 for the position,
 * 0x4 for the object and 0x8 for a full refresh, and each tested mask pairs one bit with 0x8. The
 * cover image and the user container are only found by id and are never written here.
 */
package com.torteren.velvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbTopicItemBindingImpl extends DbTopicItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views in this table have ids but no bound expression; they fill slots 6 and 7 of the
        // bindings array.
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.user_container, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mTimeView;
    @NonNull
    private final android.widget.TextView mCommentCountView;

    public DbTopicItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the container, 1 the title, 2 the avatar, 3 the name, 4 the time and 5
        // the comment count, all from layout tags, while 6 and 7 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DbTopicItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.torteren.velvivio.views.ResizeImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Tags are cleared only on views that carry a binding marker, so the cover and user
        // container keep theirs. The avatar and container later receive the position as their tag.
        this.avatar.setTag(null);
        this.container.setTag(null);
        this.mTimeView = (android.widget.TextView) bindings[4];
        this.mTimeView.setTag(null);
        this.mCommentCountView = (android.widget.TextView) bindings[5];
        this.mCommentCountView.setTag(null);
        this.name.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit so the first pass writes every bound view.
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
        // Each id equals the one its setter passes to notifyPropertyChanged. Any other id returns
        // false and leaves all state unchanged.
        if (32 == variableId) {
            setUser((com.torteren.velvivio.web.vo.UserInfo) variable);
        }
        else if (30 == variableId) {
            // Unboxing a null variable here throws NullPointerException.
            setPosition((int) variable);
        }
        else if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.TopicItemObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.torteren.velvivio.web.vo.UserInfo User) {
        this.mUser = User;
        synchronized(this) {
            // Set under the lock that executeBindings holds while taking the flags, so no bit set
            // between passes is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setObj(@Nullable com.torteren.velvivio.web.entity.TopicItemObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            // Snapshot and reset happen together, so a setter called during this pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.vo.UserInfo user = mUser;
        java.lang.String userGetName = null;
        int position = mPosition;
        com.torteren.velvivio.web.entity.TopicItemObj obj = mObj;
        int objComment_num = 0;
        java.lang.String userObjToComment_numString = null;
        java.lang.String objGetContent = null;
        java.lang.String userObjGetReadableCreate_time = null;

        // Only the user's name is read; a null user sets the name view with null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (user != null) {
                    // read user.name
                    userGetName = user.getName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // A null obj leaves content and time null and the comment count at 0.
                if (obj != null) {
                    // read obj.content
                    objGetContent = obj.getContent();
                    // read obj.comment_num
                    objComment_num = obj.getComment_num();
                    // read obj.readableCreate_time
                    userObjGetReadableCreate_time = obj.getReadableCreate_time();
                }


                // This runs even when obj is null. The count stays 0, so the count view shows "0"
                // while the time and title are set with null. An object with comment_num 12 gives
                // "12".
                userObjToComment_numString = java.lang.String.valueOf(objComment_num);
        }
        // Example: after only setPosition the flags are 0x2. 0x2 & 0xa matches but 0x2 & 0x9 and
        // 0x2 & 0xc do not, so only the two tags change and no text is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {

            // The position goes on both the avatar and the container, so code reading either tag
            // gets the row position.
            this.avatar.setTag(position);
            this.container.setTag(position);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTimeView, userObjGetReadableCreate_time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mCommentCountView, userObjToComment_numString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, objGetContent);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, userGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
