/*
 * Lists the image buckets of an ImageSelectSession in a full-width, focusable popup with a
 * translucent dark background and bottom animation. Tapping a bucket first makes it the session's
 * current bucket, then passes its id to the callback and closes the popup. The adapter takes the
 * session's bucket list once, when the popup is built.
 */
package com.torteren.velvivio.activity.tools.imageSelect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.component.image.ImageLoaderManager;

import java.util.List;

public class ImageBucketSelectPopupWindow extends PopupWindow  {

	public interface BucketSelectCallback {
		public void onSelected(String bucketId);
	}

	int hardCodeHeight = 400;
	LayoutInflater inflater;
	ViewGroup contentView;
	ListView listview;
	ImageBucketSelectPopupWindowAdapter adapter;
	BucketSelectCallback callback;
	View anchor;
	ImageSelectSession imageSelectSession;

	public ImageBucketSelectPopupWindow(View anchor, ImageSelectSession imageSelectSession, BucketSelectCallback callback) {
		super(anchor.getContext());
		this.callback = callback;
		this.anchor = anchor;
		this.imageSelectSession = imageSelectSession;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));

		inflater = (LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = (ViewGroup) inflater.inflate(R.layout.item_image_bucket_dialog, null);
		setContentView(contentView);
		listview = (ListView) contentView.findViewById(R.id.item_listview);
		// The bucket list is fetched a single time here, and the adapter keeps that reference for
		// all rows.
		adapter = new ImageBucketSelectPopupWindowAdapter(imageSelectSession.getBucketArrayList());
		listview.setAdapter(adapter);
	}



	class ImageBucketSelectPopupWindowAdapter extends BaseAdapter {
		ViewHolder holder;
		List<ImageBucket> imageBucketAllList;

		ImageBucketSelectPopupWindowAdapter(List<ImageBucket> imageBucketAllList) {
			this.imageBucketAllList = imageBucketAllList;
		}
		@Override
		public int getCount() {
			return this.imageBucketAllList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bucket; getView reads the bucket from
			// the list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the ViewHolder stored in their tag and skip the findViewById
			// lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_image_select_bucket_list, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_image_select_bucket_image);
				holder.bucketName = (TextView) convertView.findViewById(R.id.item_image_select_bucket_name);
				holder.imageCount = (TextView) convertView.findViewById(R.id.item_image_select_bucket_count);
				holder.checked = (ImageView) convertView.findViewById(R.id.item_image_select_bucket_checked);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			final ImageBucket bucket = this.imageBucketAllList.get(position);

			// Only a bucket with at least one image gets a thumbnail from its first image, a name,
			// a count and a click handler; for an empty bucket the row is returned without any of
			// these being set.
			if (!bucket.getImageList().isEmpty()) {
				ImageLoaderManager.getLoader().displayImage(bucket.getImageList().get(0).getImageUri(), holder.image);

				holder.bucketName.setText(bucket.getBucketName());
				// The count is followed by a unit suffix, so 12 images show as "12张".
				holder.imageCount.setText(bucket.getCount()+"张");

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With a null callback a tap does nothing: the session is not updated and
						// the popup stays open. The session is updated before the callback runs,
						// so the callback already sees the new current bucket.
						if (callback != null) {
							imageSelectSession.setCurrentBucket(bucket.getBucketId());
							callback.onSelected(bucket.getBucketId());
							dismiss();
						}
					}

				});
			}
			return convertView;
		}

		class ViewHolder{
			ImageView image;
			TextView bucketName;
			TextView imageCount;
			ImageView checked;
		}
	}

}
