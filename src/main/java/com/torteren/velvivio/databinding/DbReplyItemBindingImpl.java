/*
 * Binds a reply-list row layout to three inputs (a user, a row position and a reply item). It
 * records which inputs changed in a bitmask and pushes only the affected values into the views on
 * the next rebind. Each setter stores its value, sets its own bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings then takes a copy of the mask, clears it and updates
 * only the view groups whose bits are set. The constructor resolves the views from the inflated
 * layout, clears their tags and calls invalidateAll so the first pass writes every view.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;

public class DbReplyItemBindingImpl extends DbReplyItemBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots after the seven bound views in
        // slots 0 to 6, so cover lands in slot 7 and warning in slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 7);
        sViewsWithIds.put(R.id.warning, 8);
    }
    @NonNull
    private final TextView mboundView3;

    public DbReplyItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-slot array, with slots 0 to 6
        // holding the tagged bound views and slots 7 and 8 filled from sViewsWithIds; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DbReplyItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.torteren.velvivio.views.ResizeImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing each bound view's tag removes the layout-time marker that mapBindings used to
        // find it, which frees the tag to hold the position written in executeBindings.
        this.avatar.setTag(null);
        this.container.setTag(null);
        this.content.setTag(null);
        this.itemContainer.setTag(null);
        // Slot 3 has no public field on the superclass, so it is held here; it receives the
        // readable create time.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Marking everything dirty means the first executeBindings fills all views even if no
        // setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 is the catch-all bit that appears in
                // every mask checked in executeBindings (0x9, 0xc and 0xa), so this one bit
                // refreshes all three view groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding, and that includes the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setUser((com.torteren.velvivio.web.vo.UserInfo) variable);
        }
        else if (30 == variableId) {
            setPosition((Integer) variable);
        }
        else if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.UserReplyItemObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.torteren.velvivio.web.vo.UserInfo User) {
        this.mUser = User;
        synchronized(this) {
            // Taking the lock keeps two concurrent setters from losing each other's bits. The
            // field is written first, so a rebind that sees bit 0x1 reads the new user.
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
    public void setObj(@Nullable com.torteren.velvivio.web.entity.UserReplyItemObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter that runs while the views are
        // being updated sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.vo.UserInfo user = mUser;
        int position = mPosition;
        com.torteren.velvivio.web.entity.UserReplyItemObj obj = mObj;
        String userName1 = null;
        java.lang.String objContent = null;
        java.lang.String objItemTitle = null;
        java.lang.String objReadableCreateTime = null;


        // The mask 0x9 is the user bit plus the catch-all bit. A null user leaves userName1 null,
        // and the name view then gets null text.
        if ((dirtyFlags & 0x9L) != 0) {



                if (user != null) {
                    // read user.name
                    userName1 = user.getName();
                }
        }
        // The mask 0xc is the obj bit plus the catch-all bit. A null obj leaves all three strings
        // null.
        if ((dirtyFlags & 0xcL) != 0) {


                if (obj != null) {
                    // read obj.content
                    objContent = obj.getContent();
                    // read obj.item_title
                    objItemTitle = obj.getItem_title();
                    // read obj.readableCreate_time
                    objReadableCreateTime = obj.getReadableCreate_time();
                }
        }
        // The mask 0xa is the position bit plus the catch-all bit. For example, setPosition(4) on
        // its own gives mask 0x2, which matches only this block, so four views get the tag Integer
        // 4 and no text is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {

            this.avatar.setTag(Integer.valueOf(position));
            this.container.setTag(Integer.valueOf(position));
            this.itemContainer.setTag(Integer.valueOf(position));
            this.userName.setTag(Integer.valueOf(position));
        }
        // This uses the same 0xc mask as the read step above, so these texts are written only on
        // passes where their values were just read.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, objItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objReadableCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, objContent);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userName1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): position
        flag 2 (0x4L): obj
        flag 3 (0x8L): null
    flag mapping end*/
}
