package com.jalvorix.ad.sdk;

/**
 * 类描述：广告事件回调接口
 * 类名称：AdEventListener
 *
 */
public interface AdEventListener {


    /**
     * 广告加载失败回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onFailed(int code, String msg);
}
