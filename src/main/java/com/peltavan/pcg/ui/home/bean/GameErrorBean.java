/*
 * Holds only the error code, as text, left null when the message carries none.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * Game socket message type 19. The code is one of BALANCE_NOT_ENOUGH, ROOM_NOT_EXIST or
 * FREE_TIMES_USEUP.
 */
public class GameErrorBean {

    private String code;

    public String getCode() {
        return code;
    }
}
