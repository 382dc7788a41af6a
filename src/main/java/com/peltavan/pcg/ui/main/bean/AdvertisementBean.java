/*
 * Read-only from code: there are no setters and no constructor arguments, so every field stays
 * null unless it is filled by reflection-based parsing or deserialization.
 */
package com.peltavan.pcg.ui.main.bean;

import java.io.Serializable;

/**
 * A launch-screen ad: its image and the dates between which it may show (kept as the text
 * received). Serializable: it is cached with AdvertisementList and handed to the ad page.
 */
public class AdvertisementBean implements Serializable {

    private String img;
    private String effectiveTime;
    private String invalidTime;

    public String getImg() {
        return img;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }
}
