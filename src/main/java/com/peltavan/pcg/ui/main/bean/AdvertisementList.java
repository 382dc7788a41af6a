/*
 * Pairs the ad list with its fetch date as given to the constructor. Only the list has a getter,
 * and it is kept as passed, not copied.
 */
package com.peltavan.pcg.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The launch-screen ads as cached under "launcher", with the date they were fetched.
 */
public class AdvertisementList implements Serializable {

    private List<AdvertisementBean> list;
    private String date;

    public AdvertisementList(List<AdvertisementBean> list, String date) {
        this.list = list;
        this.date = date;
    }

    public List<AdvertisementBean> getList() {
        return list;
    }
}
