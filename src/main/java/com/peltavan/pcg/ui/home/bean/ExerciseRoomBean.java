/*
 * Wraps a single RoomListBean, which stays null if the answer carries no room.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * The answer to entering a practice room: the room to play in.
 */
public class ExerciseRoomBean {

    private HomeBean.RoomListBean room;

    public HomeBean.RoomListBean getRoom() {
        return room;
    }
}
