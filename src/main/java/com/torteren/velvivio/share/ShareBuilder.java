/*
 * Configures the Umeng social SDK to share one link to WeChat friends, WeChat Moments, QZone and
 * Sina Weibo. share builds one image, applies the global platform configuration, registers WeChat
 * and QZone handlers, then sets a content object per platform. Every platform gets the same title,
 * text, URL and image. ShareContentProider lets callers supply a ShareMessage per platform, and
 * CustomShareBoard drives the sequence.
 */
package com.torteren.velvivio.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class ShareBuilder {

    public static final String DESCRIPTOR = "com.umeng.share";

    private static final Set<WeakReference<SocializeConfig>> wCigs = new HashSet<WeakReference<SocializeConfig>>();

    final UMSocialService mController;

    public ShareBuilder() {

        // This instance's controller uses RequestType.SOCIAL; the static share methods work on
        // whatever controller they are given.
        mController = UMServiceFactory.getUMSocialService(DESCRIPTOR, RequestType.SOCIAL);

    }

    /**
     * Called by CustomShareBoard with the tapped platform, so each platform can receive different
     * text.
     */
    public static interface ShareContentProider {
        public ShareMessage obtainShareMessage(SHARE_MEDIA platform);
    }

    /**
     * share reads only the link, content, title and picture fields of this holder.
     */
    public static class ShareMessage {
        int falg;
        String shareLink;
        String shareContent;
        String shareTitle;
        String sharePic;
        int sharePicId;

        
        
        public int getSharePicId() {
			return sharePicId;
		}

		public void setSharePicId(int sharePicId) {
			this.sharePicId = sharePicId;
		}

		public int getFalg() {
            return falg;
        }

        public void setFalg(int falg) {
            this.falg = falg;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

    }

    /**
     * Called on every share; it changes and returns the object from
     * SocializeConfig.getSocializeConfig(), limiting visible platforms to WeChat, Moments, QZone
     * and Sina in that order.
     */
    public final static SocializeConfig getSocialConfig(Context ctx) {
    	
        final SocializeConfig cig = SocializeConfig.getSocializeConfig();

        cig.supportAppPlatform(ctx, SHARE_MEDIA.WEIXIN_CIRCLE, DESCRIPTOR, true);


        cig.enableSIMCheck(false);// disable sim card check
        cig.setShareSms(true);

        //只显示这四个分享平台
        cig.setPlatforms(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA);
        //设置平台顺序
        cig.setPlatformOrder(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT,SHARE_MEDIA.RENREN,SHARE_MEDIA.SMS);

        return cig;
    }

    public static void share(UMSocialService mController, Activity act, ShareMessage msg) {
    	// Unpacks the message into the string overload; a null msg throws here.
    	share(mController, act, msg.getShareLink(), msg.getShareContent(), msg.getShareTitle(), msg.getSharePic());
    }
    public static void share(UMSocialService mController, Activity act, String url, String shareContent,
                             String shareTitle, String picUrl) {
    	UMImage image;
        // A null or empty picUrl still yields a UMImage built from an empty string, so every
        // content object below always receives an image.
        if (!TextUtils.isEmpty(picUrl)) {
            image = new UMImage(act, picUrl);
        } else {
            image = new UMImage(act, "");
        }

        // The platform configuration is applied before any handler or content is added.
        mController.setGlobalConfig(getSocialConfig(act));

        mController.setShareImage(image);
        // Sets the default link, plus a separate Douban link with the same URL.
        mController.setAppWebSite(url);
        mController.setAppWebSite(SHARE_MEDIA.DOUBAN, url);
        // Default share text is the content followed by a space and the URL; for example, "New
        // build" with URL u becomes "New build u".
        mController.setShareContent(shareContent + " "+ url);

        //wx
        //****************设置微信好友分享内容********************
        UMWXHandler wxHandler = new UMWXHandler(act, Conf.wxId);
        // A new handler is built on every call with Conf.wxId; addToSocialSDK registers it with
        // the SDK.
        wxHandler.setTitle(shareTitle);
        wxHandler.addToSocialSDK();

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent(image);
        // 设置分享文字
        weixinContent.setShareContent(shareContent);
        // 设置点击分享内容的跳转链接
        weixinContent.setTargetUrl(url);
        // 设置分享内容的标题
        weixinContent.setTitle(shareTitle);

        // Each setShareMedia call supplies the content for one platform type, here WeChat friends.
        mController.setShareMedia(weixinContent);

        //****************设置微信朋友圈分享内容********************
        // 支持微信朋友圈
        UMWXHandler circleHandler = new UMWXHandler(act, Conf.wxId);
        // setToCircle makes this second handler serve Moments, while the first stays for friends.
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();

        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        // 设置点击分享内容的跳转链接
        circleMedia.setTargetUrl(url);
        // 设置分享内容的标题
        circleMedia.setTitle(shareTitle);
        circleMedia.setShareContent(shareContent);
        // 设置分享图片
        circleMedia.setShareImage(image);

        mController.setShareMedia(circleMedia);

        //qq
        //**********************设置QQ空间的相关配置********************

        new QZoneSsoHandler(act, Conf.qqId, Conf.qqKey).addToSocialSDK();

        // *****************QQ空间分享内容配置*********************
        QZoneShareContent qShareContent = new QZoneShareContent();
        // The QZone content repeats the same URL, title, text and image as the WeChat content.
        qShareContent.setTargetUrl(url);
        // 设置分享内容的标题
        qShareContent.setTitle(shareTitle);
        // 设置分享文字
        qShareContent.setShareContent(shareContent);
        // 设置app的地址
        qShareContent.setAppWebSite(url);
        qShareContent.setShareImage(image);
        mController.setShareMedia(qShareContent);

        //sina
        // *****************Sina分享内容配置*********************
        SinaShareContent sinaShareContent = new SinaShareContent();


        // Sina gets content only; unlike WeChat and QZone, no handler is added for it here.
        sinaShareContent.setTargetUrl(url);
        sinaShareContent.setTitle(shareTitle);
        sinaShareContent.setShareContent(shareContent);

        sinaShareContent.setAppWebSite(url);
        sinaShareContent.setShareImage(image);
        mController.setShareMedia(sinaShareContent);

    }


}
