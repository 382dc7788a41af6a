/*
 * One page of recharge history: pageNum and pages for paging, and a list of records, each a price
 * string, an int coin amount and a time string that RechargeRecordAdapter puts on a row.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.List;

/**
 * One page of the recharge history.
 */
public class RechargeRecordBean {

    private int pageNum;
    private int pages;
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One recharge record: the money paid, the coins it bought and when.
     */
    public static class ListBean {

        /**
         * Kept as text, and shown after the ¥ sign just as it arrives.
         */
        private String price;
        private int amount;
        private String createTimeStr;

        public String getPrice() {
            return price;
        }

        public int getAmount() {
            return amount;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }
    }
}
