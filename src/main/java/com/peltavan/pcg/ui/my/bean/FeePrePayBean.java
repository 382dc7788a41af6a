/*
 * Carries a postage quote as an int code plus fee and description strings; the fee stays text, not
 * a number.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * Postage quote. code 0 means no postage is due, 1 means fee and desc are shown.
 */
public class FeePrePayBean {

    private int code;
    private String fee;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getFee() {
        return fee;
    }

    public String getDesc() {
        return desc;
    }
}
