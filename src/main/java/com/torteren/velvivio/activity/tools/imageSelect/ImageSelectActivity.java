/*
 * Shows the device's images as a grid grouped by folder so the user can pick up to nine, with a
 * camera cell in front that captures a new photo. On the session's first use, onCreate scans the
 * MediaStore thumbnails and images into the shared ImageSelectSession (thumbnail map, bucket map,
 * all-items list) and marks it inited, so later visits reuse that index. The grid adapter reads
 * the current bucket's list from the session. Tapping a cell opens ImageSelectPreviewActivity on
 * that bucket, while the preview button opens it on the selected items only. Selections live in
 * the session, and submitImageItem runs before every finish: confirming marks all selected items,
 * cancelling drops those never confirmed.
 */
package com.torteren.velvivio.activity.tools.imageSelect;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.DensityUtil;
import com.torteren.velvivio.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class ImageSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared selection state from the user object; the thumbnail map, bucket map and selected
     * items come from it, so this activity and the preview activity work on the same data.
     */
    ImageSelectSession imageSelectSession;
    /**
     * Bucket id to ImageBucket, filled by buildImageIndex and held by the session.
     */
    HashMap<String, ImageBucket> bucketList;
    RelativeLayout container;
    ImageButton back;
    ImageButton submit;
    GridView gridView;
    RelativeLayout shadow;
    TextView bucketName;
    RelativeLayout toolbar;
    TextView preview;
    /**
     * File path the camera is told to write to; set in cammeraClick just before the camera starts
     * and read back in onActivityResult.
     */
    String currentCameraTmpPicture = "";
    /**
     * Session-issued id for the pending camera photo, used as the ImageItem id once the capture
     * succeeds.
     */
    String currentCameraTmpPictureId = "";
    /**
     * Image id, as a string, to thumbnail file path, filled by buildImageThumbnailIndex.
     */
    HashMap<String, String> thumbnailList;
    ImageSelectAdapter adapter;

    private static final int REQUEST_CAMERA = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_select);
        // The session must be fetched before buildImageIndex and initView, since both read its
        // maps and lists.
        imageSelectSession = getUser_2().getImageSelectSession();
        thumbnailList = imageSelectSession.getThumbnailList();
        bucketList = imageSelectSession.getBucketList();
        // Returns at once when the session is already inited, so the media scan runs only on first
        // use.
        buildImageIndex();
        initView();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the grid on return from the preview, where selections may have changed, so badge
        // numbers and overlays match the session.
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        container = (RelativeLayout) findViewById(R.id.activity_image_select_container);
        back = (ImageButton) findViewById(R.id.button_back);
        submit = (ImageButton) findViewById(R.id.activity_image_select_navigationbar_submit);
        shadow = (RelativeLayout) findViewById(R.id.activity_image_select_shadow);
        gridView = (GridView) findViewById(R.id.gridview);
        bucketName = (TextView) findViewById(R.id.activity_image_select_bucket_text);
        preview = (TextView) findViewById(R.id.activity_image_select_preview);
        bucketName.setText(imageSelectSession.getCurrentBucketName());
        toolbar = (RelativeLayout) findViewById(R.id.activity_image_select_bottom_tool);


        adapter = new ImageSelectAdapter();
        // The adapter keeps a reference to the session's list, so a bucket change means handing it
        // the new list, as the popup callback does.
        adapter.setImageItems(imageSelectSession.getCurrentBucketImageItemList());
        gridView.setAdapter(adapter);
        // Pauses image loading during a fling (third argument) but not during a normal scroll
        // (second argument).
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getLoader(), false, true));

    }

    private void initEvent() {
        bucketName.setOnClickListener(this);
        back.setOnClickListener(this);
        preview.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                // Back discards selections made in this visit that were never confirmed, then
                // closes.
                submitImageItem(false);
                this.finish();
                break;
            case R.id.activity_image_select_preview:
                // With nothing selected, the preview button does nothing.
                if (imageSelectSession.getSelectedImageItemCount() !=0) {
                    imageSelectSession.setCurrentPreviewImageItemIndex(0);
                    // Copies the selected LinkedHashMap's values in insertion order, so the pager
                    // pages through the selected items starting at the first.
                    List<ImageItem> imageItemArrayList = new ArrayList<ImageItem>();
                    Collection<ImageItem> imageItemList = imageSelectSession.getSelectedImageItem().values();
                    for (ImageItem imageItem : imageItemList) {
                        imageItemArrayList.add(imageItem);
                    }
                    imageSelectSession.setCurrentPreviewImageItemList(imageItemArrayList);
                    Intent intent = new Intent(this,ImageSelectPreviewActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_image_select_bucket_text:
                // The popup changes the session's current bucket; the callback then reloads the
                // adapter from the session and does not use the passed name.
                ImageBucketSelectPopupWindow up = new ImageBucketSelectPopupWindow(toolbar, imageSelectSession, new ImageBucketSelectPopupWindow.BucketSelectCallback() {
                    @Override
                    public void onSelected(String bucketName) {
                        adapter.setImageItems(imageSelectSession.getCurrentBucketImageItemList());
                        adapter.notifyDataSetChanged();
                    }
                });
                // The shadow is shown together with the popup and hidden here, whichever way the
                // popup closes.
                up.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shadow.setVisibility(View.GONE);
                    }
                });
                int[] location = new int[2];
                toolbar.getLocationOnScreen(location); //获取底bar的坐标
                // The y value is the toolbar's top minus the popup height converted from dp to px;
                // for example a toolbar top at 1700 px and a 300 px popup give 1400.
                up.showAtLocation(toolbar, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0], location[1] - DensityUtil.dip2px(this, up.hardCodeHeight)); //依靠底bar的左，顶部显示
                shadow.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_image_select_navigationbar_submit:
                // Submit marks every selected item confirmed, so a later cancel keeps them.
                submitImageItem(true);
                this.finish();
                break;
            default:
                break;

        }
    }

    /**
     * Maps each thumbnail's source image id to its file path. If several thumbnails share an image
     * id, the last row read wins, and existing entries are kept when the query returns no rows.
     */
    private void buildImageThumbnailIndex() {
        String[] thumbColumns = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        ContentResolver cr = getContentResolver();
        Cursor thumbCursor = cr.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                thumbColumns,
                null, null, null);
        // moveToFirst is false on an empty result, so the loop never reads from an empty cursor.
        if (thumbCursor.moveToFirst()) {
            int image_id;
            String image_path;
            int imageIdColumn = thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int PathColumn = thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                image_id = thumbCursor.getInt(imageIdColumn);
                image_path = thumbCursor.getString(PathColumn);
                // Keys are strings so they match the _ID strings read in buildImageIndex.
                thumbnailList.put("" + image_id, image_path);
            } while (thumbCursor.moveToNext());
        }
    }


    /**
     * Walks all external images newest first by date taken, skipping files that no longer exist,
     * and adds each to allImageItem and to its bucket. The thumbnail index is built first because
     * every item looks up its thumbnail by image id.
     */
    private void buildImageIndex() {
        if (imageSelectSession.isInited()) {
            return;
        }
        buildImageThumbnailIndex();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = this.getContentResolver();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " desc";
        Cursor mCursor = mContentResolver.query(mImageUri, projection, null, null, sortOrder);
        // Appended to in place; the list belongs to the session.
        List<ImageItem> allImageItem = imageSelectSession.getAllImageItem();

        if (mCursor.moveToFirst()) {
            int _idColumn = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int pathColumn = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameColumn = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int idColumn = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);

            do {
                String _id = mCursor.getString(_idColumn);
                String path = mCursor.getString(pathColumn);
                String bucketName = mCursor.getString(nameColumn);
                String bucketId = mCursor.getString(idColumn);
                // continue inside a do-while still evaluates moveToNext, so a missing file skips
                // only its own row.
                if (!new File(path).exists()) {
                    continue;
                }

                ImageItem imageItem = new ImageItem();
                imageItem.setImageId(_id);
                imageItem.setImageUri("file://" + path);
                // Null when no thumbnail row exists; getView then falls back to the full image.
                imageItem.setThumbnailPath(thumbnailList.get(_id));
                Log.d("test",""+imageItem.getThumbnailPath());
                allImageItem.add(imageItem);

                // The first row of a bucket creates it and takes that row's display name; later
                // rows only add to it. Example: three rows with bucket id 42 give one bucket with
                // count 3 and three items in scan order.
                ImageBucket bucket = bucketList.get(bucketId);
                if (bucket==null) {
                    bucket = new ImageBucket();
                    bucketList.put(bucketId, bucket);
                    bucket.setImageList(new ArrayList<ImageItem>());
                    bucket.setBucketName(bucketName);
                }

                bucket.setBucketId(bucketId);
                bucket.setCount(bucket.getCount()+1);
                bucket.getImageList().add(imageItem);
            } while (mCursor.moveToNext());
        }
        // Set even when no images were found, so the scan is not repeated.
        imageSelectSession.setInited(true);
    }

    /**
     * Sends a directory-scan broadcast for the given path to the media scanner and returns without
     * waiting.
     */
    public void scanDirAsync(String filePath) {
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR");
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        sendBroadcast(scanIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture leaves the picker open with its selections unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at about one sixth of each side (the decoder may round to a power of two),
            // rotates by the EXIF orientation and rewrites the same file as JPEG at quality 80, so
            // the stored photo is smaller and upright.
            options.inSampleSize = 6;
            Bitmap bitmap = BitmapFactory.decodeFile(currentCameraTmpPicture, options);
            if (bitmap != null) {
                int degree = ImageUtils.readPictureDegree(currentCameraTmpPicture);
                bitmap = ImageUtils.rotaingImageView(degree, bitmap);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(currentCameraTmpPicture);
                    // Only when compress succeeds is the photo added, passed to sendImageTask,
                    // confirmed with the other selections and the picker closed; a failed compress
                    // or an exception leaves the activity open.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                        fos.flush();
                        fos.close();
                        fos = null;
                        ImageItem imageItem = new ImageItem();
                        imageItem.setType(1);
                        imageItem.setImageId(currentCameraTmpPictureId);
                        imageItem.setImageUri("file://"+currentCameraTmpPicture);
                        imageSelectSession.addSelectedImageItem(imageItem);
                        imageSelectSession.sendImageTask(imageItem);
                        submitImageItem(true);
                        this.finish();
                        return;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Settles the session's selection when the picker closes. With confirm, every selected item is
     * marked confirmed; otherwise unconfirmed items are removed, so a cancel undoes only the picks
     * made since the last confirm. Example: A confirmed earlier and B picked now; cancelling
     * leaves only A.
     */
    private void submitImageItem (boolean confirm) {
        LinkedHashMap<String, ImageItem> imageItemSelectedList = imageSelectSession.getSelectedImageItem();
        Iterator<ImageItem> iterator = imageItemSelectedList.values().iterator();
        if (confirm) {
            while (iterator.hasNext()) {
                iterator.next().setConfirm(true);
            }
        } else {
            // Ids are collected first and removed afterwards, because removing from the map while
            // iterating its values would make the iterator throw.
            List<String> removeItemId = new ArrayList<String>();
            while (iterator.hasNext()) {
                ImageItem item = iterator.next();
                if (!item.isConfirm()) {
                    removeItemId.add(item.getImageId());
                }
            }
            for (int i = 0;i<removeItemId.size();i++) {
                imageItemSelectedList.remove(removeItemId.get(i));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same cancel path as the back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            submitImageItem(false);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Position 0 is the camera cell and position n shows imageItems element n-1.
     */
    class ImageSelectAdapter extends BaseAdapter {
        /**
         * Holder of the most recently built cell, replaced on every getView call.
         */
        ViewHolder holder;
        private List<ImageItem> imageItems;
        /**
         * Images are decoded to a square one third of the screen width on each side.
         */
        ImageSize targetSize = new ImageSize(getScreenWidth()/3, getScreenWidth()/3);
        /**
         * Image views whose load was started, oldest first; getView keeps it at about 17 entries.
         */
        List<ImageView> loadingImgList = new ArrayList<ImageView>();

        public List<ImageItem> getImageItems() {
            return imageItems;
        }

        public void setImageItems(List<ImageItem> imageItems) {
            this.imageItems = imageItems;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One more than the list size to make room for the camera cell; a null list shows only
            // the camera cell.
            return imageItems==null?1:1+imageItems.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new cell is inflated on every call, so convertView is never reused; the position
            // tag is what the click listeners read.
            convertView =  getLayoutInflater().inflate(R.layout.item_image_select, null);
            convertView.setTag(position);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_image_select_image);
            holder.checked = (TextView) convertView.findViewById(R.id.item_image_select_checked);
            holder.fg = (ImageView) convertView.findViewById(R.id.item_image_select_fg);
            if (position == 0) {
                // 第一格是相机入口
                holder.checked.setVisibility(View.INVISIBLE);
                holder.image.setBackgroundResource(R.drawable.image_select_camera);
                TextView word = new TextView(ImageSelectActivity.this, null, 0, R.style.button_word);
                word.setText("拍照");
                ((ViewGroup) convertView).addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                convertView.setOnClickListener(cammeraClick);
            } else {
                holder.checked.setVisibility(View.VISIBLE);
                holder.checked.setTag(position);
                ImageItem imageItem = imageItems.get(position-1);
                //显示小缩略图
                String uri = imageItem.getThumbnailPath()==null?imageItem.getImageUri():"file://"+imageItem.getThumbnailPath();
                // Once more than 16 views are tracked, the oldest one's load is cancelled and its
                // bitmap cleared before this view is added. Example: with 17 tracked, one is
                // dropped and the new view brings the count back to 17.
                if (loadingImgList.size()>16) {
                    ImageView imageView = loadingImgList.remove(0);
                    if (imageView !=null) {
                        ImageLoaderManager.getLoader().cancelDisplayTask(imageView);
                        imageView.setImageBitmap(null);
                    }
                }
                if (!loadingImgList.contains(holder.image)) {
                    loadingImgList.add(holder.image);
                    // The listener captures this cell's ImageView when it is created, because
                    // holder is replaced by later getView calls before the load finishes.
                    ImageLoaderManager.getLoader().loadImage(uri, targetSize, new SimpleImageLoadingListener() {
                        ImageView imageView = holder.image;
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Only views still in loadingImgList get the bitmap, so a view evicted
                            // above is not filled later.
                            if (imageView!=null&&loadingImgList.contains(imageView)) {
                                if (imageView.getTag()!=null&&imageUri.equals(view.getTag())) {

                                } else {
                                    imageView.setTag(imageUri);
                                    imageView.setImageBitmap(loadedImage);
                                }
                            }
                        }
                    });
                }

                // A selected item shows its 1-based place in the selection; -1 means not selected.
                int index = imageSelectSession.getImageItemIndex(imageItem.getImageId());
                if (index == -1) {
                    holder.checked.setText("");
                    holder.checked.setBackgroundResource(R.drawable.image_uncheck);
                    holder.fg.setVisibility(View.GONE);
                } else {
                    holder.checked.setText(""+(index+1));
                    holder.checked.setBackgroundResource(R.drawable.image_select_checked);
                    holder.fg.setVisibility(View.VISIBLE);
                }
                holder.checked.setOnClickListener(checkClick);
                convertView.setOnClickListener(convertViewClick);
            }
            return convertView;
        }

        /**
         * The camera cell refuses a new photo when nine are already selected and only starts the
         * capture when external storage is mounted.
         */
        View.OnClickListener cammeraClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageSelectSession.getSelectedImageItemCount() >=9 ) {
                    showToast("最多能选9张图片");
                    return;
                }
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The id and path come from the session and are kept in fields so
                    // onActivityResult can find the file.
                    currentCameraTmpPictureId = imageSelectSession.getTmpCameraImageId();
                    currentCameraTmpPicture = imageSelectSession.getTmpCameraPath(currentCameraTmpPictureId);
                    // EXTRA_OUTPUT makes the camera write the full image to that file rather than
                    // returning a small bitmap in the result.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentCameraTmpPicture)));
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                }
            }
        };

        /**
         * Tapping a cell previews the whole current bucket starting at this image; the tag minus
         * one turns the grid position into a list index.
         */
        View.OnClickListener convertViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                imageSelectSession.setCurrentPreviewImageItemIndex(position - 1);
                imageSelectSession.setCurrentPreviewImageItemList(imageSelectSession.getCurrentBucketImageItemList());
                Intent intent = new Intent(ImageSelectActivity.this, ImageSelectPreviewActivity.class);
                startActivity(intent);
            }
        };

        /**
         * Toggles selection of the tapped item, capped at nine, and calls sendImageTask when
         * adding. The notifyDataSetChanged at the end redraws the visible cells, which renumbers
         * the remaining badges after a removal.
         */
        View.OnClickListener checkClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)(v.getTag());
                // The position comes from the check view's tag set in getView.
                ImageItem imageItem = imageItems.get(position-1);
                int index = imageSelectSession.getImageItemIndex(imageItem.getImageId());
                if (index == -1) {
                    if (imageSelectSession.getSelectedImageItemCount() >=9 ) {
                        showToast("最多能选9张图片");
                        return;
                    }
                    imageSelectSession.addSelectedImageItem(imageItem);
                    holder.checked.setText(imageSelectSession.getSelectedImageItemCount() + "");
                    holder.checked.setBackgroundResource(R.drawable.image_select_checked);
                    holder.fg.setVisibility(View.VISIBLE);
                    imageSelectSession.sendImageTask(imageItem);
                } else {
                    imageSelectSession.delSelectedImageItem(imageItem);
                    holder.checked.setText("");
                    holder.checked.setBackgroundResource(R.drawable.image_uncheck);
                    holder.fg.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        };

        class ViewHolder {
            ImageView image;
            TextView checked;
            ImageView fg;
        }
    }
}
