/*
 * One page of the user's prizes: three int totals for the header, the paging pair, and the
 * OrderListBean rows. Each row holds values that are only read through getters, plus one local
 * flag, selected, which is the only field with a setter. A list screen ticks rows through it and
 * later collects the ticked ones, as loadFee's checkedOrders takes them. The rows are plain
 * mutable objects, so the ticked state lasts only as long as the list instance that holds them.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.List;

/**
 * One page of the user's prizes with the grab counts and the fee amount.
 */
public class MyPrizeBean {

    /**
     * gameAmount and successAmount are the two counts turned into the summary text.
     */
    private int gameAmount;
    private int successAmount;
    private int feeAmount;
    private int pageNum;
    private int pages;
    private List<OrderListBean> orderList;

    public int getGameAmount() {
        return gameAmount;
    }

    public int getSuccessAmount() {
        return successAmount;
    }

    public int getFeeAmount() {
        return feeAmount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One prize. selected is only set on this side, by the give screen's checkboxes.
     */
    public static class OrderListBean {

        private int gameOrderId;
        private int status;
        private String productImg;
        private String productName;
        private List<String> productProperty;
        private String newTimeStr;
        private String statusStr;
        private String yuWaBaoStr;
        private String duiHuanStr;
        /**
         * Days kept so far, out of total.
         */
        private int pass;
        /**
         * For example, pass 3 with total 7 means 3 of 7 days are used and 4 remain.
         */
        private int total;
        /**
         * Arrives with the row, unlike selected, and has no setter.
         */
        private boolean given;
        /**
         * Starts false for every row; no method other than setSelected writes it.
         */
        private boolean selected;

        public int getGameOrderId() {
            return gameOrderId;
        }

        public int getStatus() {
            return status;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public List<String> getProductProperty() {
            return productProperty;
        }

        public String getNewTimeStr() {
            return newTimeStr;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getYuWaBaoStr() {
            return yuWaBaoStr;
        }

        public String getDuiHuanStr() {
            return duiHuanStr;
        }

        public int getPass() {
            return pass;
        }

        public int getTotal() {
            return total;
        }

        public boolean isGiven() {
            return given;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
