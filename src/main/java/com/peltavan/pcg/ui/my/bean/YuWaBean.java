/*
 * Holds two money amounts, totalMoney and yesterdayMoney, as Strings exactly as received, with no
 * parsing, so any arithmetic or formatting is left to callers.
 */
package com.peltavan.pcg.ui.my.bean;

public class YuWaBean {

    private String totalMoney;
    private String yesterdayMoney;

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public void setYesterdayMoney(String yesterdayMoney) {
        this.yesterdayMoney = yesterdayMoney;
    }
}
