/*
 * Concrete binding for the buyer info form. It fills seven slots, hands all of them to the
 * parent's view fields, and writes the name and phone strings into the two EditTexts. setName and
 * setPhone each set their own bit (0x1 and 0x2) and request a rebind. executeBindings snapshots
 * and clears the bits, then writes only the field whose value changed; 0x4 forces both fields to
 * be written. Data flows one way, from the variables into the views.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;

public class DbOrderUserInfoBindingImpl extends DbOrderUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four id-only views take slots 3 to 6. The root takes slot 0, and the two EditTexts
        // take slots 1 and 2 from the layout's binding tags.
        sViewsWithIds.put(R.id.user_name_container, 3);
        sViewsWithIds.put(R.id.lblName, 4);
        sViewsWithIds.put(R.id.phone_container, 5);
        sViewsWithIds.put(R.id.lblPhone, 6);
    }

    public DbOrderUserInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DbOrderUserInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout is passed in as ccBuyerInfo, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.ccBuyerInfo.setTag(null);
        this.userName.setTag(null);
        this.userPhone.setTag(null);
        setRootTag(root);
        // Sets the refresh-everything bit, so the first pass writes both fields, which are null
        // before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x4 alone already matches both masks in
                // executeBindings.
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
        // 28 and 25 match the ids setName and setPhone pass to notifyPropertyChanged. Other ids
        // return false.
        if (28 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setPhone((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            // OR keeps a pending phone bit. Setting both before the pass gives 0x3, and both
            // fields are written together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setPhone(@Nullable java.lang.String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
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
            // The bits are cleared inside the lock, so a setter racing with this pass sets a new
            // bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String phone = mPhone;

        // 0x5 means the name bit or the refresh-everything bit. After setPhone alone the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the user's text in userName is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // 0x6 means the phone bit or the refresh-everything bit. A null phone writes null text
            // into userPhone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, phone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): phone
        flag 2 (0x4L): null
    flag mapping end*/
}
