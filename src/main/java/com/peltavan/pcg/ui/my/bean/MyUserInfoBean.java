/*
 * A read-only holder for an icon url, a name, a user number and three int counters. It has no
 * setters, so an updated balance needs a new bean from a fresh load.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * The profile shown on the My page and the coin balance of the game screen.
 */
public class MyUserInfoBean {

    private String iconurl;
    private String name;
    private String userNo;
    private int pieceNum;
    private int iceNum;
    private int gameCoin;

    public String getIconurl() {
        return iconurl;
    }

    public String getName() {
        return name;
    }

    public String getUserNo() {
        return userNo;
    }

    public int getPieceNum() {
        return pieceNum;
    }

    public int getIceNum() {
        return iceNum;
    }

    public int getGameCoin() {
        return gameCoin;
    }
}
