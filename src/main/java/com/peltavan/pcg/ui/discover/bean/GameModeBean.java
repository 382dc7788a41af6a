/*
 * Data of one mode of an H5 game, read through getters only.
 */
package com.peltavan.pcg.ui.discover.bean;

/**
 * One mode of an H5 game, with its own ranking. type "1" gives the play button the blue background.
 */
public class GameModeBean {

    private String id;
    /**
     * Id of the game this mode belongs to.
     */
    private String gameId;
    private String name;
    private String type;
    /**
     * Address of the mode's page.
     */
    private String url;
    /**
     * HTML text.
     */
    private String moneyStr;

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getMoneyStr() {
        return moneyStr;
    }
}
