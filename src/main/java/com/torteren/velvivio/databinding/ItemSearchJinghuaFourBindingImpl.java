/*
 * Binds a single ArticleItemObj to the four-text-view row layout. The item's getCity_name,
 * getTitle, getModi_class_name and getModi_car_name values go to jinghuaTvFour, jinghuaTvOne,
 * jinghuaTvThree and jinghuaTvTwo. setArticleItem records a dirty bit and requests a rebind.
 * executeBindings then takes a snapshot of the flags, clears them, reads the item and writes the
 * text. No index is bound here, so the root view's tag is cleared and never set.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.ArticleItemObj;

public class ItemSearchJinghuaFourBindingImpl extends ItemSearchJinghuaFourBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids for views with no binding expression map to slots 5, 6 and 7. Slots 0 to 4 are the
        // root and the four text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.tv_jinhua, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSearchJinghuaFourBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots must cover the highest mapped slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchJinghuaFourBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The slots go to the superclass in parameter order: 6
        // cover, 5 item, 4 jinghuaTvFour, 1 jinghuaTvOne, 3 jinghuaTvThree, 2 jinghuaTvTwo, 7
        // tvJinhua.
        super(bindingComponent, root, 0
            , (com.torteren.velvivio.views.ResizeImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.jinghuaTvFour.setTag(null);
        this.jinghuaTvOne.setTag(null);
        this.jinghuaTvThree.setTag(null);
        this.jinghuaTvTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // In this class executeBindings never writes the root's tag, so it stays null.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks every view for writing and requests the first pass, so the row is filled even
        // before setArticleItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only two bits exist here: 0x1 for the item and 0x2 for a full rebind. Both fall
                // inside the 0x3 mask, so every view is written.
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
        // Only id 20 is accepted; it is also the id sent by setArticleItem's
        // notifyPropertyChanged. A null value casts without error and ends up clearing the text
        // views.
        if (20 == variableId) {
            setArticleItem((ArticleItemObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleItem(@Nullable ArticleItemObj ArticleItem) {
        this.mArticleItem = ArticleItem;
        synchronized(this) {
            // OR keeps any pending full-rebind bit. After the constructor and one setArticleItem
            // call the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the setter's lock means a concurrent setArticleItem either
        // lands in this snapshot or sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleItemTitle = null;
        java.lang.String articleItemCity_name = null;
        java.lang.String articleItemModi_class_name = null;
        java.lang.String articleItemModi_car_name = null;
        com.torteren.velvivio.web.entity.ArticleItemObj articleItem = mArticleItem;

        // 0x3 covers both bits. A pass caused by setArticleItem (0x1) and the first pass after
        // invalidateAll (0x2) both read the item.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four strings stay null, so the text views are blanked.
                if (articleItem != null) {
                    // read articleItem.title
                    articleItemTitle = articleItem.getTitle();
                    // read articleItem.city_name
                    articleItemCity_name = articleItem.getCity_name();
                    // read articleItem.modi_class_name
                    articleItemModi_class_name = articleItem.getModi_class_name();
                    // read articleItem.modi_car_name
                    articleItemModi_car_name = articleItem.getModi_car_name();
                }
        }
        // This uses the same mask as the read block, so the text views are written whenever the
        // strings were refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.jinghuaTvFour, articleItemCity_name);
            TextViewBindingAdapter.setText(this.jinghuaTvOne, articleItemTitle);
            TextViewBindingAdapter.setText(this.jinghuaTvThree, articleItemModi_class_name);
            TextViewBindingAdapter.setText(this.jinghuaTvTwo, articleItemModi_car_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleItem
        flag 1 (0x2L): null
    flag mapping end*/
}
