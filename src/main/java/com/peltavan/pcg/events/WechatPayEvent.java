/*
 * Immutable event carrying the raw payment result code, which subscribers branch on.
 */
package com.peltavan.pcg.events;

/** The result of a WeChat payment: code 0 is paid, anything else failed or was cancelled. */
public class WechatPayEvent {
    private final int payCode;

    public WechatPayEvent(int payCode) {
        this.payCode = payCode;
    }

    public int getPayCode() {
        return payCode;
    }
}
