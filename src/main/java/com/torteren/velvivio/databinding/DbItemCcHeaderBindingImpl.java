/*
 * Binds a car-detail header row to a position and a CustomCarDetailObj. Each setter stores its
 * value, raises a bit in mDirtyFlags and requests a rebind; executeBindings later reads and clears
 * those bits under the instance lock and refreshes only the views they cover. Bit 0x1 is the
 * position, 0x2 the object and 0x4 a full invalidation. So the text and visibility block runs on
 * mask 0x6 and the image tag on mask 0x5. The constructor maps the views and clears their tags
 * before invalidateAll schedules the first pass.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbItemCcHeaderBindingImpl extends DbItemCcHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts each id-only view at the slot given here, so the ten-slot array holds
        // the root at 0, the expression-bound views at 1 to 5 and these four at 6 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.db_item_cc_nr_container, 6);
        sViewsWithIds.put(R.id.db_item_cc_nr_avatar, 7);
        sViewsWithIds.put(R.id.db_item_cc_price, 8);
        sViewsWithIds.put(R.id.db_item_cc_total_price, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DbItemCcHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must be one more than the highest slot used, 9; a smaller count would leave
        // bindings[9] outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DbItemCcHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torteren.velvivio.views.ResizeImageView) bindings[1]
            , (com.velvivio.customviews.CircleImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // These views carried binding tags that mapBindings used to find them; clearing the tags
        // frees them, and the image's tag is reused later to hold the position.
        this.dbItemCcCarModel.setTag(null);
        this.dbItemCcDesc.setTag(null);
        this.dbItemCcImg.setTag(null);
        this.dbItemCcNrName.setTag(null);
        this.dbItemCcTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties the root view to this binding so DataBindingUtil.getBinding can return
        // it from the view; invalidateAll then forces a first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 is covered by both masks, 0x6
                // and 0x5, so the next pass redraws every view whatever bits were set before.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves all state untouched and reports false; a known id does the same
        // work as calling its setter directly.
        if (30 == variableId) {
            setPosition((int) variable);
        }
        else if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.CustomCarDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        // The value is stored before the dirty bit is raised, so a pass that sees the bit also
        // sees the new value.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners on this binding; requestRebind only schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.CustomCarDetailObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass raises a fresh bit for the next pass instead of having it lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        java.lang.String titleString = null;
        com.torteren.velvivio.web.entity.CustomCarDetailObj obj = mObj;
        boolean objCar_nameIsEmpty = false;
        java.lang.String carModel = null;
        java.util.List<com.torteren.velvivio.web.entity.PictureItem> objPicList = null;
        com.torteren.velvivio.web.entity.PictureItem picItem = null;
        com.torteren.velvivio.web.entity.Designer nrInfo = null;
        int objCar_nameIsEmptyDbItemCcCarModelAndroidViewViewGONEDbItemCcCarModelAndroidViewViewVISIBLE = 0;
        java.lang.String nrInfoName = null;
        java.lang.String picItemDescription = null;

        // The object's fields are read only when bit 0x2 or 0x4 is set, so a position-only change
        // leaves the text views as they are. With a null obj every value stays null: the texts are
        // cleared and the car model stays visible.
        if ((dirtyFlags & 0x6L) != 0) {



                if (obj != null) {
                    // read obj.pic_list
                    objPicList = obj.getPic_list();
                    // read obj.title
                    titleString = obj.getTitle();
                    // read obj.car_name
                    carModel = obj.getCar_name();
                    // read obj.nr
                    nrInfo = obj.getNr();
                }


                // getFromList returns null for an empty list, so a detail with no pictures clears
                // the description instead of failing.
                if (objPicList != null) {
                    // read obj.pic_list.get(0)
                    picItem = getFromList(objPicList, 0);
                }
                // read obj.car_name.isEmpty()
                objCar_nameIsEmpty = (carModel)!=null ? carModel.isEmpty() : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(objCar_nameIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                if (nrInfo != null) {
                    // read obj.nr.name
                    nrInfoName = nrInfo.getName();
                }


                if (picItem != null) {
                    // read obj.pic_list.get(0).description
                    picItemDescription = picItem.getDescription();
                }
            // read obj.car_name.isEmpty() ? View.GONE : View.VISIBLE
            objCar_nameIsEmptyDbItemCcCarModelAndroidViewViewGONEDbItemCcCarModelAndroidViewViewVISIBLE = ((objCar_nameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.dbItemCcCarModel.setVisibility(objCar_nameIsEmptyDbItemCcCarModelAndroidViewViewGONEDbItemCcCarModelAndroidViewViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCcCarModel, carModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCcDesc, picItemDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCcNrName, nrInfoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCcTitle, titleString);
        }
        // Runs on a position change or a full invalidation; for example setPosition(3) leaves the
        // Integer 3 as the image's tag.
        if ((dirtyFlags & 0x5L) != 0) {

            this.dbItemCcImg.setTag(position);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
