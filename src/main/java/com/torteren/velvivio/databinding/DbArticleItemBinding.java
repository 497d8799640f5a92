/*
 * Types the article item layout for data binding: an avatar, an image, a title and city, model and
 * class name views, one bindable article object, and static factories for
 * R.layout.db_article_item. Factories without a component argument pass DataBindingUtil's default
 * component to deprecated overloads that inflate or bind the layout and cast the result.
 * DbArticleItemBindingImpl overrides setArticleItem and fills the text views from the article.
 */
package com.torteren.velvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.ArticleItemObj;

public abstract class DbArticleItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView city;
    @NonNull
    public final TextView className;
    @NonNull
    public final ResizeImageView image;
    @NonNull
    public final TextView modelName;
    @NonNull
    public final TextView title;

    // variables
    @Bindable
    protected ArticleItemObj mArticleItem;


    protected DbArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , CircleImageView avatar, TextView city, TextView className, ResizeImageView image, TextView modelName, TextView title
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        // The constructor parameters are positional; DbArticleItemBindingImpl fills them from
        // binding slots 8, 6, 5, 7, 4 and 3 in this order.
        this.avatar = avatar;
        this.city = city;
        this.className = className;
        this.image = image;
        this.modelName = modelName;
        this.title = title;
        
    }

    // getter-setters
    public abstract void setArticleItem(@Nullable ArticleItemObj articleItem);
    /**
     * Returns the last article given to setArticleItem, which may be null.
     */
    @Nullable
    public ArticleItemObj getArticleItem() {
        return mArticleItem;
    }


    @NonNull
    public static DbArticleItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbArticleItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        return (DbArticleItemBinding) inflateInternal(_inflater, R.layout.db_article_item, _root, _attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DbArticleItemBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbArticleItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        return (DbArticleItemBinding) inflateInternal(_inflater, R.layout.db_article_item, null, false, _bindingComponent);
    }

    /**
     * Binds a view already inflated from db_article_item instead of inflating a new one.
     */
    public static DbArticleItemBinding bind(@NonNull View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DbArticleItemBinding bind(@NonNull View _root, @Nullable Object _bindingComponent) {
        return (DbArticleItemBinding)bind(_bindingComponent, _root, R.layout.db_article_item);
    }

}
