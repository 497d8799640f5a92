package com.torteren.velvivio.config;

/**
 * Status texts for order states; the state numbers are the server's.
 */
public class OrderState {

    private static final String[] FITTING_STATES = {
            "", "待付款", "待发货", "已完成", "已发货", "已收货", "退款中", "已退款", "退款失败", "已取消", "已关闭"};

    private static final String[] CUSTOM_CAR_STATES = {
            "", "待付款", "已付款", "已完成", "改装中", "已交车", "退款中", "已退款", "退款失败", "已取消", "已关闭"};

    /**
     * Fitting orders.
     */
    public static String convertState2Str(int state) {
        return state > 0 && state < FITTING_STATES.length ? FITTING_STATES[state] : "";
    }

    /**
     * Custom car orders.
     */
    public static String convertState2StrCC(int state) {
        return state > 0 && state < CUSTOM_CAR_STATES.length ? CUSTOM_CAR_STATES[state] : "";
    }
}
