/*
 * nextTime is a long, so millisecond values beyond int range fit.
 */
package com.peltavan.pcg.ui.main.bean;

/**
 * The dimension door's state: when it next opens, in milliseconds.
 */
public class DimensionDoorStatusBean {

    private long nextTime;

    public long getNextTime() {
        return nextTime;
    }
}
