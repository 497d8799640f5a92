/*
 * Fills two TextViews of the item_search_gaizhuangjian layout from one SearchGaiZhuangJian value,
 * copying its name and biz_name getters. setObj stores the value, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and
 * rewrites both texts when either bit is set. The other views are only looked up by id and exposed
 * through the base class fields.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class ItemSearchGaizhuangjianBindingImpl extends ItemSearchGaizhuangjianBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: item to 3, cover to 4 and tv_gaizhuang to
        // 5. Slots 0 to 2 hold the root and the two text views that carry bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item, 3);
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.tv_gaizhuang, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSearchGaizhuangjianBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots because the highest index used is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchGaizhuangjianBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: cover from slot 4, item from slot 3
        // and tvGaizhuang from slot 5.
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.ResizeImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own marks a full refresh, and mask 0x3 in executeBindings covers
                // it.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false and leaves the binding unchanged. A value that is not a
        // SearchGaiZhuangJian throws ClassCastException.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.SearchGaiZhuangJian) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.SearchGaiZhuangJian Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // The local copy makes both getters read the same object even if setObj runs meanwhile.
        com.torteren.velvivio.web.entity.SearchGaiZhuangJian obj = mObj;
        java.lang.String name = null;
        java.lang.String bizName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null obj leaves both strings null, so both TextViews receive null instead of
                // keeping their old text.
                if (obj != null) {
                    // read obj.biz_name
                    bizName = obj.getBiz_name();
                    // read obj.name
                    name = obj.getName();
                }
        }
        // Example: with flags 0x1 from setObj or 0x2 from invalidateAll, 0x1 & 0x3 and 0x2 & 0x3
        // are both non-zero, so both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bizName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
