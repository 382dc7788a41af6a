/*
 * Read-only holder with getters only. When the payload lacks a field, the int fields stay zero and
 * the strings stay null.
 */
package com.peltavan.pcg.ui.main.bean;

import com.peltavan.pcg.ui.home.bean.HomeBean;

/**
 * The dimension-door room and its offer (description, discount price, rate and turns, gate flag),
 * which the presenter copies onto the room.
 */
public class DimensionDoorInfoBean {

    private HomeBean.RoomListBean room;
    private String anyDesc;
    /**
     * discountPrice and discountTimes are ints while discountRate is text, so the rate is kept
     * exactly as received.
     */
    private int discountPrice;
    private String discountRate;
    private int discountTimes;
    private int isAnywayGate;

    public HomeBean.RoomListBean getRoom() {
        return room;
    }

    public String getAnyDesc() {
        return anyDesc;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public int getDiscountTimes() {
        return discountTimes;
    }

    public int getIsAnywayGate() {
        return isAnywayGate;
    }
}
