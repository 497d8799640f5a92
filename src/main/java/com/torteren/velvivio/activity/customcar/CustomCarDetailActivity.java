/*
 * Shows one custom car's details inside a CustomCarDetailFragment and connects the surrounding top
 * bar and bottom bar to it. onCreate builds the views, passes the car id from the intent to the
 * fragment and registers listeners. It then shows a cancellable loading dialog that closes the
 * screen if cancelled. When the fragment reports its loaded object, the activity keeps it in
 * customCarDetailObj, sets the like icon and comment count, and dismisses the loading dialog.
 * Every button except back does nothing until that object exists. Liking, consulting and buying
 * ask for login first, as does submitting a comment; likes and comments call the web client
 * asynchronously and update the UI in their callbacks.
 */
package com.torteren.velvivio.activity.customcar;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.fragment.impl.CustomCarDetailFragment;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.activity.order.NewOrderActivity;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.StringUtils;
import com.torteren.velvivio.utils.ThreadUtil;
import com.torteren.velvivio.utils.JalvoRixAdUtil;
import com.torteren.velvivio.views.widget.CommentReplyWindow;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.CustomCarDetailObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.NewCommentResult;
import com.torteren.velvivio.web.vo.UserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalvorix.ad.sdk.JalvoRixInterstital;

import java.util.ArrayList;

public class CustomCarDetailActivity extends ShareActivity implements View.OnClickListener {

	ImageButton btnBack;
	ImageButton btnShare;
	ImageButton btnGongNeng;
	ImageButton btnComment;
	ImageButton btnLike;
	TextView txtCommentNum;
	CustomCarDetailObj customCarDetailObj;
	LoadingFragment loadingFragment;
	CustomCarDetailFragment mainFragment;
	LinearLayout btnCallPhone;
	LinearLayout btnConsult;
	ImageView ivBuy;
	RelativeLayout topCover;
	/**
	 * Running total of vertical scroll in pixels, kept at 0 or above; it drives the opacity of
	 * topCover.
	 */
	int dySum;
	
	/**
	 * Interstitial ad returned by JalvoRixAdUtil in onCreate; it is destroyed in onDestroy when
	 * non-null.
	 */
	private JalvoRixInterstital interstital;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_car_detail);
		initView();
		initData();
		initEvent();
		// loadingFragment is assigned here, after initEvent, because the observer registered there
		// reads this field only when the data arrives and dismisses it.
		loadingFragment = new LoadingFragment();
		loadingFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// 取消加载直接退出此页面
				finish();
			}
		});
		loadingFragment.show(getFragmentManager(), this);
		interstital = JalvoRixAdUtil.showInterstital(this);
	}

	private void initView() {
		// The fragment is attached first because initData and initEvent both call into
		// mainFragment.
		mainFragment = super.setFragment(R.id.fragment, CustomCarDetailFragment.class);
		btnBack = (ImageButton) findViewById(R.id.back);
		btnShare = (ImageButton) findViewById(R.id.share);
		btnGongNeng = (ImageButton) findViewById(R.id.gongneng);
		btnGongNeng.setVisibility(View.GONE);
		btnComment = (ImageButton) findViewById(R.id.comment);
		btnLike = (ImageButton) findViewById(R.id.like);
		topCover =  (RelativeLayout) findViewById(R.id.top_cover);
		txtCommentNum = (TextView) findViewById(R.id.comment_num);
		// The top cover starts fully transparent and fades in as the content scrolls down.
		topCover.setAlpha(0);
		btnCallPhone = (LinearLayout) findViewById(R.id.call_phone);
		btnConsult = (LinearLayout) findViewById(R.id.consult);
		ivBuy = (ImageView) findViewById(R.id.buy);
	}

	private void initData() {
		// A missing extra yields -1, and then the fragment is given no id at all.
		int customCarId = super.getIntent().getIntExtra("customCarId", -1);
		if (customCarId > -1) {
			mainFragment.setCustemCarId(customCarId);
		}
	}

	private void initEvent() {

		super.startReciveMessage(new IntentFilter());

		mainFragment.setObjectGotObserver(new CustomCarDetailFragment.ObjectGotObserver() {
			@Override
			public void onObjectGot(CustomCarDetailObj result) {
				customCarDetailObj = result;
				setLikeButtonImg(customCarDetailObj.is_favor());
				setCommentNum(customCarDetailObj.getComment_num());
				loadingFragment.dismiss();
			}
		});

		btnBack.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnGongNeng.setOnClickListener(this);
		btnComment.setOnClickListener(this);
		btnLike.setOnClickListener(this);
		btnCallPhone.setOnClickListener(this);
		btnConsult.setOnClickListener(this);
		ivBuy.setOnClickListener(this);
		
		// Opacity grows linearly with scroll distance: after 200 px down, dySum / 400f is 0.5, and
		// at 400 px it is 1.0. Past 400 the computed value exceeds 1. Scrolling back up lowers
		// dySum again, but never below 0.
		mainFragment.onScrollListener = new RecyclerView.OnScrollListener(){
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				dySum += dy;
				if (dySum < 0){
					dySum = 0;
				}
				topCover.setAlpha(dySum / 400f);
			}
		};
	}

	@Override
	protected void onMessageReceive(Intent intent) {

		// Only broadcasts with this action are handled; their extras describe a new comment for
		// some car.
		if ("com.torteren.velvivio.case.item.add".equals(intent.getAction())) {
			int custemCarId = intent.getIntExtra("custemCarId", 0);

			// A broadcast without the id extra reads it as 0, and it is handled only if that
			// equals the fragment's car id.
			if (custemCarId != mainFragment.getCustemCarId()) {
				// 不是此改装车的评论，不更新
				return;
			}
			int commentId = intent.getIntExtra("commentId", 0);
			String content = intent.getStringExtra("content");
			ArrayList<String> pictures = intent.getStringArrayListExtra("pictures");
			CommentObj commentObj = new CommentObj();
			commentObj.setId(commentId);
			commentObj.setItem_id(custemCarId);
			commentObj.setContent(content);
			commentObj.setPic_list(pictures);
			// The creation time is in whole seconds, by integer division: for example 12345 ms
			// becomes "12".
			commentObj.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000));
			// The count is read from the fragment's object and written back to it before the label
			// changes, so the stored count and the displayed one stay equal.
			int commentNum = mainFragment.getCustomCarDetailObj().getComment_num();
			commentNum++;
			mainFragment.getCustomCarDetailObj().setComment_num(commentNum);
			setCommentNum(commentNum);
		}
	}

	private void setCommentNum(int commentNum) {
		txtCommentNum.setText(String.valueOf(commentNum));
	}

	private void setLikeButtonImg(boolean isLiked) {
		btnLike.setImageResource(isLiked ? R.drawable.btn_xiangqing_liked : R.drawable.btn_xiangqing_like);
	}

	/**
	 * Toggles the favourite state: an already liked car is removed through delCustomCarFavor,
	 * otherwise it is added through addCustomCarFavor with the id wrapped in a request body.
	 */
	private void addOrDelFavor(final CustomCarDetailObj o) {
		final boolean isLiked = o.is_favor();
		(isLiked ? VelviVioBaseClient.interfaces().delCustomCarFavor(o.getId())
				: VelviVioBaseClient.interfaces().addCustomCarFavor(VelviVioBaseClient.makeRequestBody(o.getId())))
				.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {

			@Override
			protected void onSuccess(BaseResult result) {
				// The local flag and the icon flip only after the server call succeeds; on failure
				// only the server's message is shown.
				o.setIs_favor(!isLiked);
				setLikeButtonImg(!isLiked);
			}

			@Override
			protected void onFailure(int code, String message) {
				showToast(message);
			}
		});
	}

	private void commentOnCustomCar(final String content) {
		// Does nothing until the detail object has loaded, or when the submitted text is empty.
		if (customCarDetailObj != null && !content.isEmpty()) {
			VelviVioBaseClient.interfaces().commentOnCustomCar(customCarDetailObj.getId(), content)
					.enqueue(new VelviVioBaseClient.Callback<NewCommentResult>() {
				@Override
				protected void onSuccess(NewCommentResult result) {
					// A success callback whose code is not 0 adds nothing and shows no message.
					if (result.getCode() == 0) {
						CommentObj commentObj = new CommentObj();
						commentObj.setId(result.getCommentId());
						commentObj.setItem_id(customCarDetailObj.getId());
						commentObj.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000));
						commentObj.setContent(content);
						// The new comment is filled from the logged-in user's info and inserted at
						// the top of the fragment's list without a reload. The reply window is
						// then closed if one was opened.
						UserInfo loginInfo = getUserInfo();
						commentObj.setUser_id(loginInfo.getId());
						commentObj.setUser_name(loginInfo.getName());
						commentObj.setUser_avatar(loginInfo.getAvatar());
						mainFragment.insertCommentAtTop(commentObj);
						if (commentReplyWindow != null) {
							commentReplyWindow.dismiss();
						}
						showToast("评论成功");
					}
				}

				@Override
				protected void onFailure(int code, String message) {
					showToast(message);
				}
			});
		}
	}

	/**
	 * Holds the last window opened by onCommentButtonClick, so commentOnCustomCar can close it
	 * after a successful post.
	 */
	CommentReplyWindow commentReplyWindow;

	/**
	 * Opens a reply window with a fixed title. Submitting asks the user to log in, then posts the
	 * text; 1000 ms later, on the UI thread, it asks the fragment to refresh.
	 */
	public void onCommentButtonClick(View v) {
		commentReplyWindow = CommentReplyWindow.createAndShow(this, new CommentReplyWindow.CommentReplyObserver() {

			@Override
			public String getTitle() {
				return "发表评论";
			}

			@Override
			public void submitContent(final String content) {
				LoginDialog(new BaseActivity.LoginSuccess() {
					@Override
					public void onLoginSuccess() {
						commentOnCustomCar(content);
						// The refresh is scheduled right after the request is enqueued, not when
						// it completes, so the two run independently.
						ThreadUtil.runInUIThread(new Runnable() {
							@Override
							public void run() {
								mainFragment.manuallyRefresh();
							}
						}, 1000);
					}
				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.comment:
			if (customCarDetailObj != null) {
				mainFragment.scrollToComment();
			}
			break;
		case R.id.share:
			if (customCarDetailObj != null) {
				openShareBoard();
			}
			break;
		case R.id.like:
			if (customCarDetailObj != null) {
				// Toggling requires login; addOrDelFavor receives the object held in
				// customCarDetailObj at the moment login succeeds.
				LoginDialog(new BaseActivity.LoginSuccess() {
					@Override
					public void onLoginSuccess() {
						addOrDelFavor(customCarDetailObj);
					}
				});
			}
			break;
		case R.id.call_phone:
			// Like the other cases, tapping before the data loads does nothing. The 400 number wins
			// whenever it is present; the plain number is
			// used only when the 400 number is blank. If both are blank, nothing happens.
			if (customCarDetailObj == null) {
				break;
			}
			if (!StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone400())
					&& !StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone())) {
				callPhone400(customCarDetailObj.getNr().getPhone400());
			} else if (!StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone400())) {
				callPhone400(customCarDetailObj.getNr().getPhone400());
			} else if (StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone400())
					&& !StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone())) {
				callPhone400(customCarDetailObj.getNr().getPhone());
			}
			break;
		case R.id.consult:
			if (customCarDetailObj != null) {
				LoginDialog(new BaseActivity.LoginSuccess() {
					@Override
					public void onLoginSuccess() {
						Intent intent = new Intent(CustomCarDetailActivity.this, CustomCarConsultActivity.class);
						setIntentParam("custom_car_order_object", customCarDetailObj);
						startActivity(intent);
					}
				});
			}
			break;
		case R.id.buy:
			if (customCarDetailObj != null) {
				LoginDialog(new BaseActivity.LoginSuccess() {
					@Override
					public void onLoginSuccess() {
						Intent intent = new Intent(CustomCarDetailActivity.this, NewOrderActivity.class);
						// paramType 3 travels as an intent extra, while the car object is handed
						// over through setIntentParam under its own key.
						intent.putExtra("paramType", 3);
						setIntentParam("custom_car_detail", customCarDetailObj);
						startActivity(intent);
					}
				});
			}
			break;
		}
	}

	/**
	 * The car's share data fills an empty ShareMessage for the chosen platform.
	 */
	@Override
	public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform) {
		ShareBuilder.ShareMessage shareMessage = new ShareBuilder.ShareMessage();
		customCarDetailObj.getShare().transform(platform, shareMessage);
		return shareMessage;
	}

	@Override
	protected void onShareSuccess() {
		// After a share succeeds the server is told to record it; both outcomes of that call are
		// ignored.
		VelviVioBaseClient.interfaces().addCustomCarShare(String.valueOf(customCarDetailObj.getId())).enqueue(new VelviVioBaseClient.Callback<BaseResult>() {

			@Override
			protected void onSuccess(BaseResult result) {
			}

			@Override
			protected void onFailure(int code, String message) {
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// interstital stays null when JalvoRixAdUtil returned no ad, so destroy is called only on
		// a real instance.
		if (interstital != null){
			interstital.destroy();
		}
	}
}
