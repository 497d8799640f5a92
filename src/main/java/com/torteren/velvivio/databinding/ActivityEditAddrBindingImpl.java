/*
 * Implements the address binding. The constructor walks the view tree once through mapBindings and
 * stores the views, then invalidateAll schedules the first bind. Shared state is mDirtyFlags,
 * always read and written under synchronized(this). Bit 0x1 means obj was set and bit 0x2 means a
 * full invalidation. setObj and invalidateAll set bits and request a rebind. executeBindings then
 * takes the flags and clears them, reads five strings from the AddrObj, and writes them into the
 * address, city, name, post-code and phone views.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;

public class ActivityEditAddrBindingImpl extends ActivityEditAddrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.lbl_name, 8);
        sViewsWithIds.put(R.id.lbl_phone, 9);
        sViewsWithIds.put(R.id.lbl_city, 10);
        sViewsWithIds.put(R.id.lbl_addr, 11);
        sViewsWithIds.put(R.id.lbl_pcode, 12);
        sViewsWithIds.put(R.id.submit, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEditAddrBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, which covers slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEditAddrBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so changes inside an AddrObj are not observed; the views
        // update only when setObj runs again or the binding is invalidated.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // These views were found through their layout tags, and the tags are cleared now that
        // mapping is done.
        this.addr.setTag(null);
        this.city.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.pcode.setTag(null);
        this.phone.setTag(null);
        // Stores this binding on the root view so a later bind or getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the current obj, null at this point,
        // into the text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x2 alone already forces every view update, because
                // executeBindings tests against the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since there are no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id for obj; any other id returns false and changes nothing.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.AddrObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.torteren.velvivio.web.entity.AddrObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // OR keeps a pending 0x2 invalidation bit; for example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change observers of this binding that variable 27 changed.
        notifyPropertyChanged(27);
        // Schedules executeBindings rather than running it now, so several setObj calls before the
        // next frame lead to one bind.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setObj that comes in during
            // binding marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objProvinceCityStr = null;
        java.lang.String objAddress = null;
        java.lang.String objPhone = null;
        java.lang.String objName = null;
        java.lang.String objPost_code = null;
        com.torteren.velvivio.web.entity.AddrObj obj = mObj;

        // True after setObj (0x1) or invalidateAll (0x2); for example, after construction the
        // flags are 0x2, and 0x2 & 0x3 = 0x2, so the fields are filled.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null obj all five strings stay null, so the views below are set to null
                // text.
                if (obj != null) {
                    // read obj.provinceCityStr
                    objProvinceCityStr = obj.getProvinceCityStr();
                    // read obj.address
                    objAddress = obj.getAddress();
                    // read obj.phone
                    objPhone = obj.getPhone();
                    // read obj.name
                    objName = obj.getName();
                    // read obj.post_code
                    objPost_code = obj.getPost_code();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // avoids resetting an EditText the user is typing in.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addr, objAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.city, objProvinceCityStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, objName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pcode, objPost_code);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, objPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
