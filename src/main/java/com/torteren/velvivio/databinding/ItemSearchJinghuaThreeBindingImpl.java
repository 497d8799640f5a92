/*
 * Binds one search result row to a VideoItemObj and a row index: four text views show the item's
 * title, modi_car_name, modi_class_name and city_name, and the root LinearLayout carries the index
 * as its tag. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and writes only the views the bits select. The
 * constructor ends with invalidateAll so that the first pass fills every view.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.VideoItemObj;

public class ItemSearchJinghuaThreeBindingImpl extends ItemSearchJinghuaThreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to slots 5 to 7 of the bindings array,
        // after slots 0 to 4 used by the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.tv_jinhua, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSearchJinghuaThreeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 8 views; the private constructor
        // then passes them to the superclass in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchJinghuaThreeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.ResizeImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags the bound views carried in the inflated layout; the root's tag is set
        // again to the index on each bind.
        this.jinghuaTvFour.setTag(null);
        this.jinghuaTvOne.setTag(null);
        this.jinghuaTvThree.setTag(null);
        this.jinghuaTvTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes all four texts and the tag even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone passes both the 0x6 and 0x5 checks in
                // executeBindings, so it means rebind all.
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
        // Id 19 selects index and 1 selects videoItem; any other id returns false. A null value
        // for index fails when the Integer is unboxed for setIndex.
        if (19 == variableId) {
            setIndex((Integer) variable);
        }
        else if (1 == variableId) {
            setVideoItem((VideoItemObj) variable);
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
        super.requestRebind();
    }
    @Override
    public void setVideoItem(@Nullable VideoItemObj VideoItem) {
        this.mVideoItem = VideoItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the pending bits in one locked step, so a setter running during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        com.torteren.velvivio.web.entity.VideoItemObj videoItem = mVideoItem;
        java.lang.String videoItemModiClassName = null;
        java.lang.String videoItemModiCarName = null;
        java.lang.String videoItemTitle = null;
        java.lang.String videoItemCityName = null;

        // 0x6 is videoItem (0x2) or rebind-all (0x4); a change of index alone (0x1) skips both
        // reading the item and rewriting the texts.
        if ((dirtyFlags & 0x6L) != 0) {


                // When videoItem is null all four strings stay null, and the four text views are
                // set to null text.
                if (videoItem != null) {
                    // read videoItem.modi_class_name
                    videoItemModiClassName = videoItem.getModi_class_name();
                    // read videoItem.modi_car_name
                    videoItemModiCarName = videoItem.getModi_car_name();
                    // read videoItem.title
                    videoItemTitle = videoItem.getTitle();
                    // read videoItem.city_name
                    videoItemCityName = videoItem.getCity_name();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.jinghuaTvFour, videoItemCityName);
            TextViewBindingAdapter.setText(this.jinghuaTvOne, videoItemTitle);
            TextViewBindingAdapter.setText(this.jinghuaTvThree, videoItemModiClassName);
            TextViewBindingAdapter.setText(this.jinghuaTvTwo, videoItemModiCarName);
        }
        // 0x5 is index or rebind-all; after setIndex(3) alone dirtyFlags is 0x1, so only the tag
        // becomes Integer 3 and the texts are untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setTag(java.lang.Integer.valueOf(index));
        }
    }

    /**
     * No observable fields are tracked (the local field count passed up is 0), so field change
     * callbacks never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): videoItem
        flag 2 (0x4L): null
    flag mapping end*/
}
