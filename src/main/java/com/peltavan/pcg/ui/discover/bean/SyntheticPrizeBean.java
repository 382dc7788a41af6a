/*
 * One card of the combinable prize strip, read through getters only.
 */
package com.peltavan.pcg.ui.discover.bean;

/**
 * A prize that can be combined, shown as a card in the Discover strip; combineId opens its
 * combine screen.
 */
public class SyntheticPrizeBean {

    /**
     * Passed to RewardSynthesisActivity as its "productId" extra and used there to load the
     * combine detail.
     */
    private String combineId;
    private String productName;
    /**
     * Image address loaded into the card by Glide.
     */
    private String productImg;

    public String getCombineId() {
        return combineId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }
}
