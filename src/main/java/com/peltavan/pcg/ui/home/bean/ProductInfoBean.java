/*
 * Holds the two display values read-only. Nothing here sets them, so both are null if the answer
 * omits them.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * A room's prize, as the prize introduction tab shows it: its name and picture.
 */
public class ProductInfoBean {

    private String productName;
    private String productImg;

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }
}
