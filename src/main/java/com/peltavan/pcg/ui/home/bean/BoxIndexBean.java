/*
 * Carries the chest summary as read-only numbers and text. The class never assigns its fields, so
 * any number missing from the source stays 0; for example, indexStatus 0 means no countdown.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * The chest tab summary: usable and total chests, indexStatus 1 while a chest is counting down,
 * a one-time tip and the type (1 to 4) of the chest icon.
 */
public class BoxIndexBean {

    private int usable;
    private int total;
    private int indexStatus;
    private String tips;
    private int boxType;

    public int getUsable() {
        return usable;
    }

    public int getTotal() {
        return total;
    }

    public int getIndexStatus() {
        return indexStatus;
    }

    public String getTips() {
        return tips;
    }

    public int getBoxType() {
        return boxType;
    }
}
