/*
 * Turns a list of content items into list rows, choosing a layout by each item's content type.
 * Types 1 to 4 map to ad, image, news and video holders, and any other type gets an empty
 * placeholder row. Every real holder shares one base class. That base finds the title, description
 * and image views, fills them on bind, and sends clicks on the whole row to the item's own click
 * handler. The view-type mapping and the holder choice must stay in step so recycled rows match
 * their layouts.
 */
package com.jalvorix.ad.sdk.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.ad.sdk.MBaseAdapter;
import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.util.TimeUtil;
import com.jalvorix.ad.sdk.util.imageload.ImageLoader;
import com.jalvorix.ad.sdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends MBaseAdapter<JalvoRixContentItem, ContentAdapter.ViewHolder> {

    private static final String TAG = "ContentAdapter";

    public ContentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps content type to a view type in the range 0 to 4. For example, type 1 (ad) gives 4,
        // type 3 (news) gives 2, and unknown types give 0. `onCreateViewHolder` below switches on
        // the same content type, so a recycled row always has the holder class for its view type.
        int type = getData(position).getContentType();
        switch (type) {
            case 1:
                return 4;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public ContentAdapter.ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        // Each case must match a case in `getItemViewType`; adding a type means changing both
        // switches and possibly `getViewTypeCount`.
        switch (getData(position).getContentType()) {
            case 1:
                return new ContentAdViewHolder(mInflater.inflate(R.layout.zc_item_list_content_ad, null));

            case 2:
                return new ContentImageViewHolder(mInflater.inflate(R.layout.zc_item_list_content_image, null));

            case 3:
                return new ContentNewsViewHolder(mInflater.inflate(R.layout.zc_item_list_content_news, null));

            case 4:
                return new ContentVideoViewHolder(mInflater.inflate(R.layout.zc_item_list_content_video, null));

            default:
                return new ContentAdapter.ViewHolder(mInflater.inflate(R.layout.zc_item_list_content_none, null));
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value `getItemViewType` can return (0 to 4); returning fewer would
        // break row recycling.
        return 5;
    }

    static class ViewHolder<T> extends MBaseAdapter.BaseViewHolder<T> {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Common base for the real content rows. Subclasses only list their image view ids; finding
     * views, binding text and images, and click routing all happen here.
     */
    static abstract class ContentItemViewHolder<T extends JalvoRixContentItem> extends ContentAdapter.ViewHolder<T> {

        TextView titleView;
        TextView descView;
        List<ImageView> imageViews = new ArrayList<>();

        public ContentItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.title);
            descView = (TextView) findView(R.id.desc);
            // `getImageIds` is called from this constructor, before subclass fields are set up.
            // Each override therefore returns only constant ids.
            for (int imageId : getImageIds()) {
                imageViews.add((ImageView) findView(imageId));
            }
            // the whole item view forwards clicks to the content item
            ViewUtils.setOnClickListener(this, new View[]{rootView});
        }

        abstract int[] getImageIds();

        @Override
        public void bind(T item) {
            super.bind(item);
            // `String.valueOf` turns a null title or description into the text "null" instead of
            // throwing.
            titleView.setText(String.valueOf(item.getTitle()));
            descView.setText(String.valueOf(item.getDescription()));
            ImageLoader loader = ImageLoader.getInstance();
            // Rows are reused, so every slot is first cleared and hidden before it is filled. For
            // example, with three image slots and two URLs, slot 3 stays invisible. Hiding keeps
            // the slot's space in the layout, and a URL that is empty also leaves its slot hidden.
            for (int i = 0; i < imageViews.size(); i++) {
                imageViews.get(i).setImageBitmap(null);
                imageViews.get(i).setVisibility(View.INVISIBLE);
                if (i < item.getImageUrls().size()) {
                    String url = item.getImageUrls().get(i);
                    if (!TextUtils.isEmpty(url)) {
                        imageViews.get(i).setVisibility(View.VISIBLE);
                        loader.displayImage(context, url, imageViews.get(i));
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A click on the row itself goes to the bound item's `handleClick`; clicks on any
            // other view fall through to the base holder.
            if (v == rootView) {
                data.handleClick(v);
                return;

            }
            super.onClick(v);
        }
    }

    /**
     * The raw-type subclasses accept any `JalvoRixContentItem`, so `bind` works without a type
     * parameter.
     */
    static class ContentAdViewHolder extends ContentItemViewHolder {

        public ContentAdViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        int[] getImageIds() {
            return new int[]{R.id.img};
        }
    }

    static class ContentNewsViewHolder extends ContentItemViewHolder {

        public ContentNewsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        int[] getImageIds() {
            return new int[]{R.id.img};
        }
    }

    static class ContentImageViewHolder extends ContentItemViewHolder {

        public ContentImageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        int[] getImageIds() {
            // The image layout has three slots, so at most the first three image URLs are shown.
            return new int[]{R.id.img1, R.id.img2, R.id.img3};
        }
    }

    static class ContentVideoViewHolder extends ContentItemViewHolder {

        private TextView durationView;

        public ContentVideoViewHolder(View itemView) {
            super(itemView);
            durationView = (TextView) findView(R.id.duration);
        }

        @Override
        public void bind(JalvoRixContentItem item) {
            super.bind(item);
            // Adds the duration text after the shared title, description and image binding.
            durationView.setText(TimeUtil.formatDuration(item.getDurationInSecond()));
        }

        @Override
        int[] getImageIds() {
            return new int[]{R.id.img};
        }
    }

}
