/*
 * Shows a designer's profile as an overlay panel above the host screen. show() fills in the text
 * and follow state, loads the avatar into three image views (the background copy is enlarged and
 * blurred), flies a helper copy of the tapped avatar from the tap point to the header, and fades
 * the main container in. When that flight ends, the designer's case list is requested and merged
 * into a grid that was already prefilled from the local cache. Scrolling shifts the background up
 * for a parallax effect, and hide() runs the avatar flight backwards and fades the panel out.
 * init() must run before show(), and the context must be a BaseActivity.
 */
package com.torteren.velvivio.activity.combineView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.user.BrandActivity;
import com.torteren.velvivio.component.db.CacheCasesTable;
import com.torteren.velvivio.component.db.UserFollowTable;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.views.ListenScrollView;
import com.torteren.velvivio.views.NonScrollGridView;
import com.torteren.velvivio.views.widget.stackblur.StackBlurManager;
import com.torteren.velvivio.web.interfaces.DesignerCaseListInterface;
import com.torteren.velvivio.web.interfaces.FollowDesignerInterface;
import com.torteren.velvivio.web.interfaces.HttpListener;
import com.torteren.velvivio.web.vo.Case;
import com.torteren.velvivio.web.vo.Designer;

import java.util.ArrayList;
import java.util.List;

public class UserHomePage extends RelativeLayout {


	public UserHomePage(Context context, AttributeSet attrs) {
		super(context, attrs);
        // Attaches the inflated layout to this view, so the findViewById calls in initView resolve
        // against its children.
        LayoutInflater.from(context).inflate(R.layout.combine_userhome, this, true);
	}
	CaseListAdapter caseListAdapter;
	/**
	 * Guards show and hide: a second show while shown, or hide while hidden, does nothing.
	 */
	boolean isShow = false;
	ImageButton back;
	ImageButton showBrand;
	RelativeLayout mainContainer;
	LinearLayout topMenuContainer;
	ListenScrollView scrollContainer;
	ImageView bgImg;
	UserFollowTable userFollowTable;
	/**
	 * Milliseconds for the hide fade and the avatar return flight.
	 */
	int defaultDuration = 250;
	/**
	 * The background bitmap is made at least this many times the background height, so parallax
	 * can shift it up by up to half that height without a gap.
	 */
	float hScaleFactor = 1.5f;  
	Designer designer;
	ImageView userAvatar;
	RelativeLayout userAvatarHelperContainer;
	ImageView userAvatarHelper;
	ImageButton callPhone;
	ImageButton followBtn;
	TextView followNum;
	TextView userName;
	TextView userTitle;
	TextView userDescription;
	/**
	 * Local follow state, flipped by the follow button before any server reply arrives.
	 */
	boolean isFollowed;
	CacheCasesTable cacheTable;
	NonScrollGridView caseListContainer;
	/**
	 * Start translation of the flying helper avatar, and also where it returns on hide.
	 */
	float triggerX;
	float triggerY;
	RelativeLayout caseHelperContainer;
	ImageView caseHelperImg;
	/**
	 * Avatar view on the host screen that was tapped. It is hidden while the panel shows, made
	 * visible again when hide finishes, and its width sets the helper size and scale factor.
	 */
	View oriAvatar;
	float containerHeight; 
	UserHomePageListener callback;
	
	/**
	 * Must run once before show(). The views have to be bound by initView before initEvent
	 * attaches listeners and before the adapter is set on the grid.
	 */
	public void init(float containerHeight) {  
		this.containerHeight = containerHeight;
		userFollowTable = new UserFollowTable(getContext());
		cacheTable = new CacheCasesTable(getContext());
		initView();
		initEvent();
		caseListAdapter = new CaseListAdapter();
		caseListContainer.setAdapter(caseListAdapter);
	}
	
	private void initView() {
		back = (ImageButton) findViewById(R.id.back);
		showBrand = (ImageButton)findViewById(R.id.combine_userhome_brand);
		mainContainer = (RelativeLayout) findViewById(R.id.combine_userhome_container);
		scrollContainer = (ListenScrollView) findViewById(R.id.combine_userhome_scrollcontainer);
		topMenuContainer = (LinearLayout) findViewById(R.id.combine_userhome_top_menu_container);
		userAvatar =(ImageView) findViewById(R.id.combine_userhome_avatar);
		userAvatarHelperContainer =(RelativeLayout) findViewById(R.id.combine_userhome_avatar_helper_container);
		userAvatarHelper = (ImageView) findViewById(R.id.combine_userhome_avatar_helper);
		bgImg = (ImageView) findViewById(R.id.combine_userhome_bg);
		callPhone = (ImageButton) findViewById(R.id.combine_userhome_callphone);
		followBtn = (ImageButton) findViewById(R.id.combine_userhome_follow);
		followNum = (TextView) findViewById(R.id.combine_user_home_follow_num);
		userName = (TextView ) findViewById(R.id.combine_userhome_username);
		userTitle = (TextView) findViewById(R.id.combine_userhome_usertitle);
		userDescription = (TextView) findViewById(R.id.combine_userhome_userdescription);
		caseListContainer = (NonScrollGridView) findViewById(R.id.combine_userhome_caselist);
		caseHelperContainer = (RelativeLayout) findViewById(R.id.combine_userhome_case_helper_container);
		caseHelperImg = (ImageView) findViewById(R.id.combine_userhome_case_helper);
	}
	
	private void initEvent() {
		//监听滚动事件 
		scrollContainer.setOnScrollListener(new ListenScrollView.OnScrollListener() {
			@Override
			public void onScrollBottom(View v) {

			}
			@Override
			public void onScroll(View v, int scrollTop) {
				// Example: with a 400px background and scrollTop 200, factor is 0.5 and toY is
				// -0.5*400*0.5 = -100. From factor 1 upward, the last translation is left in
				// place.
				float factor = (float) scrollTop/ getBgImgHeight();
				if(factor >= 1) {
					return;
				}
				float toY = -factor *(getBgImgHeight() * (hScaleFactor -1));
				ObjectAnimator yTrans = ObjectAnimator.ofFloat(bgImg, "translationY",new float[]{toY});
				// A zero duration applies the translation at once on every scroll event.
				yTrans.setDuration(0);
				bgImg.clearAnimation();
				yTrans.start();
			}
		});	
		//点击关注事件
		followBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When not logged in, a login dialog is shown and the follow runs only after login
				// succeeds.
				if(GaiZhuangApplication.getInstance().isLogin()) {
					onFollowBtnClick();
				}else {
					((BaseActivity)(getContext())).LoginDialog(new BaseActivity.LoginSuccess() {
						@Override
						public void onLoginSuccess() {
							onFollowBtnClick();
						}
					});
				}
			}
			// Sends the request for the opposite of the current state, then updates the table,
			// count and icon right away. The listener's follow callbacks are empty, so a failed
			// request leaves the local change in place.
			private void onFollowBtnClick() {
				FollowDesignerInterface api = new FollowDesignerInterface(listener, getContext());
				api.request(designer.getId(), !isFollowed);
				if(isFollowed== true) {
					// Unfollowing removes the row for this user and designer, lowers the count and
					// hides the number.
					userFollowTable.deleteData(GaiZhuangApplication.getInstance().getUserInfo().getId(), designer.getId());
					designer.setAtt_num(designer.getAtt_num()-1);
					followBtn.setImageResource(R.drawable.user_add_focus);
					followNum.setVisibility(View.INVISIBLE);
				}else{
					designer.setAtt_num(designer.getAtt_num() +1);
					followBtn.setImageResource(R.drawable.icon_focus_num);
					followNum.setText(""+ designer.getAtt_num());
					followNum.setVisibility(View.VISIBLE);
					// Clears the cases on the shared designer object before that object is stored
					// in the follow table.
					designer.setCases(null);
					userFollowTable.addData(GaiZhuangApplication.getInstance().getUserInfo().getId(), designer);
				}
				// Keeps the designer's own flag in step, so a later show() of the same object sees
				// the new state.
				designer.setIs_attention(!isFollowed);
				isFollowed = !isFollowed;
				
				Intent changeintent = new Intent();
				// Lets any receiver registered for this action refresh after the follow change.
				changeintent.setAction("com.torteren.velvivio.case.refresh");
				getContext().sendBroadcast(changeintent);
				
			}
		});
		//点击返回事件
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		//点击电话事件
		callPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseActivity) getContext()).callPhone(designer.getName(), designer.getPhone400(), designer.getPhone(), designer.getId());	
			}
		});
		
		//点击查看品牌
		showBrand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent brandIntent = new Intent(getContext(), BrandActivity.class);
				((Activity) getContext()).startActivity(brandIntent);
				((Activity)getContext())
				.overridePendingTransition(R.anim.slide_in_from_right_200,
						R.anim.hold_200);
			}
		});
	}

	public boolean isShow() {
		return isShow;
	}
	
	/**
	 * The panel is made visible at every call, but data is loaded only when it is not already
	 * showing. isFollowed is true when either the local follow table has a row or the designer
	 * object is flagged.
	 */
	public void show(Designer designer, View oriAvatar, float triggerX, float triggerY) {
		setVisibility(View.VISIBLE);
		if(isShow == false) {
			this.designer = designer;
			this.oriAvatar = oriAvatar;
			this.triggerX = triggerX;
			this.triggerY = triggerY;
			
			isFollowed = userFollowTable.hasData(GaiZhuangApplication.getInstance().getUserInfo().getId(), designer.getId());
			isFollowed |= designer.isIs_attention();
			userName.setText(designer.getName());
			userTitle.setText(designer.getTitle());
			userDescription.setText(designer.getDescription());
			if(isFollowed) {
				followBtn.setImageResource(R.drawable.icon_focus_num);
				followNum.setText("" + designer.getAtt_num());
				followNum.setVisibility(View.VISIBLE);
			}else {
				followBtn.setImageResource(R.drawable.user_add_focus);
				followNum.setVisibility(View.INVISIBLE);
			}
			
			// imageProcess must run before avatarShow so the helper already has the tapped
			// avatar's size when the flight starts.
			imageProcess();
			avatarShow();
			// Resets the scroll left over from the previously shown designer.
			scrollContainer.scrollTo(0, 0);
			
			mainContainerTransform(0, 1, 350);
			isShow = true;
			
			// Cached cases fill the grid at once, and network results are merged in later after
			// the avatar flight.
			caseListAdapter.setCases(CacheCasesTable.toCases(cacheTable.getDesignerCases(designer.getId())));
			caseListAdapter.notifyDataSetChanged();
		}
		
	}
	 /**
	  * onHideEnd is called as soon as the animations are started, not when they finish.
	  */
	 public void hide() {
		if(isShow == true) {
			avatarHide();
			mainContainerTransform(1, 0, defaultDuration);
			isShow = false;
			if(callback != null) {
				callback.onHideEnd();
			}
		}
	}

	 /**
	  * Sizes the helper to match the tapped avatar, then loads the same avatar URL into the
	  * helper, the header avatar and the background.
	  */
	 private void imageProcess() {
		 LayoutParams lp = (LayoutParams) userAvatarHelper.getLayoutParams();
		 lp.width = oriAvatar.getWidth();
		 lp.height = oriAvatar.getHeight();
		 userAvatarHelper.setLayoutParams(lp);
		 ImageLoaderManager.getLoader().displayImage(designer.getAvatar()+"?type=u200&wf=2", userAvatarHelper);
		 ImageLoaderManager.getLoader().displayImage(designer.getAvatar()+"?type=u200&wf=2", userAvatar);
		 ImageLoaderManager.getLoader().displayImage(designer.getAvatar() + "?type=u200&wf=2", bgImg, new SimpleImageLoadingListener(){
			 @Override
			 public void onLoadingComplete(String imageUri, View view,
					 Bitmap loadedImage) {
				 int viewWidth = bgImg.getWidth();
				 int bgHeight = getBgImgHeight();
				 // Example: with a 400px background height, targetHeight is 600.
				 int targetHeight = (int) (hScaleFactor*bgHeight);

				 float bitmapWidth = loadedImage.getWidth();
				 float bitmapHeight = loadedImage.getHeight(); 
				 //需要扩充放大
				 if(bitmapWidth < viewWidth || bitmapHeight < targetHeight ) {
					 //计算最终应该放大的倍数
					 float scale = 1;
					 // Width is fixed first, then height. Example: a 400x100 bitmap in a 1080px
					 // view gives scale 2.7 and a height of 270, below 600, so scale becomes
					 // 2.7*600/270 = 6.0.
					 if(bitmapWidth < viewWidth) {
						 scale *= viewWidth/bitmapWidth;
						 if(bitmapHeight *scale < targetHeight ) {
							 scale *= targetHeight/(bitmapHeight *scale);
						 }
					 }else if(bitmapHeight < targetHeight) {
						 // Example: a 2000x300 bitmap with targetHeight 600 only needs the height
						 // fix, so scale is 2.
						 scale *= targetHeight /bitmapHeight;
						 
					 }
					 Matrix matrix = new Matrix();   
					 matrix.postScale(scale,scale); //长和宽放大缩小的比例
					 loadedImage = Bitmap.createBitmap(loadedImage, 0, 0,loadedImage.getWidth(),loadedImage.getHeight(),matrix,true); 
				 }
				 // The possibly enlarged bitmap is blurred with radius 50 and replaces the plain
				 // image shown by the loader.
				 StackBlurManager stackBlurManager = new StackBlurManager(loadedImage);
				 bgImg.setImageBitmap(stackBlurManager.processNatively(50));
			 }
		 });
		
	 }
	 
	 /**
	  * Background height in pixels, shared by the parallax, the bitmap enlargement and the avatar
	  * target position.
	  */
	 public int getBgImgHeight() {
		 return getResources().getDimensionPixelSize(R.dimen.user_home_page_bg_height);
	 }
	 /**
	  * Ratio of the medium avatar size to the tapped avatar's width, e.g. 240/120 = 2.
	  */
	 public float getAvatarScaleFactor() {
			int small = oriAvatar.getWidth();
			int medium = getResources().getDimensionPixelSize(R.dimen.avatar_size_medium);
			return ((float)medium)/small;
	 }
	/**
	 * The case list handler writes results to the cache on a new thread and merges them into the
	 * adapter on the callback's own thread.
	 */
	HttpListener listener = new HttpListener() {

		@Override
		public void setDesignerFollowSuccess() {
			
		}

		@Override
		public void setDesignerFollowFailure(String errorMsg) {
			
		}

		@Override
		public void getDesignerCaseListSuccess(final List<Case> cases) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					cacheTable.addDatas(CacheCasesTable.toCaseItems(cases));
				}
			}).start();
			
			caseListAdapter.updateCases(cases);
		}

		@Override
		public void getDesignerCaseListFailure(String errorMsg) {
			
		}
	};
	 
	 /**
	  * The third parameter shadows the field of the same name, and show passes 350. Visibility is
	  * switched to VISIBLE at the start of a fade-in from 0 and to GONE at the end of a fade-out
	  * to 0.
	  */
	 private void mainContainerTransform(final float fromAlpha, final float toAlpha, int defaultDuration) {
		 ObjectAnimator anim = ObjectAnimator.ofFloat(mainContainer, "alpha",new float[]{fromAlpha,toAlpha});
		 anim.setInterpolator(new DecelerateInterpolator());
		 anim.setDuration(defaultDuration);
		 anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				if(fromAlpha == 0) {
					UserHomePage.this.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onAnimationRepeat(Animator animator) {
			}
			@Override
			public void onAnimationEnd(Animator animator) {
				if(toAlpha == 0) {
					UserHomePage.this.setVisibility(View.GONE);
				}
			}
			@Override
			public void onAnimationCancel(Animator animator) {
			}
		 });
		 anim.start();
		 
	 }
	 private void avatarShow() {
		 // Centers the helper horizontally. Example: a 1080px panel and a 120px avatar give 480.
		 float toXValue = getWidth()/2 - oriAvatar.getWidth()/2f;
		 int small = oriAvatar.getWidth();
		 int medium = getResources().getDimensionPixelSize(R.dimen.avatar_size_medium);
		 // Example: background 400, top menu 100, small 120 and medium 240 give 400 + 100 - 180 =
		 // 320.
		 float toYValue =getBgImgHeight() + topMenuContainer.getHeight() - (small+medium)/2f;
		 float scaleFactor = getAvatarScaleFactor();
		 Keyframe xtransKf1 = Keyframe.ofFloat(0f, triggerX);
		 Keyframe xtransKf2 = Keyframe.ofFloat(1f, toXValue);
		 PropertyValuesHolder xtransHolder = PropertyValuesHolder.ofKeyframe("translationX", xtransKf1,xtransKf2);
		 Keyframe ytransKf1 = Keyframe.ofFloat(0f, triggerY);
		 Keyframe ytransKf2 = Keyframe.ofFloat(1f, toYValue);
		 PropertyValuesHolder ytransHolder = PropertyValuesHolder.ofKeyframe("translationY", ytransKf1,ytransKf2);
		 ObjectAnimator animTrans = ObjectAnimator.ofPropertyValuesHolder(userAvatarHelper, xtransHolder,ytransHolder);
		 animTrans.setDuration(400);
		 
         //缩放动画
		 Keyframe scaleKf1 = Keyframe.ofFloat(0f, 1f);
		 Keyframe scaleKf2 = Keyframe.ofFloat(1f, scaleFactor);
		 PropertyValuesHolder xscaleHolder = PropertyValuesHolder.ofKeyframe("scaleX", scaleKf1,scaleKf2);
		 PropertyValuesHolder yscaleHolder = PropertyValuesHolder.ofKeyframe("scaleY", scaleKf1,scaleKf2);
		 ObjectAnimator animScale = ObjectAnimator.ofPropertyValuesHolder(userAvatarHelper, xscaleHolder,yscaleHolder);
		 animScale.setInterpolator(new OvershootInterpolator(4));
		 animScale.setDuration(200);
		 AnimatorSet set = new AnimatorSet();
		 // The 400ms move runs first, then the 200ms overshooting scale up to the medium size.
		 set.playSequentially(animTrans,animScale);
		 set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// While flying, only the helper is visible: the header avatar and the tapped
				// avatar are hidden.
				userAvatar.setVisibility(View.INVISIBLE);
				oriAvatar.setVisibility(View.INVISIBLE);
				userAvatarHelperContainer.setVisibility(View.VISIBLE);
				
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				userAvatar.setVisibility(View.VISIBLE);
				userAvatarHelperContainer.setVisibility(View.GONE);
				// Captures the designer, so a reply for an earlier designer, or one arriving after
				// hide, is dropped.
				final Designer requested = designer;
				new DesignerCaseListInterface(new HttpListener() {
					@Override
					public void getDesignerCaseListSuccess(List<Case> cases) {
						if(isShow && requested == UserHomePage.this.designer) {
							listener.getDesignerCaseListSuccess(cases);
						}
					}
				}, getContext()).request(requested.getId());
				// Called after the case request is sent, once the flight is done.
				if(callback!= null) callback.onShowEnd(designer);
			}
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		 });
		 set.start();
	 }
	 
	 /**
	  * Uses the same targets as avatarShow but in reverse, with the move and the scale down to 1
	  * combined in one animation of defaultDuration.
	  */
	 private void avatarHide(){
		 float toXValue = getWidth()/2 - oriAvatar.getWidth()/2f;
		 int small = oriAvatar.getWidth();
		 int medium = getResources().getDimensionPixelSize(R.dimen.avatar_size_medium);
		 float toYValue =getBgImgHeight() + topMenuContainer.getHeight() - (small+medium)/2f;
		 
		 float scaleFactor = getAvatarScaleFactor();
		 Keyframe xtransKf1 = Keyframe.ofFloat(0f, toXValue);
		 Keyframe xtransKf2 = Keyframe.ofFloat(1f,triggerX);
		 PropertyValuesHolder xtransHolder = PropertyValuesHolder.ofKeyframe("translationX", xtransKf1,xtransKf2);
		 Keyframe ytransKf1 = Keyframe.ofFloat(0f,toYValue );
		 Keyframe ytransKf2 = Keyframe.ofFloat(1f,triggerY);
		 PropertyValuesHolder ytransHolder = PropertyValuesHolder.ofKeyframe("translationY", ytransKf1,ytransKf2);
		 
		 Keyframe scaleKf1 = Keyframe.ofFloat(0f,scaleFactor );
		 Keyframe scaleKf2 = Keyframe.ofFloat(1f,1f);
		 PropertyValuesHolder xscaleHolder = PropertyValuesHolder.ofKeyframe("scaleX", scaleKf1,scaleKf2);
		 PropertyValuesHolder yscaleHolder = PropertyValuesHolder.ofKeyframe("scaleY", scaleKf1,scaleKf2);
		 ObjectAnimator animTrans = ObjectAnimator.ofPropertyValuesHolder(userAvatarHelper, xtransHolder,ytransHolder,xscaleHolder,yscaleHolder);
		 animTrans.setDuration(defaultDuration);
		 animTrans.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				userAvatarHelperContainer.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// The tapped avatar becomes visible again only when the helper has landed on it.
				oriAvatar.setVisibility(View.VISIBLE);
				userAvatarHelperContainer.setVisibility(View.GONE);
			}
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		 });
		 
		 animTrans.start();
	 }
	 
	 /**
	  * Grid adapter over its own list of cases, replaced from the cache and extended from the
	  * network.
	  */
	 class CaseListAdapter extends BaseAdapter{
		 
		 ArrayList<Case> cases = new ArrayList<Case>();
		 /**
		  * One holder field is reused and reassigned on every getView call, so it only reflects
		  * the last bound cell.
		  */
		 ViewHolder holder;
		 
		 public ArrayList<Case> getCases() {
			return cases;
		}
		/**
		 * Copies into the adapter's own list, so the caller's list can change later without
		 * affecting the grid.
		 */
		public void setCases(List<Case> cases) {
			this.cases.clear();
			this.cases.addAll(cases);
		}
		
		/**
		 * Appends only cases whose id is not already listed, comparing each new case with every
		 * existing one. Duplicates inside newCases are not checked against each other, and it
		 * notifies only when something was added.
		 */
		public void updateCases(List<Case> newCases) {
			List<Case> addItems = new ArrayList<Case>();
			for(Case newItem : newCases) {
				boolean isIn = false;
				for(Case item: cases) {
					if(item.getId() == newItem.getId()){
						isIn = true;
						break;
					}
				}
				if(!isIn) {
					addItems.add(newItem);
				}
			}
			if(addItems.size() > 0) {
				cases.addAll(addItems);
				notifyDataSetChanged();
			}
		}
		/**
		 * position is rewritten on every bind, so a recycled cell's click handler reads its
		 * current position.
		 */
		public class ViewHolder{
			ImageView backgroundImg;
			TextView title;
			ImageView shadow;
			int position;
		}
		/**
		 * 当前点击的CaseItem 
		 */
		View currentClickItem;

		public View getCurrentClickItem() {
			return currentClickItem;
		}
		public void setCurrentClickItem(View currentClickItem) {
			this.currentClickItem = currentClickItem;
		}
		@Override
		public int getCount() {
			return cases == null ? 0 : cases.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end give null instead of an exception.
			return cases!= null && position <= cases.size()-1 ? cases.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView== null) {
				// No parent is passed, so the row is inflated without the grid's layout params.
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_user_home_gridview, null);
				holder = new ViewHolder();
				holder.backgroundImg = (ImageView) convertView.findViewById(R.id.item_user_home_gridview_image);
				holder.title = (TextView) convertView.findViewById(R.id.item_user_home_gridview_title);
				holder.shadow = (ImageView) convertView.findViewById(R.id.item_user_home_gridview_shadow);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.position = position;
			
			convertView.setVisibility(View.VISIBLE);
			holder.backgroundImg.setVisibility(View.VISIBLE);
			Case caseObj = cases.get(position);
			ImageLoaderManager.getLoader().displayImage(caseObj.getCover() + "?type=normal&wf=2", holder.backgroundImg);
			holder.title.setText(caseObj.getName());
			// One listener is shared by every cell. It finds the case through the holder in the
			// view's tag.
			convertView.setOnClickListener(onClickListener);
			return convertView;
		}
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewHolder vholder = (ViewHolder) v.getTag();
				int position = vholder.position;
				currentClickItem = v;
				// Attaches the shown designer to the case before it is handed to CaseActivity.
				Case caseObj = cases.get(position);
				//提前设置作品对应的设计师
				caseObj.setDesigner(designer);
				
				// Size of the cell image relative to the helper image, e.g. 300/600 = 0.5.
				float fromScale = (float)vholder.backgroundImg.getWidth()/caseHelperImg.getWidth();
				//相对于第一级parent的位置
				float fromX = v.getLeft() +((View )v.getParent()).getLeft()- (caseHelperImg.getWidth() * ( 1 -fromScale)/2f);
				// Adds the offsets of the grid and its parent, and subtracts the current scroll,
				// to get the cell's visible position.
				float fromY = v.getTop() +((View )caseListContainer).getTop() +((View)caseListContainer.getParent()).getTop() - scrollContainer.getScrollY() - (caseHelperImg.getHeight() * ( 1 -fromScale)/2f);
				Intent intent = new Intent(getContext(), CaseActivity.class);
				//存储作品到全局变量中
				GaiZhuangApplication.getInstance().setIntentParams("caseObj",caseObj,""+ caseObj.getId());
				intent.putExtra("caseId", caseObj.getId());
				intent.putExtra("fromX", fromX);
				intent.putExtra("fromY", fromY);
				intent.putExtra("fromScale", fromScale);
				getContext().startActivity(intent);
				((Activity) getContext()).overridePendingTransition(0, 0);
				
			}
		};
	 }
	 
	 /**
	  * onShowEnd fires after the avatar flight ends, and onHideEnd fires when hide starts.
	  */
	 public interface UserHomePageListener {
		 void onShowEnd(Designer designer);
		 void onHideEnd();
		 void onCallPhone(String phone);
	 }
	public UserHomePageListener getCallback() {
		return callback;
	}

	public void setCallback(UserHomePageListener callback) {
		this.callback = callback;
	}
}
