/*
 * Declares the views and the ArticleItemObj variable for the item_search_jinghua_four layout, with
 * static factories that inflate or bind that layout. A subclass receives the views through the
 * constructor and implements setArticleItem, which has to store into mArticleItem so that
 * getArticleItem returns it. The overloads with no component delegate to the ones that take
 * DataBindingUtil's default component. Both routes end in inflateInternal or the library bind with
 * the same layout id.
 */
package com.torteren.velvivio.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.ArticleItemObj;

public abstract class ItemSearchJinghuaFourBinding extends android.databinding.ViewDataBinding {
    /**
     * This field is protected so the subclass setter can write it. It stays null until
     * setArticleItem is called, and getArticleItem returns it unchanged.
     */
    @Bindable
    protected ArticleItemObj mArticleItem;
    @NonNull
    public final ResizeImageView cover;
    @NonNull
    public final RelativeLayout item;
    @NonNull
    public final TextView jinghuaTvFour;
    @NonNull
    public final TextView jinghuaTvOne;
    @NonNull
    public final TextView jinghuaTvThree;
    @NonNull
    public final TextView jinghuaTvTwo;
    @NonNull
    public final TextView tvJinhua;

    /**
     * Each view is assigned once and kept final. localFieldCount goes to the library base, which
     * uses it to size its tracking of observed fields.
     */
    protected ItemSearchJinghuaFourBinding(Object bindingComponent, View root, int localFieldCount
        , ResizeImageView cover
        , RelativeLayout item
        , TextView jinghuaTvFour
        , TextView jinghuaTvOne
        , TextView jinghuaTvThree
        , TextView jinghuaTvTwo
        , TextView tvJinhua
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.item = item;
        this.jinghuaTvFour = jinghuaTvFour;
        this.jinghuaTvOne = jinghuaTvOne;
        this.jinghuaTvThree = jinghuaTvThree;
        this.jinghuaTvTwo = jinghuaTvTwo;
        this.tvJinhua = tvJinhua;
    }
    /**
     * An implementation stores the value and schedules a rebind. A null value is allowed by the
     * annotation.
     */
    public abstract void setArticleItem(@Nullable com.torteren.velvivio.web.entity.ArticleItemObj articleItem);
    @Nullable
    public com.torteren.velvivio.web.entity.ArticleItemObj getArticleItem() {
        return mArticleItem;
    }

    @NonNull
    public static ItemSearchJinghuaFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchJinghuaFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because inflateInternal is given this class's own layout id.
        return (ItemSearchJinghuaFourBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_jinghua_four, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchJinghuaFourBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the layout's root element gets no layout parameters from a
        // parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchJinghuaFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemSearchJinghuaFourBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_jinghua_four, null, false, bindingComponent);
    }
    public static ItemSearchJinghuaFourBinding bind(@NonNull View view) {
        // This attaches a binding to a view that was already inflated from this layout, using the
        // default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchJinghuaFourBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library bind is given this layout's id, so it builds the binding that belongs to
        // item_search_jinghua_four.
        return (ItemSearchJinghuaFourBinding)bind(bindingComponent, view, R.layout.item_search_jinghua_four);
    }
}
