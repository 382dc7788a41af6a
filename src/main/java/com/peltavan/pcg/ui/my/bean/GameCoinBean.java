/*
 * One page of coin records: the paging pair pageNum and pages, and a list of records, each an int
 * type, an int amount and ready-made description and time strings.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.List;

/**
 * One page of coin records. num is the balance and is only shown with page 1.
 */
public class GameCoinBean {

    /**
     * An int, so it must become text before it reaches showTotalCoin, which takes a String.
     */
    private int num;
    private int pageNum;
    private int pages;
    /**
     * Reads null when unset, so an empty page can arrive as null or as an empty list.
     */
    private List<RecordListBean> recordList;

    public int getNum() {
        return num;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * type decides the sign shown before coinAmount.
     */
    public static class RecordListBean {

        private int type;
        private int coinAmount;
        private String recordDesc;
        private String createTimeStr;

        public int getType() {
            return type;
        }

        public int getCoinAmount() {
            return coinAmount;
        }

        public String getRecordDesc() {
            return recordDesc;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }
    }
}
