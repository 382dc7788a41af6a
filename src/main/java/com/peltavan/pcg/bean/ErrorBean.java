/*
 * Immutable error handed to views, made of a code and a message.
 */
package com.peltavan.pcg.bean;

/**
 * An error handed to a view: the code (-1 server, -2 login required, -4 offline, -5 timeout, or the
 * backend's own) and the message to show.
 */
public class ErrorBean {
    private int code;
    private String message;

    public ErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Without a code the error counts as -1. Example: new ErrorBean("x").getCode() is -1.
     */
    public ErrorBean(String message) {
        this(-1, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
