package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;

/**
 * Binds the custom car name, the order total and the count; the cover is loaded by the caller.
 */
public class DbOrderCustomCarItemBindingImpl extends DbOrderCustomCarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_container, 4);
        sViewsWithIds.put(R.id.order_img, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView numberText;

    public DbOrderCustomCarItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DbOrderCustomCarItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.velvivio.customviews.ResizeImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberText = (android.widget.TextView) bindings[3];
        this.numberText.setTag(null);
        this.orderName.setTag(null);
        this.orderPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (27 == variableId) {
            setObj((CustomCarOrderDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable CustomCarOrderDetailObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        CustomCarOrderDetailObj obj = mObj;
        int objNumber = 0;
        java.lang.String objTotalStr = null;
        java.lang.String objCustomCarName = null;
        java.lang.String objNumberJavaLangString = null;
        CustomCarOrderDetailObj.CustomCar objCustomCar = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (obj != null) {
                    // read obj.number
                    objNumber = obj.getNumber();
                    // read obj.totalStr
                    objTotalStr = obj.getTotalStr();
                    // read obj.custom_car
                    objCustomCar = obj.getCustom_car();
                }
                // read "x" + obj.number
                objNumberJavaLangString = "x" + objNumber;
                if (objCustomCar != null) {
                    // read obj.custom_car.name
                    objCustomCarName = objCustomCar.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.orderName, objCustomCarName);
            TextViewBindingAdapter.setText(this.orderPrice, objTotalStr);
            TextViewBindingAdapter.setText(this.numberText, objNumberJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
