/*
 * Shows the settings screen and handles its actions: location, version, cache size, push toggle,
 * share, rating, linked pages and logout. SettingCtrl supplies the displayed location, version
 * name and cache text, and also runs the version check and the market launch. One click listener
 * dispatches every row by view id. The push toggle is read from and written back to the
 * "key_msg_push" preference, which defaults to true. The title back button and the hardware back
 * key both leave through animFinish so the same slide-out plays. getShareMessage builds the share
 * payload for each target medium.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.ctrl.SettingCtrl;
import com.torteren.velvivio.share.ShareBuilder;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 设置界面
 */
public class SettingActivity extends ShareActivity {
	
	/**
	 * Created in onCreate before initValue reads from it, and used later by the version, comment
	 * and clear-cache actions.
	 */
	private SettingCtrl mCtrl;
	private ImageButton mTitleBack;
	private RelativeLayout mLocationLayout;
	private RelativeLayout mVersionLayout;
	private RelativeLayout mShareLayout;
	private RelativeLayout mCommentLayout;
	private RelativeLayout mAdsLayout;
	private RelativeLayout mFeedbackLayout;
	private RelativeLayout mAboutLayout;
	private RelativeLayout mCleanCacheLayout;
	private TextView mLocationName;
	private TextView mVersionSize;
	private TextView mCacheSize;
	ToggleButton msgSwitchBtn;
	Button logoutBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Must exist before initValue, which reads location, version and cache from it.
		mCtrl = new SettingCtrl(this);
		initView();
		initEvent();
		initValue();
	}

	private void initView() {
		mTitleBack = (ImageButton) findViewById(R.id.activity_setting_back);
		mLocationLayout = (RelativeLayout) findViewById(R.id.activity_setting_location);
		mVersionLayout = (RelativeLayout) findViewById(R.id.activity_setting_version);
		mShareLayout = (RelativeLayout) findViewById(R.id.activity_setting_share);
		mCommentLayout = (RelativeLayout) findViewById(R.id.activity_setting_comment);
		mAdsLayout = (RelativeLayout) findViewById(R.id.activity_setting_ads);
		mFeedbackLayout = (RelativeLayout) findViewById(R.id.activity_setting_feedback);
		mAboutLayout = (RelativeLayout) findViewById(R.id.activity_setting_about);
		mCleanCacheLayout = (RelativeLayout) findViewById(R.id.activity_setting_clear_cache);
		mLocationName = (TextView) findViewById(R.id.activity_setting_location_name);
		mVersionSize = (TextView) findViewById(R.id.activity_setting_version_name);
		mCacheSize = (TextView) findViewById(R.id.activity_setting_clean_cache_size);
		msgSwitchBtn = (ToggleButton) findViewById(R.id.togglePush);
		logoutBtn = (Button) $(R.id.activity_user_detail_logout);
		// Starts from the stored push preference, checked when nothing has been stored yet.
		msgSwitchBtn.setChecked(getPu().getBoolean("key_msg_push", true));
	}

	private void initEvent() {
		mTitleBack.setOnClickListener(clickListener);
		mLocationLayout.setOnClickListener(clickListener);
		mVersionLayout.setOnClickListener(clickListener);
		mShareLayout.setOnClickListener(clickListener);
		mCommentLayout.setOnClickListener(clickListener);
		mAdsLayout.setOnClickListener(clickListener);
		mFeedbackLayout.setOnClickListener(clickListener);
		mAboutLayout.setOnClickListener(clickListener);
		mCleanCacheLayout.setOnClickListener(clickListener);
		msgSwitchBtn.setOnClickListener(clickListener);
		logoutBtn.setOnClickListener(clickListener);
	}
	
	/**
	 * Fills the three labels from the controller; runs after initView so the TextViews are already
	 * found.
	 */
	private void initValue() {
		mLocationName.setText(mCtrl.getLocation());
		mVersionSize.setText(mCtrl.getVersionName());
		mCacheSize.setText(mCtrl.getCache());
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_user_detail_logout:
				// Logs out through the application, then closes the screen with no slide
				// animation.
				SettingActivity.this.getApp().logout();
				showToast("注销成功");
				finish();
				break;
			case R.id.activity_setting_back:
				animFinish();
				break;
			case R.id.activity_setting_version:
				mCtrl.checkVersion();
				break;
			case R.id.activity_setting_share:
				openShareBoard();
				break;
			case R.id.activity_setting_comment:
				mCtrl.goMarket(SettingActivity.this);
				break;
			case R.id.activity_setting_ads:
				startActivity(new Intent(SettingActivity.this, AppAdsActivity.class));
				overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
				break;
			case R.id.activity_setting_feedback:
				startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
				overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
				break;
			case R.id.activity_setting_about:
				startActivity(new Intent(SettingActivity.this, AboutActivity.class));
				overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
				break;
			case R.id.activity_setting_clear_cache:
				// Clears the image loader's cache, stores "0" in the controller, then reads the
				// label back through getCache, so the shown text follows the controller's
				// formatting.
				ImageLoaderManager.getInstance().clear();
				showToast("缓存已清除");
				mCtrl.setCache("0");
				mCacheSize.setText(mCtrl.getCache());
				break;
			case R.id.togglePush:
				// A ToggleButton flips its checked state before calling the click listener, so the
				// value stored is the state the user now sees.
				boolean state = msgSwitchBtn.isChecked();
				getPu().putBoolean("key_msg_push", state);
				break;
			}
		}
	};
	
	private void animFinish() {
		// overridePendingTransition is called right after finish so the hold and slide-out
		// animation applies to this exit.
		finish();
		overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches only the key-down of back and returns true to consume it, so the default back
        // handling does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        	animFinish();
			return true;
		}
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA media) {
		 // 1.设置分享的标题
		String mTitle  = "";
        // 2.设置分享的内容
        String mContent = "";// 默认分享内容
        
        // Title and content start empty, so any medium not named here gets an empty title and
        // content, with the same link and picture as the rest. WEIXIN_CIRCLE gets a title only,
        // SINA gets content that ends with the link and no title, and QZONE and WEIXIN get both.
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
        	 mTitle = "【示例应用】我们都在这儿玩改装，你在哪？@示例应用";
        	 mContent  = "";
        } else if (media == SHARE_MEDIA.SINA) {
        	mContent = new StringBuilder()
        			.append("看最炫改装车，找最靠谱改装牛人，寻最佳改装方案。我们在【示例应用】玩，你在哪？")
        			.append("http://www.carmod.example/modi/app.html").append("@示例应用").toString();
        } else if (media == SHARE_MEDIA.QZONE || media == SHARE_MEDIA.WEIXIN) {
        	mTitle = "【示例应用】";
        	mContent = "我们在【示例应用】玩，你在哪？@示例应用";
        }
		
		// The link and the picture are the same for every medium; only the title and content above
		// vary.
		ShareBuilder.ShareMessage shareMessage = new ShareBuilder.ShareMessage();
		shareMessage.setShareLink("http://www.carmod.example/modi/app.html");// 分享的链接
		shareMessage.setShareContent(mContent); //分享内容
		shareMessage.setShareTitle(mTitle);    // 分享的标题
		shareMessage.setSharePic("http://www.carmod.example/static/modi/images/logo120.png");// 分享的图片链接
		shareMessage.setSharePicId(0);
	
		return shareMessage;
	}

}
