/*
 * Carries one payment's data. payType picks which of the two nested beans the payer reads, and a
 * nested bean that was never set reads null. The WeChat bean's six strings are passed on
 * unchanged, and the Alipay bean holds a single order string.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * Prepay data. payType 1 pays with wechatPay, 2 with aliPay.
 */
public class PayInfoBean {

    private int payType;
    private WechatPayBean wechatPay;
    private AliPayInfoBean aliPay;

    public int getPayType() {
        return payType;
    }

    public WechatPayBean getWechatPay() {
        return wechatPay;
    }

    public AliPayInfoBean getAliPay() {
        return aliPay;
    }

    /**
     * Values copied as they are into WeChat's PayReq.
     */
    public static class WechatPayBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * Kept as a String, the same type as PayReq's timeStamp field, so it needs no conversion.
         */
        private String timeStamp;
        /**
         * paySign is computed over the other values, so changing any of them on this side would
         * make the request fail its signature check.
         */
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }

    /**
     * The signed order string handed to Alipay's payV2.
     */
    public static class AliPayInfoBean {

        private String info;

        public String getInfo() {
            return info;
        }
    }
}
