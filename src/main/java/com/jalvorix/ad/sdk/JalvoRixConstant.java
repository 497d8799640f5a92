package com.jalvorix.ad.sdk;

public class JalvoRixConstant {
    /**
     * 广告样式：纯广告
     */
    public static final int CONTENT_ITEM_AD = 1;
    /**
     * 广告样式：图片为主
     */
    public static final int CONTENT_ITEM_IMAGE = 2;
    /**
     * 广告样式：模版新闻
     */
    public static final int CONTENT_ITEM_NEWS = 3;
    /**
     * 广告样式：视频
     */
    public static final int CONTENT_ITEM_VIDEO = 4;

    /**
     * 图片类型：大图
     */
    public static final int IMAGE_MODE_LARGE_IMG = 2;
    /**
     * 图片类型：小图
     */
    public static final int IMAGE_MODE_SMALL_IMG = 3;
    /**
     * 图片类型：组图
     */
    public static final int IMAGE_MODE_GROUP_IMG = 4;
    /**
     * 图片类型：视频
     */
    public static final int IMAGE_MODE_VIDEO = 5;

    /**
     * 交互类型：未知
     */
    public static final int INTERACTION_TYPE_UNKNOWN = -1;
    /**
     * 交互类型：下载广告
     */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /**
     * 交互类型：打开浏览器
     */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    /**
     * 交互类型：拨打电话
     */
    public static final int INTERACTION_TYPE_DIAL = 5;

    /**
     * 信息流广告外标位置:左上
     */
    public static final int LOCATION_LEFT_TOP = 1;
    /**
     * 信息流广告外标位置:左下
     */
    public static final int LOCATION_LEFT_BOTTOM = 2;
    /**
     * 信息流广告外标位置:右上
     */
    public static final int LOCATION_RIGHT_TOP = 3;
    /**
     * 信息流广告外标位置:右下
     */
    public static final int LOCATION_RIGHT_BOTTOM = 4;

    /**
     * 视频方向：横屏
     */
    public static final int VIDEO_ORIENTATION_LANDSCAPE = 1;
    /**
     * 视频方向：竖屏
     */
    public static final int VIDEO_ORIENTATION_PORTRAIT = 2;
}
