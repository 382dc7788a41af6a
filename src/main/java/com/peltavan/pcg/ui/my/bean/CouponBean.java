/*
 * Holds a coupon count and the coupon list for one gradient. The nested type also implements
 * Serializable, because serializing the outer bean writes every list element too, and a
 * non-serializable element would make that write fail.
 */
package com.peltavan.pcg.ui.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons usable for one recharge gradient. Serializable, because RechargePaymentDialog gets it
 * through its fragment arguments.
 */
public class CouponBean implements Serializable {

    /**
     * count is stored apart from the list and nothing here ties the two, so it can differ from
     * couponDetailList.size().
     */
    private int count;
    /**
     * Reads null when unset rather than an empty list, so readers must handle both.
     */
    private List<CouponDetailListBean> couponDetailList;

    public int getCount() {
        return count;
    }

    public List<CouponDetailListBean> getCouponDetailList() {
        return couponDetailList;
    }

    /**
     * status "1" means the coupon can be picked. amount is subtracted from the price, so it is a
     * double; minStartAmount is shown as text as received.
     */
    public static class CouponDetailListBean implements Serializable {

        private String couponId;
        private String status;
        /**
         * For example, an amount of 5.0 on a price of 30.0 leaves 25.0 to pay.
         */
        private double amount;
        private String minStartAmount;
        private String title;
        private String dueTime;

        public String getCouponId() {
            return couponId;
        }

        public String getStatus() {
            return status;
        }

        public double getAmount() {
            return amount;
        }

        public String getMinStartAmount() {
            return minStartAmount;
        }

        public String getTitle() {
            return title;
        }

        public String getDueTime() {
            return dueTime;
        }
    }
}
