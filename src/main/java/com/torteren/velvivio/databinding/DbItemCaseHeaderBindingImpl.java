/*
 * Binds a case-detail object and a list position to a header row. The object's title, car model
 * name, obj.nr's name and title, and the first picture's description become TextView text. The car
 * model view is hidden when that name is an empty string, and the position becomes the image
 * view's tag. Setters record which input changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and rewrites only the views
 * that depend on them, while change notifications from the registered object come back through
 * onFieldChange and mark it dirty again.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.torteren.velvivio.R;

public class DbItemCaseHeaderBindingImpl extends DbItemCaseHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.db_item_case_nr_container, 7);
        sViewsWithIds.put(R.id.db_item_case_nr_avatar, 8);
        sViewsWithIds.put(R.id.db_item_case_nr_call, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DbItemCaseHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 10 views indexed as the private constructor expects,
        // with slot 0 being the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DbItemCaseHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observed slot that setObj uses; each array slot is
        // cast to a fixed view type, so the slot numbers and the layout must stay in step.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.torteren.velvivio.views.ResizeImageView) bindings[1]
            , (com.velvivio.customviews.CircleImageView) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find the bound views, which frees the image view's
        // tag to hold the position later.
        this.dbItemCaseCarModel.setTag(null);
        this.dbItemCaseDesc.setTag(null);
        this.dbItemCaseImg.setTag(null);
        this.dbItemCaseNrName.setTag(null);
        this.dbItemCaseNrTitle.setTag(null);
        this.dbItemCaseTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to root so the binding library can find it again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x4, the invalidate-all bit; it falls inside both masks
                // tested in executeBindings (0x5 and 0x6), so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the library's variable ids to the matching setters; any other id changes nothing
        // and returns false.
        if (30 == variableId) {
            setPosition((int) variable);
        }
        else if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.CaseDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Sets only the position bit: with dirtyFlags 0x2, 0x2 & 0x5 is 0 so no text is
            // touched, while 0x2 & 0x6 is 0x2 so the image tag is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.CaseDetailObj Obj) {
        // Moves observed slot 0 from the previous object to Obj, so later change notifications
        // from Obj arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (obj) is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.torteren.velvivio.web.entity.CaseDetailObj) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.torteren.velvivio.web.entity.CaseDetailObj ObjInstance, int fieldId) {
        // Only a notification with field id 0 marks obj dirty and returns true; any other field id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        com.torteren.velvivio.web.entity.CaseDetailObj obj = mObj;
        java.util.List<com.torteren.velvivio.web.entity.PictureItem> objPicList = null;
        java.lang.String objModiCarModelName = null;
        java.lang.String objTitle = null;
        com.torteren.velvivio.web.entity.Designer objNr = null;
        com.torteren.velvivio.web.entity.PictureItem objFirstPicture = null;
        boolean objModiCarModelNameEmpty = false;
        int carModelVisibility = 0;
        java.lang.String nrName = null;
        java.lang.String nrTitle = null;
        java.lang.String firstPictureDescription = null;
        // 0x5 is the obj bit plus the invalidate-all bit, so a change to position alone skips
        // every read of obj.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null obj every value stays null or false, so all texts are cleared and
                // the car model view stays visible.
                if (obj != null) {
                    // read obj.pic_list
                    objPicList = obj.getPic_list();
                    // read obj.modi_car_model_name
                    objModiCarModelName = obj.getModi_car_model_name();
                    // read obj.title
                    objTitle = obj.getTitle();
                    // read obj.nr
                    objNr = obj.getNr();
                }

                // read getFromList(obj.pic_list,0)
                if (objPicList != null) {
                    objFirstPicture = getFromList(objPicList, 0);
                }

                // read obj.modi_car_model_name.isEmpty()
                if (objModiCarModelName != null) {
                    // A null name leaves the flag false, so only "" hides the view: "" gives GONE,
                    // while null gives VISIBLE with empty text.
                    objModiCarModelNameEmpty = objModiCarModelName.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(objModiCarModelNameEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read (obj.nr)?.(name) and (obj.nr)?.(title)
                if (objNr != null) {
                    nrName = objNr.getName();
                    nrTitle = objNr.getTitle();
                }

                // read getFromList(obj.pic_list,0)?.(description)
                if (objFirstPicture != null) {
                    firstPictureDescription = objFirstPicture.getDescription();
                }

                // the car model is hidden when its name is empty
                carModelVisibility = objModiCarModelNameEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Views are written only after every value has been read, so a null anywhere in the
            // chain simply yields null text.
            this.dbItemCaseCarModel.setVisibility(carModelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCaseCarModel, objModiCarModelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCaseDesc, firstPictureDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCaseNrName, nrName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCaseNrTitle, nrTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dbItemCaseTitle, objTitle);
        }
        // 0x6 is the position bit plus the invalidate-all bit.
        if ((dirtyFlags & 0x6L) != 0) {
            this.dbItemCaseImg.setTag(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): position
        flag 2 (0x4L): null
        flag 3 (0x8L): obj.modi_car_model_name.isEmpty() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): obj.modi_car_model_name.isEmpty() ? View.GONE : View.VISIBLE
          flag mapping end*/
}
