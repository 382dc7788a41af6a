/*
 * Holds six read-only strings for one share card: two names, two image urls and two texts. Nothing
 * in the class sets them, so whatever the answer omits reads null, and whatever draws the card
 * must allow for that.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * The card shared after a catch: the user and the product with their pictures, and the texts.
 */
public class SuccessShareInfoBean {

    private String userName;
    private String userImg;
    private String productName;
    private String productImg;
    private String shareContent;
    private String catchContent;

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getCatchContent() {
        return catchContent;
    }
}
