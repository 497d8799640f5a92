/*
 * Lets the user write a comment, with up to nine images if wanted, on one of three targets chosen
 * by the comment_type extra, then posts it and broadcasts the result. Selected images live in an
 * ImageSelectSession taken from the user object. This screen clears it on creation, rereads it in
 * onStart after the picker or preview screens return, and feeds it to the grid adapter. On send
 * with images, a Timer polls the session every 300 ms, starting or retrying uploads until each
 * image reports complete, then submits the comment with the image ids as a JSON array. MyCallback
 * reports the outcome through the main-thread handler, broadcasts it to listening screens and may
 * show a market prompt on the third success.
 */
package com.torteren.velvivio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.tools.AndroidBug5497Workaround;
import com.torteren.velvivio.activity.tools.imageSelect.ImageItem;
import com.torteren.velvivio.activity.tools.imageSelect.ImageSelectActivity;
import com.torteren.velvivio.activity.tools.imageSelect.ImageSelectPreviewActivity;
import com.torteren.velvivio.activity.tools.imageSelect.ImageSelectSession;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.GoMarket;
import com.torteren.velvivio.utils.ImageUtils;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.NewCommentResult;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import retrofit.Call;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values of the comment_type extra; other screens pass one of these to pick the target and the
     * request used.
     */
    public static final int PICTURE_COMMENT = 0;
    public static final int VOUCHER_COMMENT = 1;
    public static final int CUSTOM_CAR_COMMENT = 2;

    /**
     * Request code checked in onActivityResult for a camera capture whose file path is held in
     * currentCameraTmpPicture.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Limit on upload sends counted across all images of one submission, not per image; see
     * submitTask.
     */
    private static final int UPLOAD_IMAGE_ERROR_MAX = 3;

    /**
     * Set only after a successful voucher comment, then read in finish.
     */
    boolean voucher_commented = false;
    private int commentType = -1;

    ImageButton back; // 返回
    ImageButton send; // 发送
    EditText content; // 评论内容
    PictureAddAdapter pictureAddAdapter;
    GridView pictureGridView; // 已选择的图片
    LinearLayout addShow; // 添加图片按钮
    ImageSelectSession imageSelectSession;

    /**
     * Path and id of the camera capture that onActivityResult rewrites and turns into an
     * ImageItem; both start empty.
     */
    String currentCameraTmpPicture = "";
    String currentCameraTmpPictureId = "";

    int caseId;
    int pictureId;
    int voucherId;
    int customCarId;

    /**
     * Reset to zero on each send press, so retries from an earlier attempt do not count against a
     * new one.
     */
    int uploadImageErrorCount = 0;

    /**
     * Created on the main thread, so work posted from the Timer thread and the network callback
     * runs there.
     */
    Handler handler = new Handler();

    /**
     * Non-null only while a submission is polling uploads; clearSubmitTimer cancels both and sets
     * them back to null.
     */
    Timer submitTimer;
    TimerTask submitTaskTimer;

    //--------------------  Activity 生命周期  --------------------//
    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        AndroidBug5497Workaround.assistActivity(this);
        // A missing extra gives -1, which matches no type, so no id is read and
        // sendPictureOrVoucherComment later builds no request.
        commentType = getIntent().getIntExtra("comment_type", -1);
        if(commentType == PICTURE_COMMENT){
            caseId = getIntent().getIntExtra("picture_comment_case_id", -1);
            pictureId = getIntent().getIntExtra("picture_comment_picture_id", -1);
        } else if(commentType == VOUCHER_COMMENT){
            voucherId = getIntent().getIntExtra("voucher_comment_id", -1);
        } else if(commentType == CUSTOM_CAR_COMMENT){
            customCarId = getIntent().getIntExtra("comment_custom_car_id", -1);
        }

        // The session is shared with the picker and preview screens; emptying it here keeps images
        // from an earlier comment out of this one.
        imageSelectSession = getUser_2().getImageSelectSession();
        imageSelectSession.delSelectedImageAll();

        initView();
        initEvent();
    }

    /**
     * Runs again each time the picker or preview screen returns, so the grid reflects changes made
     * there; the adapter gets the session's map and snapshots its values into a list.
     */
    @Override
    protected void onStart() {
        super.onStart();

        pictureAddAdapter.setSelectedImageItem(imageSelectSession.getSelectedImageItem());
        pictureAddAdapter.notifyDataSetChanged();
    }

    private void initView(){
        back = (ImageButton) findViewById(R.id.back);
        send = (ImageButton) findViewById(R.id.send);
        pictureGridView = (GridView) findViewById(R.id.activity_case_detail_item_show_gridview);
        content = (EditText) findViewById(R.id.activity_case_detail_item_show_content);
        addShow = (LinearLayout) findViewById(R.id.activity_case_detail_item_show_add);

        pictureAddAdapter = new PictureAddAdapter();
        pictureGridView.setAdapter(pictureAddAdapter);
    }

    private void initEvent(){
        back.setOnClickListener(this);
        send.setOnClickListener(this);
        addShow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.send:
                final String contentStr = content.getText().toString();

                // Only the text is required; a comment with images but no text is refused here.
                if (TextUtils.isEmpty(contentStr)) {
                    showToast("内容不能为空");
                } else {
                    // Cancelling the dialog only stops the upload polling.
                    showNetLoadingDialog("正在提交", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            clearSubmitTimer();
                        }
                    });

                    // With images, submitTask runs on the Timer thread at once and then every 300
                    // ms until it clears the timer; without images the comment is sent directly
                    // with a null picture list.
                    if(imageSelectSession.getSelectedImageItemCount() != 0){
                        uploadImageErrorCount = 0;
                        submitTimer = new Timer();
                        submitTaskTimer = new TimerTask() {
                            @Override
                            public void run() {
                                submitTask(contentStr);
                            }
                        };
                        submitTimer.schedule(submitTaskTimer, 0, 300);
                    } else {
                        sendPictureOrVoucherComment(contentStr, null);
                    }
                }
                break;
            case R.id.activity_case_detail_item_show_add:
                // Nine is the same cap the adapter uses when it drops its add tile.
                if(imageSelectSession.getSelectedImageItemCount() >= 9){
                    showToast("最多能选9张图片");
                    return;
                }

                Intent intent = new Intent(CommentActivity.this, ImageSelectActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void finish() {
        if(commentType == VOUCHER_COMMENT && this.voucher_commented){
        }

        super.finish();
    }

    /**
     * Grid adapter over the session's selection: the map supplies the size, and the list copied
     * from its values gives indexed access for getView and for the preview screen.
     */
    class PictureAddAdapter extends BaseAdapter {
        List<ImageItem> selectedImageItemList;
        LinkedHashMap<String, ImageItem> selectedImageItem;

        public void setSelectedImageItem(LinkedHashMap<String, ImageItem> selectedImageItem) {
            this.selectedImageItem = selectedImageItem;
            selectedImageItemList = new ArrayList<ImageItem>();
            for(ImageItem imageItem : selectedImageItem.values()){
                selectedImageItemList.add(imageItem);
            }

        }

        @Override
        public int getCount() {
            // An empty selection shows no cells; 1 to 8 images add a trailing add tile; 9 or more
            // show images only. Example: 4 selected gives 5 cells, with position 4 as the add
            // tile.
            return (selectedImageItem == null || selectedImageItem.size() == 0)?0:(selectedImageItem.size() >= 9?selectedImageItem.size():selectedImageItem.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than an item; nothing in this file reads it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are recycled, so both branches below set the image and the click listener
            // again.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_image_select_add, null);
            }

            ImageView image = (ImageView) convertView.findViewById(R.id.item_image_select_add_image);

            int size = selectedImageItem.size();
            // The cell at index size is the extra add tile counted by getCount.
            if(size < 9 && position == size){
                ImageLoaderManager.getLoader().displayImage("drawable://" + R.drawable.send_picture, image);
                convertView.setOnClickListener(selectImageListener);
            } else {
                ImageItem imageItem = selectedImageItemList.get(position);
                ImageLoaderManager.getLoader().displayImage(imageItem.getImageUri(), image, ImageLoaderManager.getNoCacheOptions());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview screen takes its start index and list from the shared
                        // session, not from the intent.
                        imageSelectSession.setCurrentPreviewImageItemIndex(position);
                        imageSelectSession.setCurrentPreviewImageItemList(selectedImageItemList);

                        Intent intent = new Intent(CommentActivity.this, ImageSelectPreviewActivity.class);
                        startActivity(intent);
                    }
                });
            }

            return convertView;
        }

        View.OnClickListener selectImageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommentActivity.this, ImageSelectActivity.class);
                startActivity(intent);
            }
        };
    }

    /**
     * Runs on the Timer thread. An image in upload state 3 counts as done, 1 as still pending, and
     * 0 or 2 is sent again through the session while the shared attempt count is below the limit.
     * Example: one image that fails every time is sent on ticks that bring the count to 1, 2 and
     * 3; the next tick that finds it unsent stops polling and shows the failure toast.
     */
    private void submitTask(String commentContent){
        boolean isAllUploadComplete = true;
        for(ImageItem imageItem : imageSelectSession.getSelectedImageItem().values()){
            int state = imageItem.getUploadState();
            if(state == 3){
                continue;
            } else if(state == 0 || state == 2){
                // Stopping here does not leave the loop; later images in this pass still go
                // through the same checks, and the flag stays false, so no comment is sent.
                if(uploadImageErrorCount == UPLOAD_IMAGE_ERROR_MAX){
                    clearSubmitTimer();
                    dismissiNetLoadingDialog();
                    // Toasts must run on the main thread, so the message is posted through
                    // handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("上传图片失败，请稍后重试");
                        }
                    });
                } else {
                    uploadImageErrorCount++;
                    imageSelectSession.sendImageTask(imageItem);
                }

                isAllUploadComplete = false;
            } else if(state == 1){
                isAllUploadComplete = false;
            }
        }

        // The timer is cleared first so a later tick cannot submit again; the ids from
        // selectedPictureToList go out as a JSON array string.
        if(isAllUploadComplete){
            clearSubmitTimer();
            JSONArray array = new JSONArray();
            List<String> selectedImageId = imageSelectSession.selectedPictureToList();
            for(String imageId : selectedImageId){
                array.put(imageId);
            }
            sendPictureOrVoucherComment(commentContent, array.toString());
        }
    }

    /**
     * The null checks let this run from the dialog cancel, a failed upload or completion, in any
     * order and more than once.
     */
    private void clearSubmitTimer(){
        if(submitTaskTimer != null){
            submitTaskTimer.cancel();
            submitTaskTimer = null;
        }
        if(submitTimer != null){
            submitTimer.cancel();
            submitTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the selection unchanged.
        if(resultCode != RESULT_OK){
            return;
        }

        switch (requestCode){
            case REQUEST_CAMERA:
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at 1/6 of each dimension, rotates by the angle readPictureDegree reports
                // for the file, then overwrites the capture file with an 80-quality JPEG.
                options.inSampleSize = 6;

                Bitmap bitmap = BitmapFactory.decodeFile(currentCameraTmpPicture, options);
                if(bitmap != null){
                    bitmap = ImageUtils.rotaingImageView(ImageUtils.readPictureDegree(currentCameraTmpPicture), bitmap);

                    try {
                        FileOutputStream fos = new FileOutputStream(currentCameraTmpPicture);
                        // Only a successful compress adds the image: it is marked type 1 and
                        // confirmed, its upload starts at once, and it joins the selection that
                        // onStart shows. Any exception skips the item without notice.
                        if(bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)){
                            fos.flush();
                            fos.close();

                            ImageItem imageItem = new ImageItem();
                            imageItem.setType(1);
                            imageItem.setImageId(currentCameraTmpPictureId);
                            imageItem.setImageUri("file://" + currentCameraTmpPicture);
                            imageItem.setConfirm(true); // 拍照直接上传并适用
                            imageSelectSession.sendImageTask(imageItem);
                            imageSelectSession.addSelectedImageItem(imageItem);
                        }
                    } catch (Exception e){}
                }
                break;
        }
    }

    //----------------------  数据获取  ----------------------//
    /**
     * 提交评论
     */
    private void sendPictureOrVoucherComment(String content, String pictures){
        // A null pictures value selects the text-only endpoints for case and custom-car comments.
        // Voucher comments always use one endpoint, passing pictures as given (null included) and
        // 0 as the second argument. For any other type call stays null and nothing is enqueued.
        Call<NewCommentResult> call = null;
        if(pictures != null){
            if(commentType == PICTURE_COMMENT){
                call = VelviVioBaseClient.interfaces().commentOnCase(caseId, content, pictures);
            } else if(commentType == CUSTOM_CAR_COMMENT){
                call = VelviVioBaseClient.interfaces().commentOnCustomCar(customCarId, content, pictures);
            }
        } else {
            if(commentType == PICTURE_COMMENT){
                call = VelviVioBaseClient.interfaces().commentOnCase(caseId, content);
            } else if(commentType == CUSTOM_CAR_COMMENT){
                call = VelviVioBaseClient.interfaces().commentOnCustomCar(customCarId, content);
            }
        }
        if(commentType == VOUCHER_COMMENT){
            call = VelviVioBaseClient.interfaces().commentOnVoucher(voucherId, 0, content, pictures);
        }
        if(call != null){
            call.enqueue(new MyCallback());
        }

    }

    /**
     * Finishes the request started by sendPictureOrVoucherComment; the dialog is dismissed
     * directly, while toasts, broadcasts and finish are posted through handler.
     */
    class MyCallback extends VelviVioBaseClient.Callback<NewCommentResult>{
        @Override
        protected void onSuccess(final NewCommentResult result) {
            dismissiNetLoadingDialog();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast("评论成功");
                    // Each broadcast carries what CommentListActivity needs to insert the comment
                    // locally without reloading: the new id, the target id, the text and the image
                    // ids.
                    if(commentType == PICTURE_COMMENT) {
                        Intent intent = new Intent();
                        intent.setAction("com.torteren.velvivio.case.item.add");
                        intent.putExtra("commentId", result.getCommentId());
                        intent.putExtra("caseId", caseId);
                        intent.putExtra("pictureId", pictureId);
                        intent.putExtra("content", content.getText().toString());
                        intent.putStringArrayListExtra("pictures", imageSelectSession.selectedPictureToList());
                        sendBroadcast(intent);
                    } else if(commentType == CUSTOM_CAR_COMMENT){
                        Intent intent = new Intent();
                        intent.setAction("com.torteren.velvivio.customcar.item.add");
                        intent.putExtra("commentId", result.getCommentId());
                        intent.putExtra("customCarId", customCarId);
                        intent.putExtra("pictureId", pictureId);
                        intent.putExtra("content", content.getText().toString());
                        intent.putStringArrayListExtra("pictures", imageSelectSession.selectedPictureToList());
                        sendBroadcast(intent);
                    } else if(commentType == VOUCHER_COMMENT){
                        voucher_commented = true;
                        Intent intent = new Intent();
                        intent.setAction("com.torteren.velvivio.case.voucher.comment.add");
                        intent.putStringArrayListExtra("pictures", imageSelectSession.selectedPictureToList());
                        intent.putExtra("content", content.getText().toString());
                        sendBroadcast(intent);
                    }

                    // The stored counter stops at 3: it is read, incremented and saved only while
                    // it is at most 3. Example: a stored 2 becomes 3, is saved and leads to the
                    // market check; a stored 3 becomes 4, is not saved and the screen finishes, so
                    // the prompt is reached once.
                    int count = getPu().getInt("comment_case", 0);
                    count++;
                    if(count <= 3){
                        getPu().putInt("comment_case", count);
                    }
                    if(count == 3) {
                        // On this branch the activity is finished only from the decline callback,
                        // not here.
                        if(GoMarket.judgeMarket(CommentActivity.this)){
                            GoMarket.ShowGoDlg(CommentActivity.this, getText(R.string.like_dialog_text).toString(), new GoMarket.OnDontGoMarket() {
                                @Override
                                public void onDontGoMarket() {
                                    finish();
                                }
                            });
                        }
                    }else {
                        finish();
                    }
                }
            });
        }

        @Override
        protected void onFailure(int code, final String errorMsg) {
            // On failure the screen stays open with its text and selection unchanged, so the user
            // can send again.
            dismissiNetLoadingDialog();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(errorMsg);
                }
            });
        }
    }
}
