/*
 * Binds one case-list row. It copies a CaseItemObj's title, favorite and share counts, and its
 * class, model and city names into the row's TextViews, and stores the index as the root view's
 * tag. The setters record which input changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views that depend
 * on them. Bit 0x1 marks the item, 0x2 the index and 0x4 a full refresh, so the mask 0x5 selects
 * item-dependent work and 0x6 selects index-dependent work.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbCaseItemBindingImpl extends DbCaseItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression, mapped to their slot in the bindings
        // array: image to 7, avatar to 8, tv to 9. Slots 0 to 6 are found through the layout's
        // binding tags, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.avatar, 8);
        sViewsWithIds.put(R.id.tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DbCaseItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DbCaseItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 3 through 9 to the base constructor. The casts must follow that
        // constructor's parameter order, or a view ends up in the wrong field.
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.CircleImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.velvivio.customviews.ResizeImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing each bound view's tag removes the binding tag that mapBindings used to find it.
        // This frees the plain tag, which mboundView0 later reuses for the index.
        this.city.setTag(null);
        this.className.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.modelName.setTag(null);
        this.title.setTag(null);
        // Registers this binding on the root so a later bind on that view finds it. invalidateAll
        // then marks everything dirty, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already matches both the 0x5 and 0x6
                // masks, so every view is refreshed.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id for caseItem and 19 the id for index. Any other id changes nothing and
        // returns false. The (int) cast unboxes an Integer, so a null or non-Integer value throws
        // here.
        if (14 == variableId) {
            setCaseItem((com.torteren.velvivio.web.entity.CaseItemObj) variable);
        }
        else if (19 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaseItem(@Nullable com.torteren.velvivio.web.entity.CaseItemObj CaseItem) {
        this.mCaseItem = CaseItem;
        synchronized(this) {
            // Sets the item bit under the same lock that executeBindings uses to read and clear
            // the flags. notifyPropertyChanged(14) then informs listeners, and requestRebind
            // schedules the refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock. A setter that runs after this
            // point sets fresh bits and triggers another pass instead of having its change wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.CaseItemObj caseItem = mCaseItem;
        int index = mIndex;

        boolean caseItemModiClassNameJavaLangStringEmptyIgnoreBlank = false;
        java.lang.String CaseItemShareNumInt = null;
        java.lang.String CaseItemFavorNumInt = null;
        boolean caseItemModiNameJavaLangStringEmptyIgnoreBlank = false;
        java.lang.String caseItemModiNameJavaLangStringHash = null;
        java.lang.String caseItemModiClassNameJavaLangStringHash = null;
        int caseItemShareNum = 0;
        java.lang.String caseItemModiClassName = null;
        java.lang.String caseItemModiName = null;
        int caseItemFavorNum = 0;
        java.lang.String caseItemTitle = null;
        java.lang.String caseItemCityName = null;
        java.lang.String caseItemCityNameJavaLangStringHash = null;
        boolean caseItemCityNameJavaLangStringEmptyIgnoreBlank = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item the defaults stay: both counts show "0", the title is set to
                // null, and the three names reach isEmptyIgnoreBlank as null.
                if (caseItem != null) {
                    // read caseItem.modi_class_name
                    caseItemModiClassName = caseItem.getModi_class_name();
                    // read caseItem.modi_car_name
                    caseItemModiName = caseItem.getModi_car_name();
                    // read caseItem.city_name
                    caseItemCityName = caseItem.getCity_name();
                    // read caseItem.share_num
                    caseItemShareNum = caseItem.getShare_num();
                    // read caseItem.favor_num
                    caseItemFavorNum = caseItem.getFavor_num();
                    // read caseItem.title
                    caseItemTitle = caseItem.getTitle();
                }


                // read StringUtils.isEmptyIgnoreBlank(caseItem.modi_class_name)
                caseItemModiClassNameJavaLangStringEmptyIgnoreBlank = com.torteren.velvivio.utils.StringUtils.isEmptyIgnoreBlank(caseItemModiClassName);
                // read StringUtils.isEmptyIgnoreBlank(caseItem.modi_car_name)
                caseItemModiNameJavaLangStringEmptyIgnoreBlank = com.torteren.velvivio.utils.StringUtils.isEmptyIgnoreBlank(caseItemModiName);
                // read StringUtils.isEmptyIgnoreBlank(caseItem.city_name)
                caseItemCityNameJavaLangStringEmptyIgnoreBlank = com.torteren.velvivio.utils.StringUtils.isEmptyIgnoreBlank(caseItemCityName);
                // read (caseItem.share_num)
                CaseItemShareNumInt = ("" + caseItemShareNum);
                // read (caseItem.favor_num)
                CaseItemFavorNumInt = ("" + caseItemFavorNum);

            // Bits 0x8 to 0x100 exist only in this local copy. They record which side of each
            // name's ternary will be used, so the "#" string below is built only when it is shown.
            // The class name sets 0x80 when blank and 0x100 otherwise; the model name sets 0x8 or
            // 0x10; the city sets 0x20 or 0x40.
            if((dirtyFlags & 0x5L) != 0) {
                if(caseItemModiClassNameJavaLangStringEmptyIgnoreBlank) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(caseItemModiNameJavaLangStringEmptyIgnoreBlank) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(caseItemCityNameJavaLangStringEmptyIgnoreBlank) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Example: modi_car_name "X5" is not blank, so 0x10 is set and modelName gets "#X5". A
        // blank name sets 0x8 instead, this block is skipped and modelName is set to null.
        if ((dirtyFlags & 0x10L) != 0) {
                // read ("#"+caseItem.modi_car_name)
                caseItemModiNameJavaLangStringHash = ("#"+caseItemModiName);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read ("#"+caseItem.city_name)
                caseItemCityNameJavaLangStringHash = ("#"+caseItemCityName);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // read ("#"+caseItem.modi_class_name)
                caseItemModiClassNameJavaLangStringHash = ("#"+caseItemModiClassName);
        }
        // All six item-driven texts are written together. The counts go through "" + int, so 12
        // favorites becomes "12".
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.city, caseItemCityNameJavaLangStringEmptyIgnoreBlank ?  null : caseItemCityNameJavaLangStringHash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.className, caseItemModiClassNameJavaLangStringEmptyIgnoreBlank ?  null : caseItemModiClassNameJavaLangStringHash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, CaseItemFavorNumInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, CaseItemShareNumInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.modelName, caseItemModiNameJavaLangStringEmptyIgnoreBlank ?  null : caseItemModiNameJavaLangStringHash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, caseItemTitle);
        }
        // Runs on an index change or a full invalidation, independently of the item.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setTag(index);
        }
    }

    /**
     * The local field count given to the base is 0, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
