/*
 * Holds three read-only strings. Keeping amount as text means a value such as "6.00" is never
 * turned into a number and back, which could change its form.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * The fee for unlocking a chest at once. The amount is kept as the text received and is sent
 * back as it is with the prepay request.
 */
public class UnlockFeeBean {

    private String title;
    private String amount;
    private String orderName;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderName() {
        return orderName;
    }
}
