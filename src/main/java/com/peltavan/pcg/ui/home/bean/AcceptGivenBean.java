/*
 * Holds the two values the dialog reads. Nothing in this class sets them, so an answer without
 * them leaves both null.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * A gift accepted from a link: the prize name and picture shown in the success dialog.
 */
public class AcceptGivenBean {

    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
