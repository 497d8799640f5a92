/*
 * Lets the user write a forum topic, attach up to 9 images, and post it. The images are held in an
 * image-selection session that is shared through the user object, and that session uploads them.
 * When images are selected, Send starts a timer that checks each image's upload state every 300
 * ms. It resends failed uploads until a shared error budget runs out. Once every image is done, it
 * posts the text with a JSON array of image ids. Without images the text is posted at once. A
 * successful post sends a "topic new" broadcast and closes the screen.
 */
package com.torteren.velvivio.activity.forum;

import android.app.Activity;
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
import android.widget.Button;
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

import retrofit.Call;

public class NewTopicActivity extends BaseActivity implements View.OnClickListener {
	GridView pictureGridView;
	Button send;
	ImageButton back;
	EditText content;
	LinearLayout addShow;
	/**
	 * Request code checked in onActivityResult to handle a photo written to
	 * currentCameraTmpPicture.
	 */
	private static final int REQUEST_CAMERA = 1;
	public final static int PICTURE_COMMENT = 0;
	ImageSelectSession imageSelectSession;
	PictureAddAdapter pictureAddAdapter;
	/**
	 * Path and id of the camera photo file; onActivityResult reads the path, overwrites it with a
	 * rotated JPEG and uses the id for the new ImageItem.
	 */
	String currentCameraTmpPicture = "";
	String currentCameraTmpPictureId = "";
	int caseId;
	int pictureId;
	/**
	 * One budget covers every image in a single send: the count is reset on each Send press and
	 * goes up on every resend, and once it reaches 3 the send is abandoned.
	 */
	private static final int UPLOAD_IMAGE_ERROR_MAX = 3;
	int uploadImageErrorCount = 0;
	Timer submitTimer;
	TimerTask submitTaskTimer;
	/**
	 * Created with the activity on the main thread; the timer thread and network callbacks post UI
	 * work through it.
	 */
	Handler handler = new Handler();

	/**
	 * Cancels and nulls both objects so repeated calls do nothing, and so the next Send builds a
	 * new Timer, because a cancelled java.util.Timer cannot schedule again.
	 */
	private void clearSubmitTimer(){
		if (submitTaskTimer != null) {
			submitTaskTimer.cancel();
			submitTaskTimer = null;
		}
		if (submitTimer != null) {
			submitTimer.cancel();
			submitTimer = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_topic);
		AndroidBug5497Workaround.assistActivity(NewTopicActivity.this);
		// Both extras default to 0 when the intent does not carry them.
		caseId = getIntent().getIntExtra("picture_comment_case_id", 0);
		pictureId = getIntent().getIntExtra("picture_comment_picture_id", 0);
		// The session outlives this screen, so the selection is cleared to make each new topic
		// start with no images.
		imageSelectSession = getUser_2().getImageSelectSession();
		imageSelectSession.delSelectedImageAll();
		initView();
		initEvent();
	}



	@Override
	protected void onStart() {
		super.onStart();
		// The select and preview activities change the session's selection while this screen is
		// stopped, so the adapter rebuilds its snapshot when the screen becomes visible again.
		pictureAddAdapter.setSelectedImageItem(imageSelectSession.getSelectedImageItem());
		pictureAddAdapter.notifyDataSetChanged();
	}

	private void initView(){
		back = (ImageButton) findViewById(R.id.back);
		send = (Button) findViewById(R.id.send);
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
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.send:
				// Captured as final so the timer task posts the text as it was when Send was
				// pressed.
				final String contentStr = content.getText().toString();
				if (TextUtils.isEmpty(contentStr)) {
					showToast("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
				} else{
					// Cancelling the dialog stops the polling and enables Send again; a newTopic
					// request that is already queued is not cancelled here.
					showNetLoadingDialog("\u6b63\u5728\u63d0\u4ea4", new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							clearSubmitTimer();
							send.setEnabled(true);
						}
					});
					// with images selected, poll until all uploads are done before posting
					if (imageSelectSession.getSelectedImageItemCount() != 0) {
						uploadImageErrorCount = 0;
						submitTimer = new Timer();
						submitTaskTimer = new TimerTask() {
							public void run() {
								submitTask(contentStr);
							}
						};
						// No delay and a 300 ms period; submitTask therefore runs on the Timer's
						// background thread, not the UI thread.
						submitTimer.schedule(submitTaskTimer, 0, 300);
					} else {
						sendPictureOrVoucherComment(contentStr, null);
					}
					// Disabled to block a second submission; it is enabled again on dialog cancel,
					// on request failure, or when uploads are abandoned.
					send.setEnabled(false);
				}
				break;
			case R.id.activity_case_detail_item_show_add:
				// Same limit of 9 as the grid adapter, which hides its add cell at 9 images.
				if (imageSelectSession.getSelectedImageItemCount() >= 9) {
					showToast("\u6700\u591a\u80fd\u90099\u5f20\u56fe\u7247");
					return;
				}
				Intent intent=new Intent(NewTopicActivity.this, ImageSelectActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void finish(){
		super.finish();
	}

	/**
	 * Runs once per timer tick. State 3 is skipped, state 1 keeps the post waiting, and states 0
	 * and 2 are resent while budget remains. Example: image A is in state 3, image B in state 2,
	 * and the count is 0. B is resent, the count becomes 1, allConfirm becomes false and the next
	 * tick checks again.
	 */
	private void submitTask(final String contentStr){

		boolean allConfirm = true;
		for (ImageItem selectedImageItem: imageSelectSession.getSelectedImageItem().values()) {
			// state 3 is done, 0 and 2 get (re)sent, 1 is still in progress
			int state = selectedImageItem.getUploadState();
			if (state == 3) {
				continue;
			} else if (state == 2 || state == 0) {
				if (uploadImageErrorCount == UPLOAD_IMAGE_ERROR_MAX) {
					clearSubmitTimer();
					// UI calls after this go through the handler because this method runs on the
					// timer thread.
					dismissiNetLoadingDialog();
					handler.post(new Runnable() {
						@Override
						public void run() {
							showToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
							send.setEnabled(true);
						}
					});
				} else {
					uploadImageErrorCount ++;
					imageSelectSession.sendImageTask(selectedImageItem);
				}
				allConfirm = false;
			} else if (state == 1) {
				allConfirm = false;
			}
		}

		// The timer is cancelled and the post sent only when every item is in state 3; the ids are
		// sent as a JSON array string such as ["a","b"].
		if (allConfirm) {
			clearSubmitTimer();
			JSONArray imageIds = new JSONArray();
			for (String imageId: imageSelectSession.selectedPictureToList()) {
				imageIds.put(imageId);
			}
			sendPictureOrVoucherComment(contentStr, imageIds.toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK, for example the user backing out of the camera, leaves the
		// selection unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CAMERA:
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes a reduced copy of the photo before rotating it by the angle read from
				// the file, then writes it back over the same path as JPEG at quality 80.
				options.inSampleSize = 6;
				Bitmap bitmap = BitmapFactory.decodeFile(currentCameraTmpPicture, options);
				if (bitmap != null) {
					int degree=ImageUtils.readPictureDegree(currentCameraTmpPicture);
					Bitmap newBitmap=ImageUtils.rotaingImageView(degree, bitmap);
					try {
						FileOutputStream out = new FileOutputStream(currentCameraTmpPicture);
						if (newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
							out.flush();
							out.close();
							ImageItem imageItem = new ImageItem();
							imageItem.setType(1);
							imageItem.setImageId(currentCameraTmpPictureId);
							imageItem.setImageUri("file://" + currentCameraTmpPicture);
							imageItem.setConfirm(true);
							// The upload starts before the item is added, so the item is already
							// uploading when the polling in submitTask reaches it.
							imageSelectSession.sendImageTask(imageItem);
							imageSelectSession.addSelectedImageItem(imageItem);
						}
					} catch (Exception e) {

					}
				}
				break;
		}
	}

	/**
	 * A null imageIds selects the text-only newTopic call; both calls share the same callback.
	 */
	private void sendPictureOrVoucherComment(String content, String imageIds) {
		Call<BaseResult> call;
		if (imageIds != null) {
			call = VelviVioBaseClient.interfaces().newTopic(content, imageIds);
		} else {
			call = VelviVioBaseClient.interfaces().newTopic(content);
		}
		call.enqueue(new MyCallback());
	}

	/**
	 * On success it shows a message, broadcasts the new-topic action and closes the screen; on
	 * failure it shows the server message and enables Send again.
	 */
	class MyCallback extends VelviVioBaseClient.Callback<BaseResult> {
		@Override
		protected void onSuccess(BaseResult data) {
			dismissiNetLoadingDialog();
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast("\u53d1\u5e03\u6210\u529f");

					Intent intent=new Intent();
					// TopicListActivity listens for this exact action string to refresh its list.
					intent.setAction("com.torteren.velvivio.topic.new");
					sendBroadcast(intent);

					finish();
				}
			});

		}

		@Override
		protected void onFailure(int code, final String msg) {
			dismissiNetLoadingDialog();
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast(msg);
					send.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Grid of the selected images with a trailing "add" cell while fewer than 9 are selected.
	 * Examples: 3 images give 4 cells, with positions 0 to 2 as images and position 3 as add; 9
	 * images give 9 cells; 0 images give no cells.
	 */
	class PictureAddAdapter extends BaseAdapter{

		LinkedHashMap<String, ImageItem> selectedImageItem;
		List<ImageItem> selectedImageItemList;
		@Override
		public int getCount() {
			if (selectedImageItem == null || selectedImageItem.size() == 0) {
				return 0;
			} else {
				return selectedImageItem.size() >= 9 ? selectedImageItem.size() : selectedImageItem.size() + 1;
			}
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		/**
		 * Copies the map values into a list in insertion order so a grid position maps to a fixed
		 * item; getView reads both fields, so this must run before the grid is drawn.
		 */
		public void setSelectedImageItem(LinkedHashMap<String, ImageItem> selectedImageItem) {
			this.selectedImageItem = selectedImageItem;
			selectedImageItemList = new ArrayList<>();
			for (ImageItem pictureInfo: selectedImageItem.values()) {
				selectedImageItemList.add(pictureInfo);
			}
		}

		View.OnClickListener selectImageListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent3 =new Intent(NewTopicActivity.this, ImageSelectActivity.class);
				startActivity(intent3);
			}
		};

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView==null) {
				convertView=getLayoutInflater().inflate(R.layout.item_image_select_add, null);
			}
			ImageView add= (ImageView) convertView.findViewById(R.id.item_image_select_add_image);
			int size = selectedImageItem.size();
			// the last cell is the "add" button while fewer than 9 images are selected
			if (size >= 9 || position != size) {
				ImageItem pictureInfo = selectedImageItemList.get(position);
				ImageLoaderManager.getLoader().displayImage(pictureInfo.getImageUri(), add, ImageLoaderManager.getNoCacheOptions());
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The preview screen gets the same snapshot list and the tapped index, so
						// it opens on the image that was tapped.
						imageSelectSession.setCurrentPreviewImageItemIndex(position);
						imageSelectSession.setCurrentPreviewImageItemList(selectedImageItemList);
						Intent intent3 =new Intent(NewTopicActivity.this, ImageSelectPreviewActivity.class);
						startActivity(intent3);
					}
				});
			} else {
				ImageLoaderManager.getLoader().displayImage("drawable://" + R.drawable.send_picture, add);
				convertView.setOnClickListener(selectImageListener);
			}
			return convertView;
		}
	}
}
