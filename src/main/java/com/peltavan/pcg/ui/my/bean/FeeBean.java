/*
 * Holds one int shipping fee, which reads 0 when never set.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * Shipping fee for the checked orders.
 */
public class FeeBean {

    private int shipFee;

    public int getShipFee() {
        return shipFee;
    }
}
