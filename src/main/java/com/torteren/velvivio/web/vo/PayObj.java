package com.torteren.velvivio.web.vo;

/**
 * Payment data for an order: pay_para for Alipay, tn for UnionPay, wxpay for WeChat; sign
 * covers "code\nname\ntotal_fee\n" plus pay_para or tn.
 */
public class PayObj {
    String code;
    String name;
    String total_fee;
    String pay_para;
    String tn;
    String sign;
    WxPay wxpay;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getPay_para() {
        return pay_para;
    }

    public void setPay_para(String pay_para) {
        this.pay_para = pay_para;
    }

    public String getTn() {
        return tn;
    }

    public String getSign() {
        return sign;
    }

    public WxPay getWxpay() {
        return wxpay;
    }

    public static class WxPay {
        String appid;
        String partnerid;
        String prepayid;
        String extend;
        String noncestr;
        String timestamp;
        String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getExtend() {
            return extend;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
