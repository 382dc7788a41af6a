/*
 * Response of the combine detail request. The activity shows combine_prod at the top, user_prods
 * in the grid and user_piece_num in the piece label.
 */
package com.peltavan.pcg.ui.discover.bean;

import java.util.List;

/**
 * Combine detail of one prize: the user's piece count, the owned prizes that can be used, and
 * the prize they combine into. Field names follow the server's keys.
 */
public class SynPrizeDetailBean {

    /**
     * Shown as the piece count on the combine screen.
     */
    private int user_piece_num;
    /**
     * The list behind the grid; the selected positions index into it.
     */
    private List<UserProdsBean> user_prods;
    /**
     * The prize the combine screen shows at the top.
     */
    private CombineProdBean combine_prod;

    public int getUser_piece_num() {
        return user_piece_num;
    }

    public List<UserProdsBean> getUser_prods() {
        return user_prods;
    }

    public CombineProdBean getCombine_prod() {
        return combine_prod;
    }

    /**
     * One owned prize. productProperty holds size, material and filler, in that order.
     */
    public static class UserProdsBean {

        /**
         * The combine request takes these ids from the selected rows.
         */
        private int orderId;
        private String productName;
        private String productImg;
        private String gainTime;
        /**
         * Read by position, so a missing entry shifts the later ones.
         */
        private List<String> productProperty;

        public int getOrderId() {
            return orderId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getGainTime() {
            return gainTime;
        }

        public List<String> getProductProperty() {
            return productProperty;
        }
    }

    /**
     * The prize the combine gives, shown at the top of the combine screen.
     */
    public static class CombineProdBean {

        /**
         * Shown as the title on the combine screen.
         */
        private String productName;
        private String productImg;

        public String getProductName() {
            return productName;
        }

        public String getProductImg() {
            return productImg;
        }
    }
}
