package com.torteren.velvivio.web.vo;

/**
 * One voucher code. state: 1 unused, 2 used, 3 expired, 4 refunded, 5 refund pending.
 */
public class VoucherItem {
    int id;
    String code;
    int state;
    String consume_time;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getConsume_time() {
        return consume_time;
    }

    public String getStateTxt() {
        switch (state) {
            case 1:
                return "未消费";
            case 2:
                return "已消费";
            case 3:
                return "已过期";
            case 4:
                return "已退款";
            case 5:
                return "退款中";
            default:
                return "";
        }
    }
}
