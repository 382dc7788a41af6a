/*
 * Mutable pair of a message type code and its JSON body, which stays an unparsed string here.
 */
package com.peltavan.pcg.bean;

/**
 * One message of the game socket: its type (200 connected, 17 game info, 18 result, 19 error,
 * 0 and 201 disconnected) and the JSON body that goes with it.
 */
public class SocketBean {

    private int type;
    private String json;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
