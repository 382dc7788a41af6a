/*
 * Wraps a list of game order ids, kept as Strings, in a Serializable object, storing the list
 * reference as passed rather than copying it.
 */
package com.peltavan.pcg.ui.my.bean;

import java.io.Serializable;
import java.util.List;

public class GivenVo implements Serializable {

    private List<String> gameOrderIds;

    public GivenVo(List<String> gameOrderIds) {
        this.gameOrderIds = gameOrderIds;
    }

    public List<String> getGameOrderIds() {
        return gameOrderIds;
    }

    public void setGameOrderIds(List<String> gameOrderIds) {
        this.gameOrderIds = gameOrderIds;
    }
}
