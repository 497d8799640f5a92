/*
 * Shows a list of image URLs in a plain AdapterView, one ImageView row per URL. It reuses recycled
 * row views through a holder stored in the view's tag.
 */
package com.torteren.velvivio.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.component.image.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示的adapter
 */
public class ShowAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound.
     */
    ViewHolderImage imageHolder;

    /**
     * Replaced by setShowItems, which does not refresh the list; getCount treats a null list as
     * empty.
     */
    private List<String> showItems = new ArrayList<>();

    private Activity activity;

    public ShowAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<String> getShowItems() {
        return showItems;
    }

    public void setShowItems(List<String> showItems) {
        this.showItems = showItems;
    }

    @Override
    public int getCount() {
        return showItems != null ? showItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row is inflated without a parent, and its holder is stored in the tag so a
        // recycled view can skip findViewById.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_show, null);
            imageHolder = new ViewHolderImage();
            imageHolder.image = (ImageView) view.findViewById(R.id.item_show_image);
            view.setTag(imageHolder);
        } else {
            imageHolder = (ViewHolderImage) view.getTag();
        }
        // Appends a fixed query string to each URL before loading it.
        ImageLoaderManager.getLoader().displayImage(showItems.get(position) + "??type=small&wf=2", imageHolder.image);

        return view;
    }

    class ViewHolder {
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    class ViewHolderImage extends ViewHolder {
        ImageView image;
    }
}
