/*
 * Combine result that carries only the made prize's name.
 */
package com.peltavan.pcg.ui.discover.bean;

/**
 * Result of a combine: the prize that was made.
 */
public class SynthesisBean {

    /**
     * May be null; the activity then shows a generic success message.
     */
    private String productName;

    public String getProductName() {
        return productName;
    }
}
