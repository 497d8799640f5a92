/*
 * Implements the article item binding, turning one article into six text values: the title, the
 * favor and share counts as strings, and the city, model and class names. The dirty bits are 0x1
 * for a new article and 0x2 for a full refresh. executeBindings copies and clears them under the
 * lock, reads the article once when either bit is set, and adds local bits 0x4 to 0x80, one pair
 * per name, recording whether each name is blank. Those local bits decide which "#" strings are
 * built, and the last block writes all six text views together, while the image and avatar are
 * only exposed, not bound.
 */
package com.torteren.velvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.utils.StringUtils;
import com.torteren.velvivio.web.entity.ArticleItemObj;

public class DbArticleItemBindingImpl extends DbArticleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image and avatar are located by resource id into slots 7 and 8, after the tagged
        // views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.avatar, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DbArticleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the seven tagged views plus the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DbArticleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ResizeImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The image and avatar get no tag reset here because they are located by id rather than by
        // tag.
        this.city.setTag(null);
        this.className.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.modelName.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 so the first executeBindings runs its full
        // pass.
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
        // Only id 20 is accepted; it is the same id that setArticleItem passes to
        // notifyPropertyChanged.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleItemObj articleItem = mArticleItem;
        String articleItemTitle = null;
        String articleItemCityName = null;
        String articleItemModiCarName = null;
        String articleItemModiClassName = null;
        String articleItemFavorNumString = null;
        String articleItemShareNumString = null;
        boolean hasCityName = false;
        boolean hasModiCarName = false;
        boolean hasModiClassName = false;
        String cityText = null;
        String modelNameText = null;
        String classNameText = null;

        // 0x3 covers a new article or a full refresh; the higher bits are added only inside this
        // block, so without 0x3 nothing below runs.
        if ((dirtyFlags & 0x3L) != 0) {
                int articleItemFavorNum = 0;
                int articleItemShareNum = 0;

                // With a null article every string stays null and both counts stay 0, so the count
                // views show "0".
                if (articleItem != null) {
                    articleItemTitle = articleItem.getTitle();
                    articleItemCityName = articleItem.getCity_name();
                    articleItemFavorNum = articleItem.getFavor_num();
                    articleItemShareNum = articleItem.getShare_num();
                    articleItemModiCarName = articleItem.getModi_car_name();
                    articleItemModiClassName = articleItem.getModi_class_name();
                }

                // Concatenating with "" gives the decimal text of the int, e.g. 12 becomes "12".
                articleItemFavorNumString = "" + articleItemFavorNum;
                articleItemShareNumString = "" + articleItemShareNum;
                // Each isEmptyIgnoreBlank result is inverted, so true means the name will be
                // shown.
                hasCityName = !StringUtils.isEmptyIgnoreBlank(articleItemCityName);
                hasModiCarName = !StringUtils.isEmptyIgnoreBlank(articleItemModiCarName);
                hasModiClassName = !StringUtils.isEmptyIgnoreBlank(articleItemModiClassName);

                // Each name sets exactly one of its two bits (city 0x80 or 0x40, model 0x20 or
                // 0x10, class 0x8 or 0x4); these bits live only in the local copy and are never
                // written back to mDirtyFlags.
                dirtyFlags |= hasCityName ? 0x80L : 0x40L;
                dirtyFlags |= hasModiCarName ? 0x20L : 0x10L;
                dirtyFlags |= hasModiClassName ? 0x8L : 0x4L;
        }

        // city, model and class names get a leading "#" and are shown only when not blank
        if ((dirtyFlags & 0x80L) != 0) {
                // For a city name "Lyon" this yields "#Lyon"; no string is built when the city bit
                // 0x80 is clear.
                cityText = "#" + articleItemCityName;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                modelNameText = "#" + articleItemModiCarName;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                classNameText = "#" + articleItemModiClassName;
        }

        // The ternaries repeat the blank checks, so a blank name such as an empty model name
        // leaves modelNameText null.
        if ((dirtyFlags & 0x3L) != 0) {
                cityText = hasCityName ? cityText : null;
                modelNameText = hasModiCarName ? modelNameText : null;
                classNameText = hasModiClassName ? classNameText : null;

            // City, model and class views receive null when their name is blank; the title is
            // written exactly as read, null included.
            TextViewBindingAdapter.setText(this.city, cityText);
            TextViewBindingAdapter.setText(this.className, classNameText);
            TextViewBindingAdapter.setText(this.mboundView1, articleItemFavorNumString);
            TextViewBindingAdapter.setText(this.mboundView2, articleItemShareNumString);
            TextViewBindingAdapter.setText(this.modelName, modelNameText);
            TextViewBindingAdapter.setText(this.title, articleItemTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleItem
        flag 1 (0x2L): null
    flag mapping end*/
}
