/*
 * Holds the state of one image-picking session: the device images grouped into folders, the
 * ordered set of chosen images (at most nine), the image being previewed, and photos taken with
 * the camera. The folder, thumbnail and all-image collections are exposed as live maps and lists,
 * and this class's own methods do not fill them. Selection moves items between a selected map and
 * a deleted map, so an item that is removed and then picked again keeps its earlier instance and
 * upload progress. sendImageTask compresses and posts a selected image, and its callbacks find
 * that item again by file path to record the upload result. selectedPictureToString and
 * selectedPictureToList later read those results back, while camera shots get prefixed ids and
 * files that clearImageCache removes by that prefix.
 */
package com.torteren.velvivio.activity.tools.imageSelect;

import android.content.Context;
import android.text.TextUtils;

import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.utils.ImageUtils;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.UploadImageItemResult;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageSelectSession {
	/**
	 * Same value that getImageItemIndex returns for an id that is not selected.
	 */
	public static final int IMAGE_ITEM_UNCHECKED = -1;
	public static final int IMAGE_ITEM_MAX_SELECTED = 9;

	Context context;
	private boolean isInited;

	private HashMap<String, String> thumbnailList = new HashMap<>(); //key=图片原id，value=缓略图地址
	private HashMap<String, ImageBucket> bucketList = new HashMap<>(); //key=文件夹id
	private List<ImageBucket> bucketAllList;
	private List<ImageItem> allImageItem = new ArrayList<ImageItem>();
	private String currentBucket;
	
	private LinkedHashMap<String, ImageItem> selectedImageItem = new LinkedHashMap<>();
	/**
	 * Items taken out of the selection are kept here by id, so that re-adding them restores the
	 * old instance and late upload callbacks can still find them by path.
	 */
	private HashMap<String, ImageItem> deleteImageItem = new HashMap<>();
	private String cameraImageIdPrefix = "cameraImageIdPrefix_";
	/**
	 * Appended to camera ids so that two ids made in the same millisecond still differ.
	 */
	private int cameraImageAutoIncId = 0;
	private int currentPreviewImageItemIndex;
    private List<ImageItem>  currentPreviewImageItemList;

	public ImageSelectSession(Context ctx) {
		context = ctx;
	}

	public boolean isInited() {
		return isInited;
	}
	public void setInited(boolean isInited) {
		this.isInited = isInited;
	}
	
	public HashMap<String, String> getThumbnailList() {
		return thumbnailList;
	}
	public HashMap<String, ImageBucket> getBucketList() {
		return bucketList;
	}
	public List<ImageItem> getAllImageItem() {
		return allImageItem;
	}
	public String getCurrentBucket() {
		return currentBucket;
	}
	public void setCurrentBucket(String currentBucket) {
		this.currentBucket = currentBucket;
	}

	public String getCurrentBucketName() {
		return getBucketName(currentBucket);
	}
	public String getBucketName(String bucketId) {
		// An empty or null id means the "all images" pseudo-folder, which has no entry in
		// bucketList.
		if(TextUtils.isEmpty(bucketId)) {
			return "所有图片";
		}
		return bucketList.get(bucketId).getBucketName();
	}
	
	public List<ImageItem> getCurrentBucketImageItemList() {
		List<ImageItem> list = null;
		// A null current folder selects the flat list of every image instead of one folder's list.
		if(currentBucket == null) {
			list = allImageItem;
		}else {
			list = bucketList.get(currentBucket).getImageList();
		}
		return list;
	}
	/**
	 * 获取新的文件夹及合
	 * @return
	 */
	public List<ImageBucket> getBucketArrayList() {
		// The list is built once and then returned as is on later calls, so folders added to
		// bucketList afterwards do not appear in it.
		if(bucketAllList != null) {
			return bucketAllList;
		}
		bucketAllList = new ArrayList<ImageBucket>();
		//放一个存所有图片的文件件头
		ImageBucket all = new ImageBucket();
		// The leading entry has a null id, so getBucketName gives it the "all images" title and it
		// shares the allImageItem list itself.
		all.setBucketId(null);
		all.setBucketName(getBucketName(null));
		all.setImageList(allImageItem);
		all.setCount(allImageItem.size());
		bucketAllList.add(all);
		for(Map.Entry<String, ImageBucket> entry : bucketList.entrySet()) {
			bucketAllList.add(entry.getValue());
		}
		return bucketAllList;
	}
	
	
	public boolean addSelectedImageItem(ImageItem imageItem) {
		// The cap is checked before anything else, so a tenth pick is refused even when it would
		// restore a previously removed item.
		if(selectedImageItem.size() >=  IMAGE_ITEM_MAX_SELECTED) {
			return false;
		}
		ImageItem deleteItem = deleteImageItem.get(imageItem.getImageId());
		// If this id was deselected before, the stored instance goes back into the selection
		// instead of the passed one, which keeps its upload state, URL and stub. A reselected item
		// lands at the end of the insertion order.
		if(deleteItem != null) {
            deleteImageItem.remove(deleteItem.getImageId());
            selectedImageItem.put(deleteItem.getImageId(), deleteItem);
        }else {
            selectedImageItem.put(imageItem.getImageId(), imageItem);
        }
		return true;
	}
	
	public void delSelectedImageItem(ImageItem imageItem) {
		if(selectedImageItem.containsKey(imageItem.getImageId())) {
			selectedImageItem.remove(imageItem.getImageId());
			deleteImageItem.put(imageItem.getImageId(), imageItem);
		}
	}
	
	public void delSelectedImageAll() {
		// Only the selected map is cleared, and nothing is moved into deleteImageItem, so pending
		// upload callbacks for these paths will no longer find their items.
		selectedImageItem.clear();
	}
	
	public int getSelectedImageItemCount() {
		if(selectedImageItem == null) {
			return 0;
		}
		return selectedImageItem.size();
	}
	
	public ImageItem getSelectedItem(String path) {
		if(selectedImageItem == null) {
			return null;
		}
		// Selected items are searched before deselected ones, matching by file path rather than by
		// id, because the upload callbacks only keep the path.
		for(ImageItem item : selectedImageItem.values()) {
			if(item.getPath().equals(path)) {
				return item;
			}
		}
		for(ImageItem item : deleteImageItem.values()) {
			if(item.getPath().equals(path)) {
				return item;
			}
		}

		return null;
		
	}
	
	/**
	 * 已选择的(所有)
	 * @return
	 */
	public LinkedHashMap<String, ImageItem> getSelectedImageItem() {
		return selectedImageItem;
	}
	/**
	 * 返回imageitem在已选中的item列表中出现的位置,如果没选中，则返回-1
	 * @param id
	 * @return
	 */
	public int getImageItemIndex(String id) {
		ImageItem imageItem = selectedImageItem.get(id);
		if(imageItem == null) {
			return -1;
		}
		int index = 0;
		// The position follows the LinkedHashMap insertion order. For example, with a, b and c
		// selected in that order, b gives 1.
		for(ImageItem item : selectedImageItem.values()) {
			if(item.equals(imageItem)) {
				return index;
			}
			index++;
		}
		return index;
	}
	
	
	
	
	/**
	 * 记录相机拍照的prefix
	 * @return
	 */
	public String getCameraImageIdPrefix() {
		return cameraImageIdPrefix;
	}
	/**
	 * 相机拍照的图片id生成
	 * @return
	 */
	public String getTmpCameraImageId() {
		// The id is the prefix, the current time in milliseconds, "_" and the counter.
		// clearImageCache relies on every camera file name starting with this prefix.
		String id = cameraImageIdPrefix + System.currentTimeMillis() + "_" + cameraImageAutoIncId;
		cameraImageAutoIncId++;
		return id;
	}
	/**
	 * 相机拍照的临时目录
	 * @param pictureId
	 * @return
	 */
	public String getTmpCameraPath(String pictureId) {
		// Files go into the application's stable cache directory as id plus ".jpg", which is where
		// clearImageCache looks for them.
		return GaiZhuangApplication.getInstance().getCacheStableDir() + File.separator + pictureId + ".jpg";
	}

	
	/**
	 * 选取图片的stub返回格式
	 */
	public String selectedPictureToString() {
		if(selectedImageItem == null) {
			return null;
		}
		String ret = "";		
		for(ImageItem item : selectedImageItem.values()) {
			// Each stub is followed by "|", so two items give "s1|s2|" and an empty selection
			// gives "".
			ret = ret + item.getUploadStub() + "|";
		}
		return ret;
	}

	/**
	 * 选择好的图片的Url
	 * @return
	 */
	public ArrayList<String> selectedPictureToList() {
		if(selectedImageItem == null) {
			return null;
		}
		ArrayList<String> ret=new ArrayList<>();

		// URLs come out in selection order, and an item whose upload has not succeeded yet
		// contributes whatever URL it currently holds.
		for(ImageItem item : selectedImageItem.values()) {
			ret.add(item.getUploadUrl());
		}
		return ret;
	}

	
	
	
	
	
	
	
	
	/**
	 * 当前查看大图时的图片项所在
	 * @return
	 */
	public int getCurrentPreviewImageItemIndex() {
		return currentPreviewImageItemIndex;
	}
	public void setCurrentPreviewImageItemIndex(int currentPreviewImageItemIndex) {
		this.currentPreviewImageItemIndex = currentPreviewImageItemIndex;
	}


	public List<ImageItem> getCurrentPreviewImageItemList() {
		return currentPreviewImageItemList;
	}

	public void setCurrentPreviewImageItemList(List<ImageItem> currentPreviewImageItemList) {
		this.currentPreviewImageItemList = currentPreviewImageItemList;
	}

	public ImageItem getCurrentPreviewImageItem() {
		// This needs setCurrentPreviewImageItemList to have been called first, with the index
		// inside that list's range.
		return currentPreviewImageItemList.get(currentPreviewImageItemIndex);
	}





	/**
	 * 清理所有拍照的产生cache
	 */
	public void clearImageCache() {
		File cacheDir = new File(GaiZhuangApplication.getInstance().getCacheStableDir());
		if(!cacheDir.exists()) {
			return;
		}
		File[] files = cacheDir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				// Only plain files whose names begin with the camera prefix are removed, so other
				// cache content survives.
				if(pathname.isDirectory()) {
					return false;
				}
				if(pathname.getName().indexOf(cameraImageIdPrefix) == 0) {
					return true;
				}
				return false;
			}
		});
		for(File f : files) {
			f.delete();
		}
	}


    // 上传状态: 0 未发送, 1 发送中, 2 发送失败, 3 发送成功
    public void sendImageTask(ImageItem imageItem) {
        int uploadState = imageItem.getUploadState();
        // Only images that were not sent yet (0) or whose upload failed (2) are sent, so an image
        // that is in flight or already uploaded is not sent twice.
        if(uploadState == 0 || uploadState == 2) {
            final String path = imageItem.getPath();
            // The image is compressed using the 400 by 400 setting before its file is read into
            // the request body.
            ImageUtils.compressImg(path,new int[]{400,400});
            File file = new File(imageItem.getPath());

            RequestBody requestBody = new MultipartBuilder()
                    .type(MultipartBuilder.FORM)
                    .addFormDataPart("imgtype", "picture")
                    .addFormDataPart("userToken", GaiZhuangApplication.getInstance().getUserToken())
                    .addFormDataPart("upfile", imageItem.getPath(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();

            // The callbacks look the item up again by path, not through the captured imageItem, so
            // a result for an image that has dropped out of both maps is ignored.
            VelviVioBaseClient.interfaces().uploadImage(requestBody).enqueue(new VelviVioBaseClient.Callback<UploadImageItemResult>() {
                @Override
                protected void onSuccess(UploadImageItemResult result) {
                    ImageItem tmpItem = getSelectedItem(path);
                    if(tmpItem == null) {
                        return;
                    }
                    // A non-zero result code counts as a failure, which makes the image eligible
                    // for another sendImageTask call.
                    if(result.getCode() != 0) {
                        tmpItem.setUploadState(2);
                        return;
                    }
                    tmpItem.setUploadUrl(result.getUrl());
                    tmpItem.setUploadStub(result.getStub());
                    tmpItem.setUploadState(3);
                }

                @Override
                protected void onFailure(int errorCode, String error) {
                    ImageItem tmpItem = getSelectedItem(path);
                    if(tmpItem == null) {
                        return;
                    }
                    tmpItem.setUploadState(2);
                }
            });
            // The "sending" state is set after the request is queued.
            imageItem.setUploadState(1);
        }
    }




}
