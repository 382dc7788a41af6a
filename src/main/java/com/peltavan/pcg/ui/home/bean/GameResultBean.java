/*
 * Holds one grab result, and success decides which group of fields matters. On a miss, isShow
 * decides whether the package fields are read at all. Otherwise rewards are shown only when
 * non-zero: for example, iceBrickNum 3, pieceNum 0 and couponName null show just the ice bricks.
 * Fields absent from the message keep false, 0 or null, so a missing isShow offers no package.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * Game socket message type 18: the grab result. On a miss, isShow 1 offers the recharge package
 * (content, countDown, buttonName, packageName, activityId); otherwise any non-zero reward (ice
 * bricks, pieces, coupon, chest type) is shown.
 */
public class GameResultBean {

    /**
     * Defaults to false when the message omits it, which reads the same as a miss.
     */
    private boolean success;
    private String orderId;
    private int isShow;
    private String content;
    private String countDown;
    private String buttonName;
    private String packageName;
    private String activityId;
    private int iceBrickNum;
    private int pieceNum;
    private String couponName;
    private int boxType;

    public boolean isSuccess() {
        return success;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getContent() {
        return content;
    }

    public String getCountDown() {
        return countDown;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getIceBrickNum() {
        return iceBrickNum;
    }

    public int getPieceNum() {
        return pieceNum;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getBoxType() {
        return boxType;
    }
}
