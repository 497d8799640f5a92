/*
 * Binds a UserInfo and an integer index onto a row made of a LinearLayout root, two TextViews and
 * a CircleImageView avatar. Each setter stores its value, ORs one bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes a copy of the flags, clears them, and rewrites
 * only the views whose bits are set. The root receives the index as its tag and the two text views
 * receive the designer's name and title. The avatar is handed to the base class and never written
 * here.
 */
package com.torteren.velvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.vo.UserInfo;

public class DbFollowDesignerBindingImpl extends DbFollowDesignerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar has an id but no binding expression, so it is found by id and stored in slot
        // 3, after the three expression-bound views in slots 0 to 2.
        sViewsWithIds.put(R.id.avatar, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DbFollowDesignerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total: the three bound views plus the avatar registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DbFollowDesignerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, so changes inside the index or designer are never watched,
        // and onFieldChange reports no change.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view, leaving the root's tag free for
        // the index set in executeBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first pass write every view, because both masks in executeBindings include the
        // invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. The 0x4 bit alone satisfies both
                // the 0x5 and 0x6 masks.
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
        // The value for id 19 must be a non-null Integer, because the cast result is unboxed into
        // setIndex's int parameter. A value of another type throws ClassCastException. Unknown ids
        // set nothing and return false.
        if (19 == variableId) {
            setIndex((Integer) variable);
        }
        else if (21 == variableId) {
            setDesigner((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // The bit is set before the rebind is requested, so the scheduled pass sees it.
        super.requestRebind();
    }
    @Override
    public void setDesigner(@Nullable UserInfo Designer) {
        this.mDesigner = Designer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
            // The flags are copied and reset under the lock. A setter that runs during the pass
            // therefore marks a fresh bit and schedules another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Index = mIndex;
        UserInfo Designer = mDesigner;
        String DesignerName = null;
        String DesignerTitle = null;

        // 0x6 is designer (0x2) or invalidate-all (0x4). After only setIndex the flags are 0x1,
        // and 0x1 & 0x6 is 0, so the texts are left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null designer both strings stay null, and both text views are set from
                // null.
                if (Designer != null) {
                    // read designer.name
                    DesignerName = Designer.getName();
                    // read designer.title
                    DesignerTitle = Designer.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // 0x5 is index (0x1) or invalidate-all (0x4). After setIndex(3) the root's tag becomes
            // Integer 3.
            this.mboundView0.setTag(Integer.valueOf(Index));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, DesignerName);
            TextViewBindingAdapter.setText(this.mboundView2, DesignerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): designer
        flag 2 (0x4L): null
    flag mapping end*/
}
