/*
 * total is its own number, not the size of userList, so the two may differ; a missing list reads
 * null.
 */
package com.peltavan.pcg.ui.home.bean;

import java.util.List;

/**
 * A room's audience: the users shown in the avatar strip and the headcount.
 */
public class RoomUserPackBean {

    private List<RoomUserBean> userList;
    private int total;

    public List<RoomUserBean> getUserList() {
        return userList;
    }

    public int getTotal() {
        return total;
    }
}
