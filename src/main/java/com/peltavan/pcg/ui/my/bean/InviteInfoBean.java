/*
 * Carries the invite data that the invite page shows: the user's own code, the invite and coin
 * totals, and the description texts. It is a plain holder with getters and setters, and
 * InviteFragment.showInviteInfo reads the code, remark, both totals and invitedDesc.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * The int fields default to 0 when never set, so the result sentence then reports zero invites and
 * zero coins.
 */
public class InviteInfoBean {
    /**
     * 个人邀请码
     */
    private String inviteCode;
    /**
     * 邀请新用户所获金币
     */
    private int inviteCoinAmount;
    /**
     * 是否已经填写过他人邀请码
     */
    private String invitedDesc;
    /**
     * 获取游戏币说明
     */
    private String remark;
    /**
     * 成功邀请好友数
     */
    private int inviteAmount;
    /**
     * 邀请奖励说明
     */
    private String benefitDesc;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInviteCoinAmount() {
        return inviteCoinAmount;
    }

    public void setInviteCoinAmount(int inviteCoinAmount) {
        this.inviteCoinAmount = inviteCoinAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getInviteAmount() {
        return inviteAmount;
    }

    public void setInviteAmount(int inviteAmount) {
        this.inviteAmount = inviteAmount;
    }

    public String getInvitedDesc() {
        return invitedDesc;
    }

    public void setInvitedDesc(String invitedDesc) {
        this.invitedDesc = invitedDesc;
    }

    public String getBenefitDesc() {
        return benefitDesc;
    }

    public void setBenefitDesc(String benefitDesc) {
        this.benefitDesc = benefitDesc;
    }
}
