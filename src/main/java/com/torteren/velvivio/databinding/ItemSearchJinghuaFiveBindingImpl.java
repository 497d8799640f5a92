/*
 * Binds a CustomCarItemObj and an int index to a list-row layout. The item's getTitle,
 * getModi_car_name, getModi_class_name and getCity_name values go to jinghuaTvOne, jinghuaTvTwo,
 * jinghuaTvThree and jinghuaTvFour, and the index becomes the root LinearLayout's view tag. Each
 * setter stores its value, sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes a snapshot of the flags, clears them, and writes only the views whose inputs
 * changed.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.CustomCarItemObj;

public class ItemSearchJinghuaFiveBindingImpl extends ItemSearchJinghuaFiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are mapped by resource id to slots 5, 6 and 7 of the
        // bindings array. The constructor reads slots 0 to 4 as the root and the four text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.tv_jinhua, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSearchJinghuaFiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 8 slots, one more than the highest
        // slot (7) used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchJinghuaFiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is watched. The array slots are
        // handed over in the superclass parameter order: slot 4 becomes jinghuaTvFour, 1
        // jinghuaTvOne, 3 jinghuaTvThree and 2 jinghuaTvTwo.
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.ResizeImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Tags on the bound views are cleared once they have been found. The root's tag is cleared
        // too, so it holds nothing until executeBindings writes the index into it.
        this.jinghuaTvFour.setTag(null);
        this.jinghuaTvOne.setTag(null);
        this.jinghuaTvThree.setTag(null);
        this.jinghuaTvTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this call the flags would keep their all-ones start value, but no rebind would
        // be requested, so the views would stay empty until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of ORing into them. Bit 0x4 is part of both masks
                // (0x5 and 0x6) used in executeBindings, so the next pass rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits set by a setter after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same ids are sent by notifyPropertyChanged in the matching setters. Any other id
        // changes nothing and returns false.
        if (12 == variableId) {
            setItem((CustomCarItemObj) variable);
        }
        else if (19 == variableId) {
            // The value is unboxed here, so passing null for this id throws a
            // NullPointerException.
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CustomCarItemObj Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps bits that are already pending. For example, setIndex followed by setItem
            // leaves 0x3, and the next pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        // This schedules a later binding pass instead of writing the views now, so several setter
        // calls can be merged into one pass.
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is no field whose change could require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear share the setters' lock. A setter that runs after this block
        // sets a fresh bit and requests another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemModi_class_name = null;
        java.lang.String itemModi_car_name = null;
        com.torteren.velvivio.web.entity.CustomCarItemObj item = mItem;
        int index = mIndex;
        java.lang.String itemCity_name = null;

        // 0x5 is the item bit (0x1) plus the full-rebind bit (0x4). If only setIndex ran, the
        // flags are 0x2. Then 0x2 & 0x5 is 0, so the item is not read and the text views are left
        // alone, while 0x2 & 0x6 is 0x2, so only the tag is written.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all four strings null, and they are passed on as null so the
                // text views are blanked instead of keeping the previous row's text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.modi_class_name
                    itemModi_class_name = item.getModi_class_name();
                    // read item.modi_car_name
                    itemModi_car_name = item.getModi_car_name();
                    // read item.city_name
                    itemCity_name = item.getCity_name();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read index
                this.mboundView0.setTag(index);
        }
        // This repeats the mask of the read block above, so the text views are written exactly
        // when the strings were read.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.jinghuaTvFour, itemCity_name);
            TextViewBindingAdapter.setText(this.jinghuaTvOne, itemTitle);
            TextViewBindingAdapter.setText(this.jinghuaTvThree, itemModi_class_name);
            TextViewBindingAdapter.setText(this.jinghuaTvTwo, itemModi_car_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
