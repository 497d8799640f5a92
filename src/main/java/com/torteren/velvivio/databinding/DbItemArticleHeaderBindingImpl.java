/*
 * Fills an article header row: the title, nr name and readable create time from an
 * ArticleDetailObj go into three TextViews, and isFollowed picks the background of the nr guanzhu
 * view. Each setter stores its value, sets a bit in mDirtyFlags under the object lock and requests
 * a rebind. executeBindings later takes and clears those bits in one step and updates only the
 * views whose inputs changed.
 */
package com.torteren.velvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbItemArticleHeaderBindingImpl extends DbItemArticleHeaderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with no expressions are found by id and put at slots 5 and 6, after the five
        // tagged views at 0 to 4, which is why mapBindings is given 7 slots.
        sViewsWithIds.put(R.id.db_item_article_nr_container, 5);
        sViewsWithIds.put(R.id.db_item_article_nr_avatar, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DbItemArticleHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DbItemArticleHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.velvivio.customviews.CircleImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.dbItemArticleCreateTime.setTag(null);
        this.dbItemArticleNrGuanzhu.setTag(null);
        this.dbItemArticleNrName.setTag(null);
        this.dbItemArticleTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit and schedules the first pass,
        // so every view is filled once before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x4 alone already passes both masks used in executeBindings,
                // 0x5 and 0x6.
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
        // 22 and 27 are the ids of isFollowed and obj, as the setters' notifyPropertyChanged calls
        // show. A null value for 22 fails when it is unboxed, and any other id returns false.
        if (22 == variableId) {
            setIsFollowed((boolean) variable);
        }
        else if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.ArticleDetailObj) variable);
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
            // Bit 0x1 is only in the 0x5 mask, so a follow change redraws just the background and
            // leaves the three texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.ArticleDetailObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 is only in the 0x6 mask, so a new obj refreshes the texts but not the
            // background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so edits inside an ArticleDetailObj show only
        // after setObj runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, so a setter that runs during this pass sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFollowed = mIsFollowed;
        com.torteren.velvivio.web.entity.ArticleDetailObj obj = mObj;
        java.lang.String objTitle = null;
        android.graphics.drawable.Drawable dbItemArticleNrGuanzhuIsFollowedDrawableYgzDbItemArticleNrGuanzhuIsFollowedDrawableGz = null;
        java.lang.String nrName = null;
        java.lang.String objReadable_create_time = null;
        com.torteren.velvivio.web.entity.Designer nr = null;

        // Example: after invalidateAll the flags are 0x4, and both 0x4 & 0x5 and 0x4 & 0x6 are
        // non-zero, so every view updates. After only setIsFollowed the flags are 0x1, which
        // passes here but fails the 0x6 checks.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isFollowed) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null obj leaves all three strings null, so the texts are cleared rather than
                // kept.
                if (obj != null) {
                    // read obj.nr
                    nr = obj.getNr();
                    // read obj.title
                    objTitle = obj.getTitle();
                    // read obj.readableCreate_time
                    objReadable_create_time = obj.getReadableCreate_time();
                }


                // read obj.nr.name
                nrName = (nr != null) ? nr.getName() : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read isFollowed ? R.drawable.ygz : R.drawable.gz
                dbItemArticleNrGuanzhuIsFollowedDrawableYgzDbItemArticleNrGuanzhuIsFollowedDrawableGz = getDrawableFromResource(dbItemArticleNrGuanzhu, isFollowed ? R.drawable.ygz : R.drawable.gz);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemArticleCreateTime, objReadable_create_time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemArticleNrName, nrName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemArticleTitle, objTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dbItemArticleNrGuanzhu, dbItemArticleNrGuanzhuIsFollowedDrawableYgzDbItemArticleNrGuanzhuIsFollowedDrawableGz);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFollowed
        flag 1 (0x2L): obj
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): isFollowed is false
        flag 4 (0x10L): isFollowed is true
    flag mapping end*/
}
