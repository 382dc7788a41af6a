package com.peltavan.pcg.ui.discover.bean;

/**
 * A prize that can be combined; combineId opens its combine screen.
 */
public class SyntheticPrizeBean {

    private String combineId;

    public String getCombineId() {
        return combineId;
    }
}
