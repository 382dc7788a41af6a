/*
 * A reply type that holds only a message for the user and has no setter.
 */
package com.peltavan.pcg.bean;

/**
 * A plain reply that carries only a message for the user.
 */
public class CommonResponse {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
