/*
 * Shows a list of brand images, one ImageView per row, loading each item's image URL with a fixed
 * query suffix appended. Rows are reused through a holder stored in the view tag.
 */
package com.torteren.velvivio.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.web.vo.BrandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌图片列表适配器
 */
public class BrandAdapter extends BaseAdapter {

	ViewHolderImage imageHolder;
	/**
	 * Starts empty; setImageItems may replace it with null, which getCount treats as no rows.
	 */
	private List<BrandItem> imageItems=new ArrayList<BrandItem>();
    private Activity activity;

	public BrandAdapter(Activity activity) {
		this.activity = activity;
	}

    public List<BrandItem> getImageItems() {
        return imageItems;
    }

    public void setImageItems(List<BrandItem> imageItems) {
        this.imageItems = imageItems;
    }

	@Override
	public int getCount() {
		return imageItems!=null?imageItems.size():0;
	}

    @Override
    public Object getItem(int arg0) {
        // Always returns null; items are reachable through getImageItems.
        return null;
    }

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_brand, null);
				// The holder caches the image view so recycled rows skip findViewById.
				imageHolder = new ViewHolderImage();
				imageHolder.image = (ImageView) convertView.findViewById(R.id.item_brand_image);
				convertView.setTag(imageHolder);
		} else {
			imageHolder = (ViewHolderImage) convertView.getTag();
		}

		String url=imageItems.get(position).getImg()+"??type=normal&wf=2";
        ImageLoaderManager.getLoader().displayImage(url, imageHolder.image);

		return convertView;
	}

	/**
	 * Base holder carrying a type value; ViewHolderImage extends it with the image view.
	 */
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
