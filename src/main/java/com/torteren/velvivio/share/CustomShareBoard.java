/*
 * Dialog with four share buttons: WeChat friends, WeChat Moments, QZone and Sina. A tap maps the
 * button to a SHARE_MEDIA platform and asks the provider given to init for that platform's
 * message. It then fills the Umeng controller through ShareBuilder.share and posts the share,
 * reporting the result to the listener. init must be called before the buttons are tapped, or taps
 * do nothing.
 */
package com.torteren.velvivio.share;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torteren.velvivio.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class CustomShareBoard extends DialogFragment implements View.OnClickListener {

	/**
	 * Umeng controller looked up with ShareBuilder.DESCRIPTOR, the same key ShareBuilder uses.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService(ShareBuilder.DESCRIPTOR);

	private ShareBuilder.ShareContentProider shareContentProider;
	private SocializeListeners.SnsPostListener mSnsPostListener;

	Activity	mActivity;

	public void init(ShareBuilder.ShareContentProider shareContentProider, SocializeListeners.SnsPostListener mSnsPostListener) {

		this.shareContentProider = shareContentProider;
		this.mSnsPostListener = mSnsPostListener;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Stored here because performShare passes this activity to the SDK.
		mActivity = getActivity();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.custom_board, container);

		view.findViewById(R.id.wechat).setOnClickListener(this);
		view.findViewById(R.id.wechat_circle).setOnClickListener(this);
		view.findViewById(R.id.qzone).setOnClickListener(this);
		view.findViewById(R.id.sina).setOnClickListener(this);


		return view;
	}

	@Override
	public void dismiss() {

		// Dismissing this way avoids the IllegalStateException that a plain dismiss throws after
		// the activity state has been saved.
		super.dismissAllowingStateLoss();

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.wechat) {

			performShare(SHARE_MEDIA.WEIXIN);

		} else if (id == R.id.wechat_circle) {

			performShare(SHARE_MEDIA.WEIXIN_CIRCLE);

		} else if (id == R.id.qzone) {

			performShare(SHARE_MEDIA.QZONE);

		} else if (id == R.id.sina) {

			performShare(SHARE_MEDIA.SINA);

		}
	}

	


	/**
	 * Content is set first and posted second; postShare sends whatever the controller holds. With
	 * no provider, nothing happens.
	 */
	private void performShare(SHARE_MEDIA platform) {
		if (shareContentProider != null) {
			ShareBuilder.ShareMessage msg = shareContentProider.obtainShareMessage(platform);
			ShareBuilder.share(mController, mActivity, msg);
			mController.postShare(mActivity, platform, mSnsPostListener);
		}

	}

}
