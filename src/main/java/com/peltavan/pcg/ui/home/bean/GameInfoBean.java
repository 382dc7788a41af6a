/*
 * Holds one machine-state message as read-only values, and status and queueIndex are read
 * together. For example, READY with queueIndex 2 means two people are ahead, while STARTED with 0
 * means it is this user's turn, lasting timeout seconds. A field absent from the message keeps
 * Java's default, so a missing int reads 0 and a missing string reads null.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * Game socket message type 17: the machine's state. status is NONE, READY or STARTED. queueIndex
 * is -1 when this user is not queued, the number of people ahead while queued, and 0 with STARTED
 * while this user plays. timeout is the turn length in seconds.
 */
public class GameInfoBean {

    private String playerName;
    private String playerHeadImgUrl;
    private String status;
    private int queueSize;
    private int queueIndex;
    private int timeout;
    private String orderId;

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerHeadImgUrl() {
        return playerHeadImgUrl;
    }

    public String getStatus() {
        return status;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getQueueIndex() {
        return queueIndex;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getOrderId() {
        return orderId;
    }
}
