/*
 * Previews a list of image URLs in a pager, taken from the intent extra "image_multi_preview" and
 * opened at "currentIndex". For each page, the adapter inflates a layout with a progress bar,
 * loads the image and records a completion flag for that position. The page listener updates the
 * activity's currentIndex, and the adapter reads that index to find the current picture and its
 * flag. Save copies the cached local file to the gallery, but only after the current page has
 * finished loading.
 */
package com.torteren.velvivio.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.photoview.PhotoViewAttacher;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageMultiPreviewActivity extends BaseActivity implements View.OnClickListener{
    ImageButton back;
    TextView savePic;
    TextView pageHint;
    List<String> showList;
    ViewPager viewPager;
    ImageMultiPreviewAdapter adapter;
    /**
     * Written by the page listener and read by the adapter's getCurrentPicturePath and
     * getLoadComplete, so those two methods always refer to the page last selected.
     */
    int currentIndex;/*当前预览图片下标*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_multi_preview);
        showList = getIntent().getStringArrayListExtra("image_multi_preview");
        currentIndex = getIntent().getIntExtra("currentIndex",0);
        initView();
        initEvent();
    }

    private void initView(){
        back = (ImageButton) findViewById(R.id.activity_image_multi_preview_navigator_back);
        savePic = (TextView) findViewById(R.id.activity_image_multi_preview_download);
        pageHint = (TextView) findViewById(R.id.activity_image_multi_preview_page_hint);
        viewPager = (ViewPager) findViewById(R.id.activity_image_multi_preview_viewpager);
        // The adapter takes a plain array, so the URL list is copied into one in the same order.
        String[] pictureUrl = new String[showList.size()];
        for(int i=0;i<showList.size();++i){
            pictureUrl[i] = showList.get(i);
        }
        adapter = new ImageMultiPreviewAdapter(pictureUrl);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(currentIndex);
        // For index 2 of 5 images the hint reads "3/5".
        pageHint.setText((currentIndex+1) + "/" + showList.size());
    }

    private void initEvent(){
        back.setOnClickListener(this);
        savePic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.activity_image_multi_preview_download:
                String picturePath = adapter.getCurrentPicturePath();
                // Null only when the picture list is empty.
                if(picturePath==null)
                    return;
                // A flag stays null until that page's image finishes loading, so both null and
                // false leave the click with no effect.
                if(adapter.getLoadComplete()==null || !adapter.getLoadComplete())
                    return;
                String path = ImageLoaderManager.getInstance().getLocalPath(picturePath);
                File file = new File(path);
                Utils.saveImageToGallery(this,file);
                showToast("已保存至"+ DeviceInfo.getStorePath(this)+"文件夹");
                break;
            case R.id.activity_image_multi_preview_navigator_back:
                finish();
                break;
        }
    }

    /**
     * 通知媒体库扫描文件
     *
     * @param file 要扫描的文件
     */
    private void requestScanFile(File file){
        Intent intent= new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    class ImageMultiPreviewAdapter extends PagerAdapter{
        Map<Integer,PhotoViewAttacher> attacherMap = new HashMap<Integer, PhotoViewAttacher>();
        /**
         * Boolean objects instead of booleans, so each entry starts as null, meaning not yet
         * loaded. Entries are set to true only in onLoadingComplete and are never reset.
         */
        private Boolean[] loadCompleteFlags;
        private String[] pictureList;

        public ImageMultiPreviewAdapter(String [] pictureList) {
            super();
            this.pictureList = pictureList;
            loadCompleteFlags = new Boolean[pictureList.length];
        }

        public Map<Integer, PhotoViewAttacher> getAttacherMap(){
            return attacherMap;
        }
        @Override
        public int getCount() {
            if(pictureList == null)
                return 0;
            else
                return pictureList.length;
        }
        public String getCurrentPicturePath(){
            if( pictureList == null || pictureList.length == 0 )
                return null;
            // Indexes with the activity's currentIndex, not a value held by the adapter.
            return pictureList[currentIndex];
        }
        public Boolean getLoadComplete(){
            return loadCompleteFlags[currentIndex];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page layout itself is the key that instantiateItem returns.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.dialog_loading_image, null);
            ImageView photoView = (ImageView) layout.findViewById(R.id.dialog_loading_image_photo);
            final ProgressBar progress = (ProgressBar) layout.findViewById(R.id.dialog_loading_image_progress);
            // Local sources hide the progress bar straight away.
            if (ImageLoaderManager.getInstance().isLocal(pictureList[position])) {
                progress.setVisibility(View.GONE);
            }
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(pictureList[position], ""), photoView, ImageLoaderManager.getNoCacheMemOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progress.setVisibility(View.GONE);
                    // position is the final parameter captured by this callback, so the flag set
                    // is the one for the page that started the load, even if the user has moved
                    // on.
                    loadCompleteFlags[position] = new Boolean(true);
                }
            },new ImageLoadingProgressListener(){
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // The float division avoids integer truncation, for example 300 of 1200 gives
                    // 0.25, which becomes 25.
                    progress.setProgress((int) (((float) current / total) * 100));
                }
            });
            // The same layout is added to the container and returned as the key, which matches
            // isViewFromObject and destroyItem.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int i) {
            // The index is updated before the hint, so a save after a swipe acts on the newly
            // selected page.
            currentIndex = i;
            pageHint.setText((i+1)+"/"+showList.size());
        }
    }
}
