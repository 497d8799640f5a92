/*
 * Share payload with a common link and picture plus a separate title and content for each
 * platform. transform copies the entry that matches the chosen SHARE_MEDIA into a
 * ShareBuilder.ShareMessage, so one object can serve several share targets.
 */
package com.torteren.velvivio.web.entity;

import com.torteren.velvivio.share.ShareBuilder;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareInfoObj {
	String link;
	String pic;
	PlatformInfoObj qzone;
	PlatformInfoObj weibo;
	PlatformInfoObj wx;
	/**
	 * WeChat Moments texts, used when the media is WEIXIN_CIRCLE.
	 */
	PlatformInfoObj wx_cricle;
	
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public PlatformInfoObj getQzone() {
		return qzone;
	}
	public void setQzone(PlatformInfoObj qzone) {
		this.qzone = qzone;
	}
	public PlatformInfoObj getWeibo() {
		return weibo;
	}
	public void setWeibo(PlatformInfoObj weibo) {
		this.weibo = weibo;
	}
	public PlatformInfoObj getWx() {
		return wx;
	}
	public void setWx(PlatformInfoObj wx) {
		this.wx = wx;
	}
	public PlatformInfoObj getWx_cricle() {
		return wx_cricle;
	}
	public void setWx_cricle(PlatformInfoObj wx_cricle) {
		this.wx_cricle = wx_cricle;
	}
	public class PlatformInfoObj{
		String title;
		String content;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
	}
	
	/**
	 * The platform entry for the chosen media must be non-null, because its getters are called on
	 * it directly. Any other media leaves title and content untouched, but the link and picture
	 * are still set in every case.
	 */
	public void transform(SHARE_MEDIA media, ShareBuilder.ShareMessage message){
        switch(media){
        case WEIXIN://微信好友
        	message.setShareTitle(getWx().getTitle());
        	message.setShareContent(getWx().getContent());
        	break;
        case WEIXIN_CIRCLE://朋友圈
        	message.setShareTitle(getWx_cricle().getTitle());
        	message.setShareContent(getWx_cricle().getContent());
        	break;
        case QZONE:
        	message.setShareTitle(getQzone().getTitle());
        	message.setShareContent(getQzone().getContent());
        	break;
        case SINA:
        	message.setShareTitle(getWeibo().getTitle());
        	message.setShareContent(getWeibo().getContent());
        	break;
        default:
        	break;
        }
        message.setShareLink(getLink());
        message.setSharePic(getPic());
	}
}
