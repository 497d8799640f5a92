/*
 * Binds a custom car row. It copies a CustomCarItemObj's title, favorite and share counts, and its
 * class, model and city names into TextViews, and stores the index as the root LinearLayout's tag.
 * setItem and setIndex set bits 0x1 and 0x2 in mDirtyFlags and request a rebind, and invalidateAll
 * sets 0x4. executeBindings snapshots and clears the bits under the lock, then refreshes the item
 * texts when the 0x5 mask matches and the tag when the 0x6 mask matches. The constructor ends with
 * invalidateAll, so every view is filled on the first pass.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbCustomCarItemBindingImpl extends DbCustomCarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an id but no expression to slots: image to 7, avatar to 8, marker
        // to 9. Together with the tagged slots 0 to 6, this is why mapBindings gets 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.avatar, 8);
        sViewsWithIds.put(R.id.marker, 9);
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

    public DbCustomCarItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DbCustomCarItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base constructor's order: avatar comes from slot 8, city from 6, className
        // from 5, image from 7, marker from 9, modelName from 4 and title from 3.
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.CircleImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.velvivio.customviews.ResizeImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view. This leaves
        // mboundView0's plain tag free for the index.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing it, because 0x4 alone matches both masks and forces
                // a full refresh.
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
        // 12 is the id for item and 19 the id for index; other ids return false. Unboxing a null
        // or non-Integer index throws.
        if (12 == variableId) {
            setItem((com.torteren.velvivio.web.entity.CustomCarItemObj) variable);
        }
        else if (19 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.torteren.velvivio.web.entity.CustomCarItemObj Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets the bit under the lock shared with executeBindings, then notifies property 12
            // and schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            // Snapshot and clear happen together, so a setter running after this point triggers a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.CustomCarItemObj item = mItem;
        int index = mIndex;

        java.lang.String itemShareNumInt = null;
        java.lang.String itemTitle = null;
        boolean itemModiClassNameJavaLangStringEmptyIgnoreBlank = false;
        boolean itemModiNameJavaLangStringEmptyIgnoreBlank = false;
        java.lang.String itemModiNameJavaLangStringHash = null;
        java.lang.String itemModiClassNameJavaLangStringHash = null;
        int itemShareNum = 0;
        java.lang.String itemCityNameJavaLangStringHash = null;
        java.lang.String itemModiClassName = null;
        java.lang.String itemModiName = null;
        int itemFavorNum = 0;
        java.lang.String itemFavorNumInt = null;
        boolean itemCityNameJavaLangStringEmptyIgnoreBlank = false;
        java.lang.String itemCityName = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item both counts show "0", the title becomes null, and the three
                // names reach isEmptyIgnoreBlank as null.
                if (item != null) {
                    // read item.share_num
                    itemShareNum = item.getShare_num();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.modi_class_name
                    itemModiClassName = item.getModi_class_name();
                    // read item.modi_car_name
                    itemModiName = item.getModi_car_name();
                    // read item.city_name
                    itemCityName = item.getCity_name();
                    // read item.favor_num
                    itemFavorNum = item.getFavor_num();
                }


                // read (item.share_num)
                itemShareNumInt = ("" + itemShareNum);
                // read StringUtils.isEmptyIgnoreBlank(item.modi_class_name)
                itemModiClassNameJavaLangStringEmptyIgnoreBlank = com.torteren.velvivio.utils.StringUtils.isEmptyIgnoreBlank(itemModiClassName);
                // read StringUtils.isEmptyIgnoreBlank(item.modi_car_name)
                itemModiNameJavaLangStringEmptyIgnoreBlank = com.torteren.velvivio.utils.StringUtils.isEmptyIgnoreBlank(itemModiName);
                // read (item.favor_num)
                itemFavorNumInt = ("" + itemFavorNum);
                // read StringUtils.isEmptyIgnoreBlank(item.city_name)
                itemCityNameJavaLangStringEmptyIgnoreBlank = com.torteren.velvivio.utils.StringUtils.isEmptyIgnoreBlank(itemCityName);

            // Local-only bits record each name's ternary branch. The class name sets 0x8 when
            // blank and 0x10 otherwise, the model name sets 0x20 or 0x40, and the city sets 0x80
            // or 0x100. These bits are laid out differently from the case row binding.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModiClassNameJavaLangStringEmptyIgnoreBlank) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModiNameJavaLangStringEmptyIgnoreBlank) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCityNameJavaLangStringEmptyIgnoreBlank) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: modi_class_name "Sport" is not blank, so 0x10 is set and className shows
        // "#Sport". A blank name sets 0x8, this string is never built and className is set to
        // null.
        if ((dirtyFlags & 0x10L) != 0) {
                // read ("#"+item.modi_class_name)
                itemModiClassNameJavaLangStringHash = ("#"+itemModiClassName);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // read ("#"+item.city_name)
                itemCityNameJavaLangStringHash = ("#"+itemCityName);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read ("#"+item.modi_car_name)
                itemModiNameJavaLangStringHash = ("#"+itemModiName);
        }
        // Writes all six item texts at once. The counts use "" + int, so a share count of 7 shows
        // as "7".
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.city, itemCityNameJavaLangStringEmptyIgnoreBlank ?  null : itemCityNameJavaLangStringHash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.className, itemModiClassNameJavaLangStringEmptyIgnoreBlank ?  null : itemModiClassNameJavaLangStringHash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemFavorNumInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemShareNumInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.modelName, itemModiNameJavaLangStringEmptyIgnoreBlank ?  null : itemModiNameJavaLangStringHash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // Runs for an index change or a full invalidation, independently of whether the item
        // changed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setTag(index);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever triggers a rebind.
        return false;
    }
}
