/*
 * Holds an unread message count, read through its single getter.
 */
package com.peltavan.pcg.ui.main.bean;

/**
 * The number of unread messages.
 */
public class MsgNumBean {

    private int num;

    public int getNum() {
        return num;
    }
}
