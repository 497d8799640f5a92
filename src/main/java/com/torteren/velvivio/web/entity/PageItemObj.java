/*
 * One entry of a mixed feed list. The entry kinds are case, article, video, ad, custom car, native
 * SDK ad and banner. The int type says which kind an entry is, and each kind has its own nullable
 * payload field. The class never checks that type matches the payload that is actually set, and
 * nothing stops several payloads from being set at once.
 */
package com.torteren.velvivio.web.entity;

import com.jalvorix.ad.sdk.IJalvoRixNativeAdView;

public class PageItemObj {

    /**
     * The kind codes are the contiguous values 1 to 7. A zero type, which is the default for an
     * int field, matches none of them.
     */
    public static final int TYPE_CASE = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_AD = 4;
    public static final int TYPE_CUSTOM_CAR = 5;
    public static final int TYPE_JALVORIX_AD = 6;
    public static final int TYPE_JALVORIX_BANNER_AD = 7;


	/**
	 * Identifier of the entry itself. It is kept separately from any id inside the payload
	 * objects.
	 */
	int id;
    int type;
    CaseItemObj modi_case;
    VideoItemObj video;
    ArticleItemObj article;
    AdItemObj ad;
    CustomCarItemObj cc;
    /**
     * Holds a live ad view object from the SDK interface, not parsed data, so this entry carries a
     * UI object alongside the data fields.
     */
    IJalvoRixNativeAdView jalvoRixAdView;
    JalvoRixBannerObj jalvoRixBannerObj;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CaseItemObj getModi_case() {
        return modi_case;
    }

    public void setModi_case(CaseItemObj modi_case) {
        this.modi_case = modi_case;
    }

    public VideoItemObj getVideo() {
        return video;
    }

    public void setVideo(VideoItemObj video) {
        this.video = video;
    }

    public ArticleItemObj getArticle() {
        return article;
    }

    public void setArticle(ArticleItemObj article) {
        this.article = article;
    }

    public AdItemObj getAd() {
        return ad;
    }
    public void setAd(AdItemObj ad) {
        this.ad = ad;
    }

    public CustomCarItemObj getCc() {
        return cc;
    }

    public void setCc(CustomCarItemObj cc) {
        this.cc = cc;
    }

    public IJalvoRixNativeAdView getJalvoRixAdView() {
        return jalvoRixAdView;
    }

    public void setJalvoRixAdView(IJalvoRixNativeAdView jalvoRixAdView) {
        this.jalvoRixAdView = jalvoRixAdView;
    }

    public JalvoRixBannerObj getJalvoRixBannerObj() {
        return jalvoRixBannerObj;
    }

    public void setJalvoRixBannerObj(JalvoRixBannerObj jalvoRixBannerObj) {
        this.jalvoRixBannerObj = jalvoRixBannerObj;
    }
}
