/*
 * Shows the session's current preview list in a swipeable pager, starting at the session's preview
 * index, and lets the user toggle selection of the image on screen. ImageSelectActivity sets the
 * list and index before starting this activity; each page change writes the index back to the
 * session and redraws the badge and delete button. Selection changes go straight into the shared
 * session, so the grid picks them up when it redraws on return.
 */
package com.torteren.velvivio.activity.tools.imageSelect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.photoview.PhotoView;
import com.torteren.velvivio.component.image.ImageLoaderManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class ImageSelectPreviewActivity extends BaseActivity implements View.OnClickListener {
    ImageSelectSession imageSelectSession;
    ImageSelectPreviewAdapter adapter;
    /**
     * The same list object the session holds; this activity only reads it.
     */
    List<ImageItem> currentPreviewImageItemList;
    /**
     * The item on the visible page; the badge and delete button act on it.
     */
    ImageItem currentPreviewImageItem;
    ViewPager viewPager;
    ImageButton back;
    ImageButton deleteBtn;
    TextView selectText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageSelectSession = getUser_2().getImageSelectSession();
        setContentView(R.layout.activity_image_select_preview);
        currentPreviewImageItemList = imageSelectSession.getCurrentPreviewImageItemList();
        // Read before initView, which draws the initial badge from it.
        currentPreviewImageItem = imageSelectSession.getCurrentPreviewImageItem();
        initView();
        initEvent();
    }

    private void initView() {
        back = (ImageButton) findViewById(R.id.button_back);
        deleteBtn = (ImageButton) findViewById(R.id.activity_image_select_preview_del);
        selectText = (TextView) findViewById(R.id.activity_image_select_preview_checked);
        viewPager = (ViewPager) findViewById(R.id.activity_image_select_preview_viewpager);
        adapter = new ImageSelectPreviewAdapter(currentPreviewImageItemList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // refreshCurrentItemSelectedState then draws the badge for currentPreviewImageItem.
        viewPager.setCurrentItem(imageSelectSession.getCurrentPreviewImageItemIndex());
        refreshCurrentItemSelectedState();
    }

    /**
     * Shows the item's 1-based place in the selection with the checked background and visible
     * delete button, or an empty unchecked badge with the delete button hidden when the index is
     * -1.
     */
    private void refreshCurrentItemSelectedState() {
        int index = imageSelectSession.getImageItemIndex(currentPreviewImageItem.getImageId());
        if (index==-1) {
            selectText.setText("");
            selectText.setBackgroundResource(R.drawable.image_uncheck);
            deleteBtn.setVisibility(View.GONE);
        } else {
            selectText.setText((index+1)+"");
            selectText.setBackgroundResource(R.drawable.image_select_checked);
            deleteBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        back.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        selectText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back :
                finish();
                break;
            case R.id.activity_image_select_preview_del:
            // Delete and the badge share one toggle: add the shown item when unselected, up to
            // nine, or remove it when selected.
            case R.id.activity_image_select_preview_checked:
                int index = imageSelectSession.getImageItemIndex(currentPreviewImageItem.getImageId());
                if (index == -1) {
                    if (imageSelectSession.getSelectedImageItemCount() >=9 ) {
                        showToast("最多能选9张图片");
                        return;
                    }
                    imageSelectSession.addSelectedImageItem(currentPreviewImageItem);
                    // Shows the new selection count as the badge number.
                    selectText.setText(imageSelectSession.getSelectedImageItemCount() + "");
                    selectText.setBackgroundResource(R.drawable.image_select_checked);
                    deleteBtn.setVisibility(View.VISIBLE);
                    imageSelectSession.sendImageTask(currentPreviewImageItem);
                } else {
                    imageSelectSession.delSelectedImageItem(currentPreviewImageItem);
                    selectText.setText("");
                    selectText.setBackgroundResource(R.drawable.image_uncheck);
                    deleteBtn.setVisibility(View.GONE);
                }
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Keeps the session's index, the shown item and its badge in step with the swipe.
         */
        public void onPageSelected(int position) {
            imageSelectSession.setCurrentPreviewImageItemIndex(position);
            currentPreviewImageItem = currentPreviewImageItemList.get(position);
            refreshCurrentItemSelectedState();
        }
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * Decodes a file so neither side exceeds 1000 pixels: finds the smallest shift i where both
     * sides shifted right by i are at most 1000, then decodes with inSampleSize 2^i. Example:
     * 4000x3000 needs i=2, giving 1000x750 with inSampleSize 4. The file is opened twice because
     * the bounds pass consumes the first stream.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        Bitmap bitmap = null;
        while (true) {
            if ((options.outWidth >> i <= 1000)
                    && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                break;
            }
            i += 1;
        }
        return bitmap;
    }

    class ImageSelectPreviewAdapter extends PagerAdapter {
        private List<ImageItem> imageItems;

        /**
         * Keeps the passed list; a null list gives zero pages.
         */
        public ImageSelectPreviewAdapter(List<ImageItem> imageItems) {
            this.imageItems = imageItems;
        }

        @Override
        public int getCount() {
            return imageItems==null?0:imageItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new PhotoView loaded from the full image URI; destroyItem removes
            // it when the pager drops the page.
            PhotoView photoView= new PhotoView(ImageSelectPreviewActivity.this);
            ImageLoaderManager.getLoader().displayImage(imageItems.get(position).getImageUri(), photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object his) {
            container.removeView((View) his);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so a reference comparison
            // is enough.
            return view==object;
        }
    }
}
