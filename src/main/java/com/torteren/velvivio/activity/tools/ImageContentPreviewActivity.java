/*
 * Shows a list of ImageContent items full screen in a pager, with a caption and an "n/total" page
 * hint. onCreate sets up views and click listeners, then reads the list from the base activity's
 * parameter store and builds one holder per item. A page change listener keeps the hint and the
 * caption in step with the visible page. Tapping any photo slides the top and bottom bars off or
 * back on screen using the shared isNavBottomShow flag. Download works only if the loader already
 * has a local file for the current image, which it then inserts into the media store and announces
 * with a scan broadcast.
 */
package com.torteren.velvivio.activity.tools;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.velvivio.customviews.pager.BasePagerAdapter;
import com.velvivio.customviews.pager.BaseViewPagerHolder;
import com.torteren.velvivio.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.web.vo.ImageContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 活动多图预览Activity
 *
 */
public class ImageContentPreviewActivity extends BaseActivity implements View.OnClickListener{
    HackyViewPager viewPager;
    ImageContentAdapter imageContentAdapter;
    ImageButton backBtn,downBtn;
    TextView hintTxt,contentTxt;
    List<ImageContent> imageContentList;
    View navContainer,bottomContainer;
    /**
     * True while both bars are on screen. It belongs to the activity, so every page's tap listener
     * reads and flips the same flag.
     */
    boolean isNavBottomShow = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
        initData();
        // Called last, so it receives the adapter that initData built, or null when no list was
        // passed.
        checkParam(imageContentAdapter);
    }
    private void initView() {
        setContentView(R.layout.activity_image_content_preview);
        viewPager = (HackyViewPager) $(R.id.activity_image_content_preview_viewpager);
        navContainer = $(R.id.activity_image_content_preview_nav);
        bottomContainer = $(R.id.activity_image_content_preview_bottom);
        backBtn = (ImageButton) $(R.id.activity_image_content_preview_back);
        downBtn = (ImageButton) $(R.id.activity_image_content_preview_download);
        hintTxt = (TextView)$(R.id.activity_image_content_preview_hint);
        contentTxt = (TextView)$(R.id.activity_image_content_preview_content);
    }

    /**
     * 事件初始化
     *
     */
    private void initEvent() {
        backBtn.setOnClickListener(this);
        downBtn.setOnClickListener(this);
    }

    private void initData(){
        imageContentList = (List<ImageContent>)getIntentParam("image_content_list");
        // Clears the key after reading it, so the store does not keep the list once this activity
        // has taken it.
        setIntentParam("image_content_list", null);
        // With no list, no adapter is created and the pager, hint and caption are left empty.
        if(imageContentList==null)
            return;
        imageContentAdapter = new ImageContentAdapter();
        List<ViewHolder> holders = new ArrayList<ViewHolder>();
        for(ImageContent ic:imageContentList){
            holders.add(new ViewHolder(ic));
        }
        imageContentAdapter.setHolders(holders);
        viewPager.setAdapter(imageContentAdapter);
        viewPager.setOnPageChangeListener(new ImageContentChangeListener());
        // The pager opens on the first page, so the hint starts at "1/N", for example "1/3" for
        // three items.
        hintTxt.setText("1/"+imageContentList.size());
        contentTxt.setText(imageContentList.get(0).getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_image_content_preview_back:
                finish();
                break;
            case R.id.activity_image_content_preview_download:
                // The URL is built the same way getView builds it, with "?wf=2", so the local path
                // lookup points at the image the pager loaded.
                String url = Utils.addUrlParameters(imageContentList.get(viewPager.getCurrentItem()).getImg(),"?wf=2");
                String path = ImageLoaderManager.getInstance().getLocalPath(url);
                File file = new File(path);
                // If the image has no local file yet, the click does nothing and no toast is
                // shown.
                if(new File(path).exists()){
                    requestScanFile(path);
                    showToast("已保存至相册");
                }
                break;
        }
    }

    /**
     * Decodes the cached file and inserts it into MediaStore with the title "nextcar". It then
     * asks the returned content URI for its DATA column to get the real file path and passes that
     * path to the scan broadcast.
     */
    private void requestScanFile(String localPath){
        Bitmap bmp = BitmapFactory.decodeFile(localPath);
        String imgName = "nextcar";
        String mImgUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, imgName, "");
        if (null != mImgUrl) {
            Uri uri = Uri.parse(mImgUrl);
            if (null != uri) {
                Cursor cursor = getContentResolver().query(uri,new String[] { MediaStore.Images.Media.DATA }, null,null, null);
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String img_path = cursor.getString(column_index);
                    requestScanFile(new File(img_path));
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Broadcasts a media scan request for the file's URI so the gallery picks up the inserted
     * image. The URI is also logged under the tag "test".
     */
    private void requestScanFile(File file){
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        Log.d("test",Uri.fromFile(file).toString());
        sendBroadcast(intent);
    }

    /**
     * Adds nothing of its own and relies on BasePagerAdapter to hold the holders list passed in
     * through setHolders.
     */
    class ImageContentAdapter extends BasePagerAdapter<ViewHolder>{

    }

    class ViewHolder extends BaseViewPagerHolder{
        /**
         * Caches in memory and on disk. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4,
         * which halves bitmap memory. resetViewBeforeLoading clears the view before each load.
         */
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();

        public ViewHolder(ImageContent ic) {
            this.imageContent = ic;
        }

        ImageContent imageContent;
        @Override
        public View getView() {
            // A new page view is inflated on each call, with no parent.
            View view = getLayoutInflater().inflate(R.layout.item_photoview, null);

            final PhotoView photoView = (PhotoView) view.findViewById(R.id.item_photoview_img);
            final TextView progressTxt = (TextView)view.findViewById(R.id.item_photoview_progress);
            String imgUrl = Utils.addUrlParameters(imageContent.getImg(), "?wf=2");
            ImageLoaderManager.getLoader().displayImage(imgUrl, photoView, defaultOptions,
                    new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Marks the load as done and hides the progress text.
                            progressTxt.setText("100%");
                            progressTxt.setVisibility(View.INVISIBLE);
                        }
                    },new ImageLoadingProgressListener(){
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            // Shows text only while the load is incomplete. Multiplying before
                            // dividing keeps integer precision: current 512 of total 2048 gives
                            // 512*100/2048 = 25, shown as "25%".
                            if(current<total) {
                                progressTxt.setVisibility(View.VISIBLE);
                                progressTxt.setText(current * 100 / total + "%");
                            }
                        }
                    });
            photoView.setOnPhotoTapListener(photoTapListener);
            return view;
        }
        /**
         * Heights are read at tap time. When the bars are showing, the nav bar moves up by its own
         * height (120px gives translationY -120) and the bottom bar moves down by its height. When
         * hidden, both return to 0. Both animate together for 200 ms, and the flag flips
         * afterwards so the next tap reverses the move.
         */
        PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                int navHeight = navContainer.getHeight();
                int bottomHeight = bottomContainer.getHeight();
                float navToY = isNavBottomShow ? -navHeight : 0;
                float bottomToY = isNavBottomShow ? bottomHeight : 0;
                ObjectAnimator navAnimator = ObjectAnimator.ofFloat(navContainer,"translationY",navToY);
                ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomContainer, "translationY", bottomToY);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(navAnimator, bottomAnimator);
                set.setDuration(200);
                set.start();
                isNavBottomShow = !isNavBottomShow;
            }
        };
    }

    class ImageContentChangeListener extends ViewPager.SimpleOnPageChangeListener{
        @Override
        public void onPageSelected(int position) {
            // Position is zero-based, so page 0 of 4 shows "1/4".
            hintTxt.setText((position + 1) + "/" + imageContentList.size());
            contentTxt.setText(imageContentList.get(position).getContent());
        }
    }
}
