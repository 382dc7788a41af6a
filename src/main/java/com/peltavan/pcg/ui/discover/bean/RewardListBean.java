/*
 * Holds one reward entry. It is filled through setters and read through getters.
 * DiscoverFragment.setupRewards reads rewardName as a tab title and rewardCode as the key of each
 * RankFragment page.
 */
package com.peltavan.pcg.ui.discover.bean;

/**
 * Fields default to null or 0 until set. DiscoverFragment passes getRewardCode through
 * String.valueOf, so a reward with a null code reaches RankFragment as the text "null".
 */
public class RewardListBean {

    private String rewardName;
    private int isWawa;
    private String productName;
    private String remark;
    private String rewardCode;
    private int rewardMoney;
    private int type;

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getIsWawa() {
        return isWawa;
    }

    public void setIsWawa(int isWawa) {
        this.isWawa = isWawa;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    public int getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(int rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
