/*
 * Implements the order-payment binding. It has no variables or expressions, so most of its work is
 * mapping views and managing the two included layouts. The user-info binding sits inside
 * personalInfo and the car-item binding sits inside itemContainer. The constructor registers both
 * as contained bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to both included bindings, so the screen rebinds as a whole. mDirtyFlags uses only
 * bit 0x1.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;

public class ActivityNewOrderPayBindingImpl extends ActivityNewOrderPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 is the size of the bindings array; each setIncludes call names the parent slot, the
        // slot for the included binding, and its layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The db_order_user_info binding goes in slot 3, inside the view in slot 1 (personalInfo).
        sIncludes.setIncludes(1, 
            new String[] {"db_order_user_info"},
            new int[] {3},
            new int[] { com.torteren.velvivio.R.layout.db_order_user_info});
        // The db_order_custom_car_item binding goes in slot 4, inside the view in slot 2
        // (itemContainer).
        sIncludes.setIncludes(2, 
            new String[] {"db_order_custom_car_item"},
            new int[] {4},
            new int[] { com.torteren.velvivio.R.layout.db_order_custom_car_item});
        // Views that have only an id take slots 5 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.share, 6);
        sViewsWithIds.put(R.id.remark, 7);
        sViewsWithIds.put(R.id.pay_container1, 8);
        sViewsWithIds.put(R.id.pay_chk_img1, 9);
        sViewsWithIds.put(R.id.pay_container2, 10);
        sViewsWithIds.put(R.id.pay_chk_img2, 11);
        sViewsWithIds.put(R.id.pay_container3, 12);
        sViewsWithIds.put(R.id.pay_chk_img3, 13);
        sViewsWithIds.put(R.id.tel, 14);
        sViewsWithIds.put(R.id.activity_order_detail_show_pay, 15);
        sViewsWithIds.put(R.id.order_pay, 16);
        sViewsWithIds.put(R.id.order_cancel, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.torteren.velvivio.databinding.DbOrderUserInfoBinding mboundView1;
    @Nullable
    private final com.torteren.velvivio.databinding.DbOrderCustomCarItemBinding mboundView2;

    public ActivityNewOrderPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots are 0 to 17, matching the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityNewOrderPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this binding observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        // Views found through layout tags have those tags cleared after mapping.
        this.itemContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.torteren.velvivio.databinding.DbOrderUserInfoBinding) bindings[3];
        // Makes this binding the container of the child, so a rebind the child requests goes
        // through this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (com.torteren.velvivio.databinding.DbOrderCustomCarItemBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.personalInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        // The included bindings are invalidated as well, so invalidating the screen also refreshes
        // the user-info and item views.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while either included binding still has work, even if its
        // own flags are clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so any lifecycle-aware data they bind follows
        // this screen's lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared but not tested, because this binding has no views of its own
            // to update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included bindings' pending work in this same pass, user info first and then the
        // car item.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
