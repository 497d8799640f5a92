/*
 * Shows the signed-in user's profile and lets each row be changed: text rows open
 * UserDetailModifyActivity, the car row opens CarBrandSelectActivity, and the avatar row takes or
 * picks a photo. onCreate binds the views, fills them from getUserInfo and registers click
 * handlers plus a receiver for two broadcast actions. A photo result is rotated, written as JPEG
 * to the temp file in userTempPhoto, shown and uploaded. The returned URL is then sent as the new
 * avatar. The isUpdatingAvatar and isUpdatingCar flags tell the shared UpdateUserInfoCallback
 * which local fields to change once the server accepts.
 */
package com.torteren.velvivio.activity.user;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.ImageUtils;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.UploadImageItemResult;
import com.torteren.velvivio.web.vo.UserInfo;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileOutputStream;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener{
	
	ImageButton backBtn;
	View avatarContainer;
	ImageView avatar;
	View nameContainer;
	TextView nameTxt;
	View phoneContainer;
	TextView phoneTxt;
	View titleContainer;
	TextView titleTxt;
	View desContainer;
	TextView desTxt;
	View carContainer;
	TextView carTxt;
	TextView dateTxt;
	Button logoutBtn;
	
	/**
	 * Set by initData; UpdateUserInfoCallback writes the accepted avatar URL or car values into
	 * this object before saving the user cache.
	 */
	UserInfo userInfo;
	
	/**
	 * Request codes that let onActivityResult tell a camera result from a gallery pick.
	 */
	private static final int REQUEST_CAMERA= 1;
	private static final int REQUEST_PHOTO = 2;
	
	/**
	 * Created with the activity, so it posts to the main thread's looper; the photo display and
	 * upload are posted through it.
	 */
	Handler handler = new Handler();
	
	/**
	 * Path of the file the camera writes to, or that a picked gallery image is copied to;
	 * onActivityResult rewrites it and uploadImg sends it.
	 */
	String userTempPhoto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_detail);
		
		// initView must run first because initData writes into the bound views; initEvent then
		// attaches listeners to them.
		initView();
		initData();
		initEvent();
	}
	
	private void initView(){
		backBtn = (ImageButton) $(R.id.back);
		avatarContainer = $(R.id.activity_user_detail_avatar_container);
		avatar = (ImageView) $(R.id.activity_user_detail_avatar);
		nameContainer = $(R.id.activity_user_detail_name_container);
		nameTxt = (TextView) $(R.id.activity_user_detail_name);
		phoneContainer = $(R.id.activity_user_detail_phone_container);
		phoneTxt = (TextView) $(R.id.activity_user_detail_phone);
		titleContainer = $(R.id.activity_user_detail_title_container);
		titleTxt = (TextView) $(R.id.activity_user_detail_title);
		desContainer = $(R.id.activity_user_detail_desc_container);
		desTxt = (TextView) $(R.id.activity_user_detail_desc);
		carContainer = $(R.id.activity_user_detail_car_container);
		carTxt = (TextView) $(R.id.activity_user_detail_car);
		dateTxt = (TextView) $(R.id.activity_user_detail_date);
		logoutBtn = (Button) $(R.id.activity_user_detail_logout);
	}
	
	private void initData(){
		userInfo = getUserInfo();
		// Query parameters are appended to the stored avatar URL before it is loaded into the
		// ImageView.
		ImageLoaderManager.getLoader().displayImage(userInfo.getAvatar()+"?type=u200&wf=2", avatar);
		nameTxt.setText(userInfo.getName());
		// A null or empty phone shows a bind-phone prompt instead of a number; otherwise
		// PublicUtils supplies a masked form.
		phoneTxt.setText(TextUtils.isEmpty(userInfo.getPhone())?"绑定手机":PublicUtils.getMaskedPhone(userInfo.getPhone()));
		titleTxt.setText(userInfo.getTitle());
		desTxt.setText(userInfo.getSummary());
		carTxt.setText(userInfo.getCar_name());
		// With no registration time the date view keeps whatever text the layout gives it.
		if(userInfo.getReg_time()!=null){
			dateTxt.setText(DateUtils.format(userInfo.getReg_time(),"yyyy-MM-dd"));
		}
		
	}
	
	private void initEvent(){
		avatarContainer.setOnClickListener(this);
		nameContainer.setOnClickListener(this);
		phoneContainer.setOnClickListener(this);
		titleContainer.setOnClickListener(this);
		desContainer.setOnClickListener(this);
		carContainer.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);
		
		// Both actions arrive in onMessageReceive; UserDetailModifyActivity sends the refresh
		// action after a successful edit.
		IntentFilter it = new IntentFilter();
		it.addAction("com.torteren.velvivio.user.page.refresh");
		it.addAction("com.torteren.velvivio.car.series.selected");
		startReciveMessage(it);
	}
	
	@Override
	protected void onMessageReceive(Intent intent) {

		if(intent.getAction().equals("com.torteren.velvivio.user.page.refresh")){
			// Re-reading through initData picks up the values the edit screen wrote into the user
			// info, then the cache is saved so they persist.
			initData();
			getUser_2().saveUserInfoToCache(this);
		}else if(intent.getAction().equals("com.torteren.velvivio.car.series.selected")){
			// The id (0 if the extra is absent) and name are kept in fields because the car view
			// and userInfo change only after the server accepts the update.
			carId = intent.getIntExtra("carId", 0);
			carName = intent.getStringExtra("carName");
			updateCarId(carId);
		}
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.activity_user_detail_avatar_container:
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			// Item index 0 starts the camera and index 1 the gallery picker.
			adb.setItems(new String[] {"拍照上传","相册选择"},
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:
				                // The camera is only launched when external storage is mounted,
				                // since the photo is written to a file there.
				                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
				                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
				                    try{
				                    	// If getUserTempPhoto throws, the camera is not started.
				                    	userTempPhoto = getUser_2().getUserTempPhoto();
				                    }catch(Exception e){
				                    	Toast.makeText(getApplicationContext(), "无法创建临时照片文件", Toast.LENGTH_LONG)
				                    	.show();
				                    	return;
				                    }
				                    
				                    // EXTRA_OUTPUT makes the camera app save the full picture at
				                    // userTempPhoto, so onActivityResult reads that file rather
				                    // than the result intent.
				                    intent.putExtra(MediaStore.EXTRA_OUTPUT,  
				                            Uri.fromFile(new File(userTempPhoto)));  
				                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				                    startActivityForResult(intent, REQUEST_CAMERA);  
				                } else {  
				                    Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG) 
				                    .show();  
				                }  
								
								break;
							case 1:
								try {
				                    Intent intent = new Intent(Intent.ACTION_PICK,
				                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				                    startActivityForResult(intent, REQUEST_PHOTO);
				                } catch (ActivityNotFoundException e) {
				                }
								break;
							default:
								break;
							}
						}});  
	        adb.create();  
	        adb.show();  
			break;
		case R.id.activity_user_detail_name_container:
			startModify(UserDetailModifyActivity.TYPE_NAME);
			break;
		case R.id.activity_user_detail_phone_container:
			startModify(UserDetailModifyActivity.TYPE_PHONE);
			break;
		case R.id.activity_user_detail_title_container:
			startModify(UserDetailModifyActivity.TYPE_TITLE);
			break;
		case R.id.activity_user_detail_desc_container:
			startModify(UserDetailModifyActivity.TYPE_DESC);
			break;
		case R.id.activity_user_detail_car_container:
			startActivity(new Intent(this,CarBrandSelectActivity.class));
			break;
		case R.id.activity_user_detail_logout:
			// Logs out through the application object and closes this screen.
			getApp().logout();
			showToast("注销成功");
			finish();
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The "type" extra selects which field UserDetailModifyActivity edits; that screen falls back
	 * to TYPE_NAME when it is missing.
	 */
	private void startModify(int type){
		Intent intent=new Intent(this,UserDetailModifyActivity.class);
	    intent.putExtra("type", type);
	    startActivity(intent);
	}
	
	/**
	 * The loading dialog opened here stays up through both the upload and the avatar update, and
	 * is closed by whichever callback ends the chain. The multipart form carries the image type,
	 * the user token and the JPEG file, with the local path as the file name.
	 */
	private void uploadImg(){
		showNetLoadingDialog("正在上传头像...");
		ImageUtils.compressImg(userTempPhoto, new int[]{400,400});
		VelviVioBaseClient.interfaces().uploadImage(new MultipartBuilder().type(MultipartBuilder.FORM)
				.addFormDataPart("imgtype", "picture")
				.addFormDataPart("userToken", getUser_2().getUserToken())
			    .addFormDataPart("upfile", userTempPhoto, 
			    		RequestBody.create(MediaType.parse("image/jpeg"), new File(userTempPhoto)))
			    .build()).enqueue(new UploadImgCallback());
	}
	
	/**
	 * Holds the upload result so UpdateUserInfoCallback can store its URL once the server accepts
	 * the avatar change.
	 */
	UploadImageItemResult uploadImgObj;
	
	class UploadImgCallback extends VelviVioBaseClient.Callback<UploadImageItemResult>{
		@Override
		protected void onSuccess(UploadImageItemResult obj) {
			uploadImgObj = obj;
			// Set before the avatar update is enqueued, so the shared callback knows to apply the
			// avatar URL.
			isUpdatingAvatar = true;
			VelviVioBaseClient.interfaces().updateUserInfoAvatar(obj.getUrl()).enqueue(new UpdateUserInfoCallback());
		}

		@Override
		protected void onFailure(int code, String msg) {
			dismissiNetLoadingDialog();
			showToast(msg);
		}
	}
	
	/**
	 * Both update paths share UpdateUserInfoCallback; these flags choose which local fields it
	 * changes, and both are cleared after success or failure.
	 */
	boolean isUpdatingAvatar = false;
	
	boolean isUpdatingCar = false;
	
	private void updateCarId(int car_id){
		showNetLoadingDialog("正在提交修改...");
		isUpdatingCar = true;
		VelviVioBaseClient.interfaces().updateUserInfoCarId(car_id).enqueue(new UpdateUserInfoCallback());
	}
	
	/**
	 * Car choice from the last selection broadcast, applied to userInfo only on success.
	 */
	int carId;
	String carName;
	
	class UpdateUserInfoCallback extends VelviVioBaseClient.Callback<BaseResult>{
		
		@Override
		protected void onSuccess(BaseResult obj) {
			dismissiNetLoadingDialog();
			showToast("修改成功");
			
			// Only the URL is stored; the ImageView already shows the local file.
			if(isUpdatingAvatar){
				userInfo.setAvatar(uploadImgObj.getUrl());
				isUpdatingAvatar = false;
			}
			
			if(isUpdatingCar){
				userInfo.setCar_id(carId);
				userInfo.setCar_name(carName);
				carTxt.setText(carName);
				isUpdatingCar = false;
			}
			
			// The cache is saved after every success, whichever flag was set.
			getUser_2().saveUserInfoToCache(UserDetailActivity.this);
		}

		@Override
		protected void onFailure(int code, String msg) {
			dismissiNetLoadingDialog();
			showToast(msg);
			
			if(isUpdatingAvatar){
				isUpdatingAvatar = false;
			}
			if(isUpdatingCar){			
				isUpdatingCar = false;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
	    if (resultCode != -1) {  
	         return;  
	    }  
	    if (requestCode == REQUEST_CAMERA) {  
	        if (userTempPhoto != null) {  
	        	
	        	BitmapFactory.Options options = new BitmapFactory.Options();
	        	// Downsamples while decoding; the decoder rounds this to a power of two, so 10
	        	// acts as 8 and a 4000x3000 photo decodes to about 500x375.
	        	options.inSampleSize = 10;
	            Bitmap bitmap = BitmapFactory.decodeFile(userTempPhoto,options);
	            // Turns the bitmap by the degree ImageUtils.readPictureDegree reads from the file,
	            // so the saved image is upright.
	            Bitmap rotated =ImageUtils.rotaingImageView(ImageUtils.readPictureDegree(userTempPhoto),bitmap);
	            if(bitmap!=null){ 
	            	try { 
	     	    		// Overwrites the temp file with the rotated, downsampled JPEG at quality
	     	    		// 80; write errors are swallowed and the display and upload still run.
	     	    		FileOutputStream fos = new FileOutputStream(userTempPhoto);
						if (rotated.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
							fos.flush();
							fos.close();
						}
	     	    	} catch (Exception e) {
	     	    	}
	     	    	// Display and upload are posted to run on a later turn of the main thread's
	     	    	// message loop.
	     	    	handler.post(new Runnable(){
	     	    		public void run(){
	     	    			ImageLoaderManager.getLoader().displayImage("file://"+userTempPhoto, avatar);
	     	    			uploadImg();
	     	    		}
	     	    	});
	            } 
	        }  
	    } else if (requestCode == REQUEST_PHOTO) { 
	        if (data != null && data.getData() != null) {  
	            try {  
	                // A gallery pick is decoded as a thumbnail; if that returns null, nothing is
	                // shown or uploaded.
	                Bitmap bitmap = ImageUtils.getThumbnail(this, data.getData());
	            	
	                if(bitmap!=null){ 
		     	    	// Utils.getFileFormImageUri receives the picked content URI and a fresh
		     	    	// temp path, and its returned path becomes the file that is rewritten and
		     	    	// uploaded.
		     	    	userTempPhoto = Utils.getFileFormImageUri(this, data.getData(), getUser_2().getUserTempPhoto());
		     	    	// The thumbnail, not the full image, is rotated and written back, so the
		     	    	// uploaded file has the thumbnail's size.
		     	    	bitmap =ImageUtils.rotaingImageView(ImageUtils.readPictureDegree(userTempPhoto),bitmap);	     	    	
		     	    	try { 
		     	    		FileOutputStream fos = new FileOutputStream(userTempPhoto);
		     	    		if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
		     	    			fos.flush();
		     	    			fos.close();
		     	    		}
		     	    	} catch (Exception e) {
		     	    	}
		     	    	handler.post(new Runnable(){
		     	    		public void run(){
		     	    			ImageLoaderManager.getLoader().displayImage("file://"+userTempPhoto, avatar);
		     	    			uploadImg();
		     	    		}
		     	    	});
	                }
	            } catch (Exception e) {  
	                e.printStackTrace();  
	            }  
	        }  
	    }
	}

}
