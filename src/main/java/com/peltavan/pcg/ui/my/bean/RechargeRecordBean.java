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
     * One recharge record. Nothing reads its fields yet.
     */
    public static class ListBean {
    }
}
