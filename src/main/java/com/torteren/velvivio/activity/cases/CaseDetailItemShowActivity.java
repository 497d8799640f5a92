/*
 * Lets the user write a text comment on either a case picture or a voucher and attach up to nine
 * images, then posts it to the server. The intent extras pick the comment type and target ids. The
 * shared ImageSelectSession holds the chosen images: it is emptied in onCreate and re-read in
 * every onStart to refill the grid. On send with images attached, a Timer polls upload states
 * every 300 ms and retries failed uploads until every image is uploaded, then posts the comment
 * with a JSON array of pictures; with no images it posts the text at once. A success callback
 * broadcasts the new comment, counts comments in preferences and closes the screen.
 */
package com.torteren.velvivio.activity.cases;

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
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.AndroidBug5497Workaround;
import com.torteren.velvivio.activity.tools.imageSelect.ImageItem;
import com.torteren.velvivio.activity.tools.imageSelect.ImageSelectActivity;
import com.torteren.velvivio.activity.tools.imageSelect.ImageSelectPreviewActivity;
import com.torteren.velvivio.activity.tools.imageSelect.ImageSelectSession;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.GoMarket;
import com.torteren.velvivio.utils.ImageUtils;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/** 案例评论 */

public class CaseDetailItemShowActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Matched against the "comment_type" extra, whose default of 0 makes a missing extra a picture
	 * comment.
	 */
	public static final int PICTURE_COMMENT = 0;//图片评论类型
	public static final int VOUCHER_COMMENT = 1;//发票评论类型
	
	/**
	 * Only filled for picture comments; it is sent back in the success broadcast, not to the
	 * server.
	 */
	int caseId;
	// 根据评论的类型显示不同的内容
	private int commentType = PICTURE_COMMENT;
	int pictureId;
	int voucherId;
	
	/** 记录是否已经对发票评论，  */
	boolean voucher_commented = false;
	/**
	 * Shared selection store; its map backs both the grid adapter and the upload polling.
	 */
	ImageSelectSession imageSelectSession;
	
	EditText content;
	
	PictureAddAdapter pictureAddAdapter;
	GridView pictureGridView;
	LinearLayout addShow;
	ImageButton back;
	ImageButton send;
	
	private static final int REQUEST_CAMERA = 001;
	/**当前相机拍摄要保存的路径*/
	String currentCameraTmpPicture = "";
	String currentCameraTmpPictureId = "";
	/**上传图片错误次数计数器*/
	private static final int UPLOAD_IMAGE_ERROR_MAX  = 3;
	/**
	 * Shared by all images and all timer ticks, not counted per image; reset to 0 on each send
	 * tap.
	 */
	int uploadImageErrorCount = 0;
	
	Timer submitTimer;
	TimerTask submitTaskTimer;
	/**
	 * Created while the activity is built on the main thread, so runnables posted from the Timer
	 * thread or network callbacks run their UI work there.
	 */
	Handler handler = new Handler();
	
	/**
	 * Cancels and nulls both the task and the timer so no further submitTask tick runs; a second
	 * call finds both null and does nothing.
	 */
	private void clearSubmitTimer(){
		if(null != submitTaskTimer){
			submitTaskTimer.cancel();
			submitTaskTimer = null;
		}
		if(null != submitTimer){
			submitTimer.cancel();
			submitTimer = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_detail_item_show);
		AndroidBug5497Workaround.assistActivity(this);
		Intent intent = getIntent();
		commentType  = intent.getIntExtra("comment_type", 0);
		if(PICTURE_COMMENT == commentType){
			caseId = intent.getIntExtra("picture_comment_case_id", 0);
			pictureId = intent.getIntExtra("picture_comment_picture_id", 0);
		}
		else if(VOUCHER_COMMENT == commentType){
			voucherId = intent.getIntExtra("voucher_comment_id", 0);
		}
		// Clears images picked earlier so they are not attached to this new comment.
		imageSelectSession = getUser_2().getImageSelectSession();
		imageSelectSession.delSelectedImageAll(); // 这里清空以前选中的图标
		initView();
		initEvent();
	} 
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs on return from the picker or preview screens, so the grid is rebuilt
		// from whatever the session now holds.
		pictureAddAdapter.setSelectedImageItem(imageSelectSession.getSelectedImageItem());
		pictureAddAdapter.notifyDataSetChanged();
	}
	
	private void initView() {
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
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send:
			// Final so the TimerTask below can capture it.
			final String contentStr = content.getText().toString();
            if(TextUtils.isEmpty(contentStr)){
            	showToast("内容不能为空");
            	break ;
            }
            // Cancelling the loading dialog stops the polling, so no more retries or submission
            // happen after the user backs out.
            showNetLoadingDialog("正在提交", new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					clearSubmitTimer();
				}
			});
        	if(imageSelectSession.getSelectedImageItemCount()!=0){
        		uploadImageErrorCount = 0 ;
        		submitTimer = new Timer();
				submitTaskTimer = new TimerTask() {
					@Override
					public void run() {
						submitTask(contentStr);
					}
				};
				// First tick runs at once, then every 300 ms on the Timer's own background thread.
				submitTimer.schedule(submitTaskTimer,0,300);
        	}
        	else{
        		sendPictureOrVoucherComment(contentStr, null);
        	}
			break;
		case R.id.activity_case_detail_item_show_add:
			// Same nine-image cap the adapter uses to hide its add tile.
			if(imageSelectSession.getSelectedImageItemCount() >= 9){
				showToast("最多能选9张图片");
				break;
			}
			Intent intent = new Intent(this, ImageSelectActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public void finish(){
		// After a successful voucher comment, closing this screen opens the voucher comment page
		// for the same voucherId.
		if(VOUCHER_COMMENT == commentType && voucher_commented){
			// 如果评论了发票程序直接跳转到发票评论页面
			Intent intent = new Intent(this, CaseVoucherCommentActivity.class);
			intent.putExtra("voucher_comment_id", voucherId);
			startActivity(intent);
		}
		super.finish();
	}
	
	/**
	 * Runs on each timer tick. State 0 or 2 resends the image and bumps the shared counter, state
	 * 1 means still uploading, and state 3 means done. Example with two failing images: tick one
	 * resends A (count 1) and B (count 2); tick two resends A (count 3), then B finds the count
	 * equal to 3 and polling stops with an error toast.
	 */
	private void submitTask(final String content){
		// 遍历图片选择框,判断是否上传成功
		boolean uploadAllSuccess = true;
		for (ImageItem item : imageSelectSession.getSelectedImageItem().values()) {
			switch (item.getUploadState()) {
				case 0:
				case 2:// 需要重新发起上传
					if(uploadImageErrorCount == UPLOAD_IMAGE_ERROR_MAX){
						clearSubmitTimer();
						dismissiNetLoadingDialog();
						// The toast is posted to the main-thread handler because this code runs on
						// the Timer thread.
						handler.post(new Runnable() {
							@Override
							public void run() {
								showToast("上传图片失败，请稍后重试");
							}
						});
					}
					else{
						uploadImageErrorCount++;
						// TODO 如果状态是失败，是不是要取消当前进度？
						imageSelectSession.sendImageTask(item);
					}
					uploadAllSuccess = false;
					break;
				case 1:// 正在上传中
					uploadAllSuccess = false;
					break;
				case 3:// 上传成功，什么都不用做
					break;
				default:
					break;
			}
		}
		// 全部上传成功，发起提交任务
		if(uploadAllSuccess){
			clearSubmitTimer();
			JSONArray jsa = new JSONArray();
			// The session's picture list is packed into a JSON array string for the request.
			List<String> pictures = imageSelectSession.selectedPictureToList();
			for (String string : pictures) {
				jsa.put(string);
			}
			
			sendPictureOrVoucherComment(content, jsa.toString());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if(resultCode != RESULT_OK){
			return;
		}
		switch (requestCode) {
			case REQUEST_CAMERA:
				//相机返回的内容，要进行把图片缩放一下等处理
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at one sixth of the width and height, about 1/36 of the pixels.
				options.inSampleSize = 6;
				Bitmap newMap = BitmapFactory.decodeFile(currentCameraTmpPicture, options);
				if(null != newMap){
					// Rotates by the angle read from the file so the saved image is upright.
					int degree = ImageUtils.readPictureDegree(currentCameraTmpPicture);
					newMap = ImageUtils.rotaingImageView(degree, newMap);
					try{
			    		// Overwrites the same file with the scaled image as JPEG at quality 80.
			    		FileOutputStream fos = new FileOutputStream(currentCameraTmpPicture);
			    		boolean result = newMap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			    		if(result){
			        		fos.flush();
			        		fos.close();
							//搞定啦，开始处理上传操作
			        		ImageItem imageItem = new ImageItem();
			        		// The photo is marked confirmed and its upload starts before it joins
			        		// the selection, so the send polling will see its state.
			        		imageItem.setType(1);
			        		imageItem.setImageId(currentCameraTmpPictureId);
			        		imageItem.setImageUri("file://"+currentCameraTmpPicture);
			        		imageItem.setConfirm(true);
			        		imageSelectSession.sendImageTask(imageItem);
			        		imageSelectSession.addSelectedImageItem(imageItem);
						}
					}
					catch(Exception e){
						
					}
				}
		}
		
	}
	
	/**
	 *    发送图片评论或者是发票评论 
	 * @param content
	 * @param pictures
	 */
	private void sendPictureOrVoucherComment(String content,String pictures){
		// pictures is null when no images were attached.
		if (PICTURE_COMMENT == commentType) {
			VelviVioBaseClient.interfaces().casePictureCommnet(pictureId, 0, content, pictures)
				.enqueue(new CasePictureCommentCallback());
		}
		else if(VOUCHER_COMMENT == commentType){
			VelviVioBaseClient.interfaces().caseVoucherCommnet(voucherId, 0, content, pictures)
				.enqueue(new CaseVoucherCommentCallback());
		}
	}

	/**
	 * Handles the picture comment reply; UI work is posted to the main-thread handler.
	 */
	class CasePictureCommentCallback extends VelviVioBaseClient.Callback<BaseResult>{
		@Override
		protected void onSuccess(BaseResult result) {
			dismissiNetLoadingDialog();
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast("评论成功");
					Intent intent = new Intent();
					// The broadcast carries the case and picture ids, the text and the picture
					// list so listening screens can show the new comment.
					intent.setAction("com.torteren.velvivio.case.item.add");
					intent.putExtra("caseId", caseId);
					intent.putExtra("pictureId", pictureId);
					intent.putExtra("content", content.getText().toString());
					intent.putStringArrayListExtra("pictures", imageSelectSession.selectedPictureToList());
					sendBroadcast(intent);
					
					// Stored only while the new value is 3 or less, so the stored count stops at
					// 3. Sequence 0→1, 1→2, 2→3 are saved; after that a read of 3 gives 4, which
					// is not stored, so the market prompt branch is reached on the third
					// successful comment only.
					int comment_case = getPu().getInt("comment_case", 0);
					comment_case = comment_case + 1;
					if (comment_case <= 3){
						getPu().putInt("comment_case", comment_case);
					}
					
					// On the third comment, the screen is closed by the dialog's decline callback
					// rather than directly.
					if(comment_case == 3){
						//三次内加入判断,考虑市场问题
						if(GoMarket.judgeMarket(CaseDetailItemShowActivity.this)){
							GoMarket.ShowGoDlg(CaseDetailItemShowActivity.this,getText(R.string.like_dialog_text).toString(), 
									new GoMarket.OnDontGoMarket() {
										@Override
										public void onDontGoMarket() {
											// 直接finish();
											finish();
										}
									});
						}
					}else{
						// 直接finish();
						finish();
					}

				}
			});
		}
		@Override
		protected void onFailure(int code, final String errorMsg) {
			// Only the error message is shown; the screen stays open with its text and images for
			// another try.
			dismissiNetLoadingDialog();
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast(errorMsg);
				}
			});
		}
	}
	
	/**
	 * Same flow for vouchers, but it sets voucher_commented so finish opens the voucher page, and
	 * its broadcast carries no ids.
	 */
	class CaseVoucherCommentCallback extends VelviVioBaseClient.Callback<BaseResult>{
		@Override
		protected void onSuccess(BaseResult result) {
			dismissiNetLoadingDialog();
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast("评论成功");
					// Set before finish is reached so the override sees it.
					voucher_commented = true;
					Intent intent = new Intent();
					intent.setAction("com.torteren.velvivio.case.voucher.comment.add");
					intent.putStringArrayListExtra("pictures", imageSelectSession.selectedPictureToList());
					intent.putExtra("content", content.getText().toString());
					sendBroadcast(intent);
					
					int comment_case = getPu().getInt("comment_case", 0);
					comment_case = comment_case + 1;
					if (comment_case <= 3){
						getPu().putInt("comment_case", comment_case);
					}
					
					if(comment_case == 3){
						//三次内加入判断,考虑市场问题
						if(GoMarket.judgeMarket(CaseDetailItemShowActivity.this)){
							GoMarket.ShowGoDlg(CaseDetailItemShowActivity.this,getText(R.string.like_dialog_text).toString(), 
									new GoMarket.OnDontGoMarket() {
										@Override
										public void onDontGoMarket() {
											// 直接finish();
											finish();
										}
									});
						}
					}else{
						// 直接finish();
						finish();
					}
				}
			});
		}
		@Override
		protected void onFailure(int code, final String errorMsg) {
			dismissiNetLoadingDialog();
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast(errorMsg);
				}
			});
		}
	}
	
	/**
	 * Feeds the image grid. The map's values are copied into a list so positions follow insertion
	 * order. getCount adds one trailing add tile while fewer than nine images exist and returns 0
	 * when there are none. Example: four images give a count of 5, with position 4 as the add
	 * tile; nine images give 9 and no add tile.
	 */
	class PictureAddAdapter extends BaseAdapter{
		LinkedHashMap<String,ImageItem> selectedImageItem;
		List<ImageItem> selectedImageItemList;
		
		public void setSelectedImageItem(LinkedHashMap<String, ImageItem> selectedImageItem) {
			this.selectedImageItem = selectedImageItem;
			selectedImageItemList = new ArrayList<ImageItem>();
			for (ImageItem item : selectedImageItem.values()) {//初始化图片顺序
				selectedImageItemList.add(item);
			}
		}

		@Override
		public int getCount() {
			if(null == selectedImageItem || selectedImageItem.size() == 0){
				return 0;
			}
			if(selectedImageItem.size() >= 9){
				return selectedImageItem.size();
			}
			return selectedImageItem.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled views may have shown either kind of cell, so both branches set the click
			// listener again.
			if(convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.item_image_select_add, null);
			}
			ImageView imageView = (ImageView) convertView.findViewById(R.id.item_image_select_add_image);
			int imageSize = selectedImageItem.size();
			// 最后一格显示添加图片按钮
			if (imageSize < 9 && position == imageSize) {
				ImageLoaderManager.getLoader().displayImage("drawable://" + R.drawable.send_picture, imageView);
	        	convertView.setOnClickListener(selectImageListener);
	        }
			else {
				final ImageItem imageItem = selectedImageItemList.get(position);
				ImageLoaderManager.getLoader().displayImage(imageItem.getImageUri(), imageView, ImageLoaderManager.getNoCacheOptions());
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The preview screen reads the tapped index and this same ordered list
						// from the session.
						imageSelectSession.setCurrentPreviewImageItemIndex(position);
						imageSelectSession.setCurrentPreviewImageItemList(selectedImageItemList);
						Intent intent = new Intent(CaseDetailItemShowActivity.this, ImageSelectPreviewActivity.class);
						startActivity(intent);
					}
				});
			}
			return convertView;
		}

		/**
		 * No nine-image check here because the add tile only exists while fewer than nine images
		 * are selected.
		 */
		View.OnClickListener selectImageListener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CaseDetailItemShowActivity.this, ImageSelectActivity.class);
				startActivity(intent);
			}
		};
	}
}
