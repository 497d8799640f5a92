/*
 * Feeds a list that shows one case picture's detail page: four fixed header rows (the picture with
 * brand tags, the title, the designer card and the comment header), then one row per comment.
 * Callers fill it through its setters, the comment wrapper and the case picture included, before
 * the list binds, because getView reads those fields directly. getView picks a layout by the row's
 * view type, reuses a recycled row only when its holder carries the same type, and rebinds text,
 * images and click listeners on every call. Clicks open other screens using IDs from the case
 * picture or designer, open a reply dialog, or ask the comment wrapper for more replies, whose
 * HttpListener appends them and redraws the list.
 */
package com.torteren.velvivio.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velvivio.customviews.CircleImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.brand.BrandInfoActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.cases.CaseDetailItemCommentActivity;
import com.torteren.velvivio.activity.cases.CaseDetailItemShowActivity;
import com.torteren.velvivio.activity.cases.CaseImagePreviewActivity;
import com.torteren.velvivio.activity.combineView.DesignerActivity;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.utils.TagShow;
import com.torteren.velvivio.views.CommentReplyDialog;
import com.torteren.velvivio.web.interfaces.HttpListener;
import com.torteren.velvivio.web.vo.CasePicture;
import com.torteren.velvivio.web.vo.CasePictureComment;
import com.torteren.velvivio.web.vo.CasePictureCommentReply;
import com.torteren.velvivio.web.vo.Designer;
import com.torteren.velvivio.web.vo.PictureTag;
import com.torteren.velvivio.web.vo.ShowItem;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseDetailDesignerListAdapter extends BaseAdapter {
	
	@SuppressWarnings("unused")
	private String pageNum;
	
	@SuppressWarnings("unused")
	private String allPage;

	/**
	 * Base picture URL; the picture row and the preview screen add their own size query to it.
	 */
	private String mImageUrl = "";
	
	private String mName ="";
	
	private String mTitle ="";
	
	private Designer mDesigner;
	
	/**
	 * Link behind the title row's extra button; an empty value hides that button.
	 */
	private String mActivityUrl = "";
	
	/**
	 * Supplies the brand tags drawn on the picture and the case and picture IDs used by goComment
	 * and goShow, so it must be set before position 0 binds.
	 */
	private CasePicture mCasePicture;
	
	/**
	 * Zero is treated as "no quote" in the designer row; any other value is shown with a per-set
	 * unit.
	 */
	private int mPrice;
		
    /**
     * View type codes returned by getItemViewType; they run 0 to 4, which matches getViewTypeCount
     * returning 5, as the list needs.
     */
    public static final int MODIFIED_CAR_DETAIL_LIST_TITLE = 0;
    
    public static final int MODIFIED_CAR_DETAIL_LIST_OWNER = 1;
    
    public static final int MODIFIED_CAR_DETAIL_LIST_IMAGE = 2;
    
    public static final int MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD = 3;
    
    public static final int MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY = 4;
        
	private BaseActivity mActivity;
	
	/**
	 * Each of these holds the holder bound most recently for its row type; toUserHome and the
	 * picture-load callback read them later.
	 */
	private ViewHolderTitle mViewHolderTitle;
	
	private ViewHolderOwner mViewHolderOwner;
	
	private ViewHolderImage mViewHolderImage;
	
	private ViewHolderCommentHead mViewHolderCommentHead;
	
	private ViewHolderCommentBody mViewHolderCommentBody;
	
	/**
	 * Comments shown from position 4 on; setComments replaces the list, and a null list gives no
	 * comment rows.
	 */
	List<CasePictureComment> comments = new ArrayList<CasePictureComment>();
	
	/**
	 * Created on first use by showReplyDialog and reused after that.
	 */
	CommentReplyDialog commentReplyDialog;
	
	/**
	 * Gives the total comment count for the header row and loads more replies; it must be set
	 * before position 3 binds or a reply page is requested.
	 */
	CaseActivity.CaseCommentWrapper commentWrapper;
	
	public CaseDetailDesignerListAdapter(BaseActivity activity) {
		this.mActivity = activity;
	}
	
	public void setComments(List<CasePictureComment> comments) {
		this.comments = comments;
	}
	
	public CaseActivity.CaseCommentWrapper getCommentWrapper() {
		return commentWrapper;
	}

	public void setCommentWrapper(CaseActivity.CaseCommentWrapper commentWrapper) {
		this.commentWrapper = commentWrapper;
	}

	public CasePicture getCasePicture() {
		return mCasePicture;
	}

	public void setActivityUrl(String activityUrl) {
		this.mActivityUrl = activityUrl;
	}

	public void setCasePicture(CasePicture casePicture) {
		this.mCasePicture = casePicture;		
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.mImageUrl = imageUrl;
	}

	public Designer getDesigner() {
		return mDesigner;
	}

	public void setDesigner(Designer designer) {
		this.mDesigner = designer;
	}
	
	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public int getPrice() {
		return mPrice;
	}

	public void setPrice(int price) {
		this.mPrice = price;
	}
	
	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getAllPage() {
		return allPage;
	}

	public void setAllPage(String allPage) {
		this.allPage = allPage;
	}
	
	/**
	 * Opens the designer screen, passing the avatar's on-screen position and size so that screen
	 * can start its transition from the avatar. It relies on the designer row having been bound at
	 * least once, since it reads the avatar view from mViewHolderOwner. The designer object goes
	 * through the app's intent parameters, not the Intent itself.
	 */
	public void toUserHome() {
		View v1 =  mViewHolderOwner.mViewOwnImage;
		mActivity.getApp().setIntentParams("designer", mDesigner);
		int[] location = new int[2];
        v1.getLocationOnScreen(location);
        Intent intent = new Intent(mActivity, DesignerActivity.class);
        intent.putExtra("fromLocation", location);
        intent.putExtra("width", v1.getWidth());
        intent.putExtra("height", v1.getHeight());
        mActivity.startActivity(intent);
        // Passing 0 for both animations turns off the default window transition.
        mActivity.overridePendingTransition(0, 0);
	}
	
	/**
	 * Maps a list position to a comment index by skipping the four header rows, so position 4 is
	 * comment 0 and position 9 is comment 5.
	 */
	private CasePictureComment getComment(int position) {
		return comments.get(position - 4);
	}
	
	@Override
	public int getCount() {
		// Always four header rows, plus one per comment; with null or empty comments the list
		// shows only the header.
		return 4 + (comments == null ? 0 : comments.size());
	}

	@Override
	public Object getItem(int position) {
		// Positions 0 and 1 return the picture URL and title; every other position, comment rows
		// included, returns the designer.
		return position == 0 ? mImageUrl : (position == 1 ? mTitle : mDesigner);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Row order is picture, title, designer, comment header, then comments, so position 0 maps
		// to MODIFIED_CAR_DETAIL_LIST_IMAGE (2) and position 7 to
		// MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY (4).
		return position == 0 ? MODIFIED_CAR_DETAIL_LIST_IMAGE
				: (position == 1 ? MODIFIED_CAR_DETAIL_LIST_TITLE
					: (position == 2 ? MODIFIED_CAR_DETAIL_LIST_OWNER : (position == 3 ? MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD : MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY)));
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch(type) {
			case MODIFIED_CAR_DETAIL_LIST_TITLE:
				// A recycled view is reused only if its tag holder has this row's type; otherwise
				// a new layout is inflated and a new holder is attached as its tag.
				if(convertView == null || ((ViewHolder)convertView.getTag()).getType() != type) {
					convertView = mActivity.getLayoutInflater().inflate(R.layout.item_modified_car_detail_title, null);
					mViewHolderTitle = new ViewHolderTitle();
					mViewHolderTitle.setType(type);
					mViewHolderTitle.mViewTitleText = (TextView) convertView.findViewById(R.id.item_modified_car_detail_title_text);
					mViewHolderTitle.mViewTitleTitle = (TextView) convertView.findViewById(R.id.item_modified_car_detail_title_title);
					mViewHolderTitle.mViewTitleQuanTag = (ImageButton) convertView.findViewById(R.id.item_modified_car_detail_title_quantag);
					convertView.setTag(mViewHolderTitle);
				} 
				else {
					mViewHolderTitle = (ViewHolderTitle) convertView.getTag();
				}
				
				mViewHolderTitle.mViewTitleTitle.setVisibility(View.VISIBLE);
				TextPaint tp = mViewHolderTitle.mViewTitleTitle.getPaint();
				// Fake bold renders the name in bold through the TextPaint, with no bold font
				// resource needed.
				tp.setFakeBoldText(true);
				mViewHolderTitle.mViewTitleTitle.setText(mName);
				mViewHolderTitle.mViewTitleText.setText(mTitle);
				
				// The extra button appears only when an activity URL has been set, and only then
				// gets the listener that opens it.
				if(TextUtils.isEmpty(mActivityUrl)) {
					mViewHolderTitle.mViewTitleQuanTag.setVisibility(View.GONE);
				}
				else {
					mViewHolderTitle.mViewTitleQuanTag.setVisibility(View.VISIBLE);
					mViewHolderTitle.mViewTitleQuanTag.setOnClickListener(quanClickListener);
				}
				
				break;
			case MODIFIED_CAR_DETAIL_LIST_OWNER:
				if(convertView == null || ((ViewHolder)convertView.getTag()).getType() != type) {
					convertView = mActivity.getLayoutInflater().inflate(R.layout.item_modified_car_detail_own, null);
					mViewHolderOwner = new ViewHolderOwner();
					mViewHolderOwner.setType(type);
					mViewHolderOwner.mViewOwnImage = (CircleImageView) convertView.findViewById(R.id.item_modified_car_detail_own_image);
					mViewHolderOwner.mViewOwnName = (TextView) convertView.findViewById(R.id.item_modified_car_detail_own_name);
					mViewHolderOwner.mViewOwnSummary = (TextView) convertView.findViewById(R.id.item_modified_car_detail_own_summary);
					mViewHolderOwner.mViewOwnFollowNum = (TextView) convertView.findViewById(R.id.item_modified_car_detail_own_follow_num);
					mViewHolderOwner.mViewOwnWorksNum = (TextView) convertView.findViewById(R.id.item_modified_car_detail_own_work_num);
					
					mViewHolderOwner.mFollowLayout = (LinearLayout) convertView.findViewById(R.id.item_modified_car_detail_own_follow);
					mViewHolderOwner.mWorksLayout = (LinearLayout) convertView.findViewById(R.id.item_modified_car_detail_own_work);
					
					// Button view	
					mViewHolderOwner.mViewCall = (ImageButton) convertView.findViewById(R.id.item_modified_car_detail_own_call);				
					
					mViewHolderOwner.mViewOwnPrice = (TextView) convertView.findViewById(R.id.item_modified_car_detail_own_price);
					
					convertView.setTag(mViewHolderOwner);
				}
				else {
					mViewHolderOwner = (ViewHolderOwner) convertView.getTag();
				}
				// The avatar URL gets a size query, and mDesigner must not be null here.
				ImageLoaderManager.getLoader().displayImage(mDesigner.getAvatar() + "?type=u200&wf=2", mViewHolderOwner.mViewOwnImage);
				// Avatar, follower count and works count all lead to the designer screen through
				// the same listener.
				mViewHolderOwner.mViewOwnImage.setOnClickListener(toHomeClickListener);
				mViewHolderOwner.mFollowLayout.setOnClickListener(toHomeClickListener);
				mViewHolderOwner.mWorksLayout.setOnClickListener(toHomeClickListener);
				mViewHolderOwner.mViewCall.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						// Logs the call tap with both analytics services before asking the
						// activity to place the call with the designer's numbers and ID.
						StatService.onEvent(mActivity, "callphone.from.detail", "pass");
						MobclickAgent.onEvent(mActivity, "callphone_from_detail");
						mActivity.callPhone(mDesigner.getName(), mDesigner.getPhone400(), mDesigner.getPhone(), mDesigner.getId());
					}
				});

				mViewHolderOwner.mViewOwnName.setText(mDesigner.getName());
				mViewHolderOwner.mViewOwnSummary.setText(mDesigner.getTitle());
				// Appending an empty string turns the numeric counts into text for setText.
				mViewHolderOwner.mViewOwnFollowNum.setText(mDesigner.getAtt_num() + "");
				mViewHolderOwner.mViewOwnWorksNum.setText(mDesigner.getCase_count() + "");
				// A zero price shows a "no quote yet" label instead of "0".
				if(mPrice == 0) {
					mViewHolderOwner.mViewOwnPrice.setText("暂无报价");
				}
				else {
					mViewHolderOwner.mViewOwnPrice.setText(mPrice + "元/套");
				}
				break;
			case MODIFIED_CAR_DETAIL_LIST_IMAGE:
				if(convertView == null || ((ViewHolder)convertView.getTag()).getType() != type) {
					convertView = mActivity.getLayoutInflater().inflate(R.layout.item_modified_car_detail_image, null);
					mViewHolderImage = new ViewHolderImage();
					mViewHolderImage.setType(type);
					mViewHolderImage.mViewImage = (ImageView) convertView.findViewById(R.id.page_modified_car_detail_image);
					mViewHolderImage.mLayout = (RelativeLayout) convertView.findViewById(R.id.page_modified_car_detail_layout);
					mViewHolderImage.mPageNum = (TextView) convertView.findViewById(R.id.activity_album_page);
				    mViewHolderImage.mPageAll = (TextView) convertView.findViewById(R.id.activity_album_page_all);
					convertView.setTag(mViewHolderImage);					
				}
				else {
					mViewHolderImage = (ViewHolderImage) convertView.getTag();
				}
				// The normal-size variant is requested; the click-to-preview listener is attached
				// only after the image finishes loading, so a failed or cancelled load leaves the
				// picture without it.
				ImageLoaderManager.getLoader().displayImage(mImageUrl + "?type=normal&wf=2", mViewHolderImage.mViewImage, new ImageLoadingListener() {
								
					@Override
					public void onLoadingStarted(String uri, View view) {
					}
					
					@Override
					public void onLoadingFailed(String uri, View view, FailReason reason) {						
					}
					
					@Override
					public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
						mViewHolderImage.mViewImage.setOnClickListener(new View.OnClickListener() {
		
							@Override
							public void onClick(View v) {
								int viewH = mViewHolderImage.mViewImage.getHeight();
								int screenH = DeviceInfo.getScreenHeight(mActivity);
								// fromY is half the screen space left over by the picture, which
								// the preview uses as the start offset; with a 1920-pixel screen
								// and an 810-pixel picture it is (1920 - 810) / 2 = 555.0.
								int fromY = screenH - viewH;
								Intent i = new Intent(mActivity, CaseImagePreviewActivity.class);
								i.putExtra("imgurl", mImageUrl);
								i.putExtra("fromX", 0.0f);
								i.putExtra("fromY", ((float) (fromY)) / 2);
								i.putExtra("fromScale", 1.0f);
								
								mActivity.startActivity(i);
								mActivity.overridePendingTransition(0, 0);
								
							}
							
						});
					}
					
					@Override
					public void onLoadingCancelled(String uri, View view) {						
					}
				});
				mViewHolderImage.mPageNum.setText(pageNum);
				mViewHolderImage.mPageAll.setText(allPage);
				LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A recycled picture row still holds the tags from its last bind, so they are
				// removed from the layout and forgotten before new ones are added; otherwise tags
				// would pile up on each rebind.
				for(View tagView : mViewHolderImage.mTagViews) {
					mViewHolderImage.mLayout.removeView(tagView);
				}
				mViewHolderImage.mTagViews.clear();
				// One tag view is inflated per brand tag; the case picture's tag list must not be
				// null.
				for(int i = 0 ; i < mCasePicture.getBrand_tag_list().size() ; i++){
					LinearLayout tagLayout = (LinearLayout) inflater.inflate(R.layout.item_picture_tag, null);
					LinearLayout marginLayout = (LinearLayout)tagLayout.findViewById(R.id.item_pivture_tag_move_layout);
					TextView leftTagName = (TextView) tagLayout.findViewById(R.id.item_pivture_tag_name_left);
					TextView rightTagName = (TextView) tagLayout.findViewById(R.id.item_pivture_tag_name_right);
					final PictureTag pictureTag = (PictureTag) mCasePicture.getBrand_tag_list().get(i);
					
					leftTagName.setText(pictureTag.getBrand_name());
					rightTagName.setText(pictureTag.getBrand_name());
					// place the tag at its relative position on the 4:3 image
					int rightTag = 0;
					// Tag positions come from the screen width and a picture height of three
					// quarters of it, with x and y scaled by them.
					int w = DeviceInfo.getScreenWidth(mActivity);
					// The width is divided by 4 in integer math before scaling; for a 1080-pixel
					// screen and y = 0.5 this gives 270 * 3 * 0.5 = 405 pixels from the top.
					int h = (int) ((w / 4) * 3 * pictureTag.getY());
					// TagShow decides from the label and x which side the text goes; 1 means the
					// left label is used and the tag ends at the point.
					int direction = TagShow.TagShowLeftOrRight(leftTagName, pictureTag.getX());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					if(direction == 1){
						rightTagName.setVisibility(View.GONE);
						TextPaint paint = leftTagName.getPaint();
						float tw = paint.measureText(pictureTag.getBrand_name());
						int pl = rightTagName.getPaddingLeft() + rightTagName.getPaddingRight();
						ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rightTagName.getLayoutParams();
						int lpl = lp.leftMargin + lp.rightMargin;
						// For a left label the tag's left margin is moved back by the text width
						// plus the label's padding and margins, so its end lands on x; for example
						// 1080 * 0.5 - 100 - 30 = 410.
						rightTag = (int) (w * pictureTag.getX() - tw) - (pl + lpl);
						params.setMargins(rightTag, h, 0, 0);
						marginLayout.setLayoutParams(params);
					}
					else{
						leftTagName.setVisibility(View.GONE);
						// For a right label the tag simply starts at x times the screen width.
						rightTag = (int) (w * pictureTag.getX());
						params.setMargins(rightTag, h, 0, 0);
						marginLayout.setLayoutParams(params);
					}
					mViewHolderImage.mLayout.addView(tagLayout);
					// Tracked so the next bind of this row can remove it.
					mViewHolderImage.mTagViews.add(tagLayout);
					marginLayout.setOnClickListener(new View.OnClickListener() {					
						@Override
						public void onClick(View v) {
							Intent it = new Intent(mActivity, BrandInfoActivity.class);
							// The brand ID is taken from the tag captured for this iteration, so
							// each tag opens its own brand.
							it.putExtra("brandId", pictureTag.getBrand_id());
							mActivity.startActivity(it);
						}
					});
				}
				
				break;
			case MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD:
				if(convertView == null || ((ViewHolder)convertView.getTag()).getType() != type) {
					convertView = mActivity.getLayoutInflater().inflate(R.layout.item_modified_car_comment_head, null);
					mViewHolderCommentHead = new ViewHolderCommentHead();
					mViewHolderCommentHead.setType(type);
					mViewHolderCommentHead.commentCount = (TextView) convertView.findViewById(R.id.item_modified_car_comment_count);
					mViewHolderCommentHead.commentBtn = (LinearLayout) convertView.findViewById(R.id.item_modified_car_comment_btn);
					convertView.setTag(mViewHolderCommentHead);					
				}
				else {
					mViewHolderCommentHead = (ViewHolderCommentHead) convertView.getTag();
				}				
				// The header count is the wrapper's total, not the size of the loaded comments
				// list.
				mViewHolderCommentHead.commentCount.setText(commentWrapper.getTotalCommentCount()+ "");
				mViewHolderCommentHead.commentBtn.setBackgroundResource(R.drawable.share_btn_go);
				mViewHolderCommentHead.commentBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						StatService.onEvent(mActivity, "detail_comment", "pass");
						MobclickAgent.onEvent(mActivity, "detail_comment");
						// Logged-in users go straight to the show screen; others first see the
						// login dialog, and goShow runs only after a successful login.
						if(GaiZhuangApplication.getInstance().isLogin()) {
							goShow();
						}
						else{
							mActivity.LoginDialog(new BaseActivity.LoginSuccess() {								
								@Override
								public void onLoginSuccess() {
									// Resets the button background after login before going to the
									// show screen.
									mViewHolderCommentHead.commentBtn.setBackgroundResource(R.drawable.share_btn_go);
									goShow();
								}
							});
						}
						
						
					}
				});
				
				break;
			case MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY:
				if(convertView == null || ((ViewHolder)convertView.getTag()).getType() != type) {
					convertView = mActivity.getLayoutInflater().inflate(R.layout.item_case_detail_comment, null);
					// This holder's type is never set, so it keeps the default 0.
					mViewHolderCommentBody = new ViewHolderCommentBody();
					mViewHolderCommentBody.commentContainer = (LinearLayout) convertView.findViewById(R.id.item_case_detail_comment_container);
					mViewHolderCommentBody.userName = (TextView) convertView.findViewById(R.id.item_case_detail_comment_name);
					mViewHolderCommentBody.date = (TextView) convertView.findViewById(R.id.item_case_detail_comment_date);
					mViewHolderCommentBody.content = (TextView) convertView.findViewById(R.id.item_case_detail_comment_content);
					mViewHolderCommentBody.showGirdView = (GridView) convertView.findViewById(R.id.item_case_detail_comment_image_grid);
					mViewHolderCommentBody.replyContainer = (LinearLayout) convertView.findViewById(R.id.item_case_detail_comment_reply_container);
					mViewHolderCommentBody.replyList = (LinearLayout) convertView.findViewById(R.id.item_case_detail_comment_reply_list);
					mViewHolderCommentBody.replyMore = (LinearLayout) convertView.findViewById(R.id.item_case_detail_comment_reply_more);
					mViewHolderCommentBody.replyMoreIcon = (ImageView) convertView.findViewById(R.id.item_case_detail_comment_reply_more_icon);
					mViewHolderCommentBody.replyMoreProgressBar = (ProgressBar) convertView.findViewById(R.id.item_case_detail_comment_reply_more_progressbar);
					convertView.setTag(mViewHolderCommentBody);					
				}
				else {
					mViewHolderCommentBody = (ViewHolderCommentBody)convertView.getTag();
				}
				
				
				// Records which list position this holder was last bound to.
				mViewHolderCommentBody.position = position;
				final CasePictureComment item = this.getComment(position);
				mViewHolderCommentBody.userName.setText(item.getShow());
				// Formats the creation time as month and day.
				mViewHolderCommentBody.date.setText(DateUtils.format(item.getCreate_time(), "MM月dd日"));
				mViewHolderCommentBody.content.setText(item.getContent());
				
				// The picture grid is shown only for a non-null, non-empty picture list, and gets
				// a fresh ShowAdapter on each bind.
				if(item.getPictures() != null && item.getPictures().size() != 0) {
					mViewHolderCommentBody.showGirdView.setVisibility(View.VISIBLE);
					ShowAdapter showAdapter = new ShowAdapter(mActivity);
					List<String> showImageUrls = item.getPictures();
					showAdapter.setShowItems(showImageUrls);
					mViewHolderCommentBody.showGirdView.setAdapter(showAdapter);					
				}
				else{
					mViewHolderCommentBody.showGirdView.setVisibility(View.GONE);
				}
				
				List<CasePictureCommentReply> replyList = item.getReply_list();
				if(replyList != null && replyList.size() > 0){					
					mViewHolderCommentBody.replyContainer.setVisibility(View.VISIBLE);
					// Reply views are cleared first so a recycled row shows only this comment's
					// replies.
					mViewHolderCommentBody.replyList.removeAllViews();
					for(int i = 0 ; i < replyList.size() ; i++){						
						CasePictureCommentReply replyItem = replyList.get(i);
						View replyView = mActivity.getLayoutInflater().inflate(R.layout.item_case_detail_comment_reply, null);
						TextView replyNameTxt = (TextView)replyView.findViewById(R.id.item_case_detail_comment_reply_name);
						TextView replyContentTxt = (TextView)replyView.findViewById(R.id.item_case_detail_comment_reply_content);
						TextView replyLine = (TextView)replyView.findViewById(R.id.item_case_detail_comment_reply_line);
						replyNameTxt.setText(replyItem.getUser_name() + "：");
						replyContentTxt.setText(replyItem.getContent());
						
						// More replies exist on the server when fewer are loaded than the
						// comment's reply count; for example 3 loaded of 5 gives true.
						boolean hasMoreReply = replyList.size() < item.getReply_count();				
						// The divider under a reply is hidden only for the last loaded reply when
						// nothing more can be loaded.
						replyLine.setVisibility(hasMoreReply || i != replyList.size() -1 ? View.VISIBLE : View.GONE);						
						mViewHolderCommentBody.replyList.addView(replyView);
						if(hasMoreReply){
							mViewHolderCommentBody.replyMore.setVisibility(View.VISIBLE);
							// The "more" row carries the comment as its tag, which
							// getReplyListListener reads back; its icon is shown and the spinner
							// hidden again on each rebind.
							mViewHolderCommentBody.replyMore.setTag(item);
							mViewHolderCommentBody.replyMore.setOnClickListener(getReplyListListener);
							mViewHolderCommentBody.replyMoreIcon.setVisibility(View.VISIBLE);
							mViewHolderCommentBody.replyMoreProgressBar.setVisibility(View.GONE);
						}
						else{
							mViewHolderCommentBody.replyMore.setVisibility(View.GONE);
						}
						 
						// Links each reply back to its comment so replyClickListener can find the
						// comment to answer.
						replyItem.setComment(item);
						replyView.setTag(replyItem);
						replyView.setOnClickListener(replyClickListener);												
					}
				}
				else{
					mViewHolderCommentBody.replyContainer.setVisibility(View.GONE);
				}
				
				// The comment is stored on its container so commentClickListener can open the
				// reply dialog for it.
				mViewHolderCommentBody.commentContainer.setTag(item);
				mViewHolderCommentBody.commentContainer.setOnClickListener(commentClickListener);
				
				mViewHolderCommentBody.showGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v, int p, long id) {

						// Builds one preview item per picture of this comment, each with the
						// large-size URL and the comment's text, time and author fields, then
						// opens the multi-picture preview at the tapped index p.
						List<ShowItem> shows = new ArrayList<ShowItem>();
						List<String> urls = item.getPictures();
						for(String url : urls) {
							ShowItem show = new ShowItem();
							show.setContent(item.getContent());
							show.setCreate_time(item.getCreate_time());
							show.setP_link(url + "?type=large&wf=2");
							show.setPhone(item.getPhone());
							show.setShare_link(item.getShare_link());
							show.setUser_name(item.getUser_name());
							
							shows.add(show);
						}
						
						Intent i = new Intent(mActivity, ImageMultiPreviewActivity.class);
						i.putExtra("image_multi_preview", (Serializable)shows);
						i.putExtra("currentIndex", p);
						mActivity.startActivity(i);
						mActivity.overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
					}
				});
				
				break;
		}
		
		return convertView;		
	}

    /**
     * Opens the title row's activity URL in the web view screen; it is attached only when that URL
     * is not empty.
     */
    View.OnClickListener quanClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(mActivity, WebViewShareActivity.class);
            intent.putExtra("url", mActivityUrl);
            mActivity.startActivity(intent);

        }
    };
    
	/**
	 * Shared by the avatar and the two count areas of the designer row; it logs the tap and then
	 * opens the designer screen.
	 */
	View.OnClickListener toHomeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			StatService.onEvent(mActivity, "detail_avatar", "pass");
			MobclickAgent.onEvent(mActivity, "detail_avatar");
			toUserHome();
			
		}
	};
	
	/**
	 * Opens the comment screen for the current picture, so mCasePicture must be set first.
	 */
	public void goComment() {
		Intent it = new Intent(mActivity, CaseDetailItemCommentActivity.class);
	 	it.putExtra("caseId", mCasePicture.getCase_id());
	 	it.putExtra("pictureId", mCasePicture.getId());
	 	mActivity.startActivity(it);
	}
	
	/**
	 * Opens the show screen for the current picture, called from the comment header once the user
	 * is logged in.
	 */
	public void goShow() {
		Intent it = new Intent(mActivity, CaseDetailItemShowActivity.class);
	 	it.putExtra("caseId", mCasePicture.getCase_id());
	 	it.putExtra("pictureId", mCasePicture.getId());
	 	mActivity.startActivity(it);
	}
	
	/**
	 * Base holder whose type lets getView tell whether a recycled view was built for the same row
	 * type.
	 */
	class ViewHolder {
		int type;
		
		public int getType() {
			return type;
		}
		
		public void setType(int type) {
			this.type = type;
		}
	}
	
	class ViewHolderImage extends ViewHolder {
				
		ImageView mViewImage;
					
		RelativeLayout mLayout;
		
		public TextView mPageAll;
		
		public TextView mPageNum;
		
		/**
		 * Tag views this holder has added to mLayout, kept so the next bind can remove them.
		 */
		List<View> mTagViews = new ArrayList<View>();
	}
	
	class ViewHolderTitle extends ViewHolder {

		TextView mViewTitleText;
		
		TextView mViewTitleTitle;
		
		ImageButton mViewTitleQuanTag;
	}
	
	class ViewHolderOwner extends ViewHolder {
		CircleImageView mViewOwnImage;
		
		TextView mViewOwnName;
		
		TextView mViewOwnSummary;
		
		TextView mViewOwnFollowNum;
		
		TextView mViewOwnWorksNum;
		
		ImageButton mViewCall;
		
		TextView mViewOwnPrice;
		
		LinearLayout mFollowLayout;
		
		LinearLayout mWorksLayout;
	}
	 
	class ViewHolderCommentHead extends ViewHolder {
		TextView commentCount;
		LinearLayout commentBtn;
	}
	
	class ViewHolderCommentBody extends ViewHolder {
		
		/**
		 * Position last bound into this holder, set on each bind.
		 */
		int position;		
		LinearLayout commentContainer;
		TextView userName;
		TextView date;
		TextView content;
		GridView showGirdView;	
		LinearLayout replyContainer;
		LinearLayout replyList;
		LinearLayout replyMore;
		ImageView replyMoreIcon;
		ProgressBar replyMoreProgressBar;
	}
	
	/**
	 * Shows the reply dialog only for a logged-in user and a comment with a non-zero ID; in any
	 * other case the tap does nothing.
	 */
	private void showReplyDialog(CasePictureComment comment){
		
		if(mActivity.getApp().isLogin() && comment.getId() != 0){
			if(commentReplyDialog == null){
				commentReplyDialog = new CommentReplyDialog(mActivity, R.style.noTitleDialog);
			}
			commentReplyDialog.setComment(comment);
			commentReplyDialog.show();
		}
	}
	
	/**
	 * Swaps the "more" icon for a spinner, then asks the wrapper for the next replies of the
	 * comment stored on the tapped view, with replyListListener handling the answer.
	 */
	View.OnClickListener getReplyListListener = new View.OnClickListener() {			
		@Override
		public void onClick(View v) {
			v.findViewById(R.id.item_case_detail_comment_reply_more_icon).setVisibility(View.GONE);
			v.findViewById(R.id.item_case_detail_comment_reply_more_progressbar).setVisibility(View.VISIBLE);
			CasePictureComment comment = (CasePictureComment)v.getTag();
			commentWrapper.requestReplyList(comment,replyListListener);
		}
	};
	
	View.OnClickListener commentClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CasePictureComment comment = (CasePictureComment)v.getTag();
			showReplyDialog(comment);
		}
	};
	

	
	/**
	 * Marks the comment as a reply to this reply's author and text before opening the dialog; a
	 * reply with no linked comment is ignored.
	 */
	View.OnClickListener replyClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CasePictureCommentReply replyItem = (CasePictureCommentReply)v.getTag();
			CasePictureComment comment = replyItem.getComment();
			if(comment != null){
				comment.setReplyUserName(replyItem.getUser_name());
				comment.setReplyContent(replyItem.getContent());
				comment.setUsedForReply(true);
				showReplyDialog(comment);
			}
		}
	};
	
	 /**
	  * Handles the result of a reply request started by getReplyListListener.
	  */
	 HttpListener replyListListener = new HttpListener() {
			@Override
			public void getCasePictureCommentReplyListSuccess(CasePictureComment comment, List<CasePictureCommentReply> list) {							
				// Appends the new page to the comment's loaded replies and advances the wrapper's
				// reply page; the redraw then recomputes the divider lines and whether the "more"
				// row still shows.
				comment.getReply_list().addAll(list);
				commentWrapper.currentReplyPage++;
				notifyDataSetChanged();
			}
			
			@Override
			public void getCasePictureCommentReplyListFailure(String errorMsg) {
				// Shows a network error toast; the redraw puts back the "more" icon and hides the
				// spinner, since the reply count still exceeds what is loaded.
				mActivity.showToast("网络错误");
				notifyDataSetChanged();
			}
	};
	
	
}
