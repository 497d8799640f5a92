/*
 * Base for screens that open a share board and supply the message for each platform.
 * openShareBoard records a custom type and shows the board. When the board asks for content,
 * obtainShareMessage routes to the subclass's getShareMessage, with or without that type. A post
 * status of 200 triggers onShareSuccess, and single sign-on results arriving through
 * onActivityResult go to the matching handler.
 */
package com.torteren.velvivio.activity;

import android.content.Intent;

import com.torteren.velvivio.share.CustomShareBoard;
import com.torteren.velvivio.share.ShareBuilder;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 有分享功能的activity
 */
public abstract class ShareActivity extends BaseActivity implements ShareBuilder.ShareContentProider{
    public static final int TYPE_FROM_WEBVIEW = 1;
    /**
     * Sentinel for no custom text; any other value makes obtainShareMessage call the two-argument
     * getShareMessage.
     */
    protected static int DEFAULT_SHARE_CUSTOM_TYPE = -1;

    CustomShareBoard mShareBoard;

    /**
     * Set on every openShareBoard call, so it holds the type of the board opened most recently.
     */
    protected int mCustomType;
    UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

    /**
     * 开启分享
     */
    protected void openShareBoard(){
        openShareBoard(DEFAULT_SHARE_CUSTOM_TYPE);
    }

    /**
     * @param customType 自定义分享文案
     */
    protected void openShareBoard(int customType){
        mCustomType=customType;
        mShareBoard = new CustomShareBoard();
        mShareBoard.init(this, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {}

            @Override
            public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
                if(arg1 == 200){
                    onShareSuccess();
                }

                // The board is dismissed whatever the status code, so a failed post also closes
                // it.
                mShareBoard.dismiss();
            }
        });

        mShareBoard.show(getFragmentManager(), "Share");
    }

    @Override
    public ShareBuilder.ShareMessage obtainShareMessage(SHARE_MEDIA platform) {
        if(mCustomType!=DEFAULT_SHARE_CUSTOM_TYPE){
            return getShareMessage(platform,mCustomType);
        }else {
            return getShareMessage(platform);
        }
    }

    public abstract ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform);

    /**
     * Returns null unless overridden, so a screen that passes a custom type must override this.
     */
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform,int customType){
        return null;
    }

    /**
     * Hook run only after a share reports status 200; empty by default.
     */
    protected void onShareSuccess(){

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A handler exists only for request codes the social SDK registered for sign-on; other
        // results pass through untouched.
        UMSsoHandler ssoHandler=mController.getConfig().getSsoHandler(requestCode);
        if(ssoHandler!=null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
