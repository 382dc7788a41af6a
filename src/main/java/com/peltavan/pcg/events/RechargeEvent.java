/*
 * Immutable event marking a paid recharge, tagged with the payment path that reported it.
 */
package com.peltavan.pcg.events;

/** A recharge was paid: open rooms refresh the coin balance. */
public class RechargeEvent {
    /** Where the payment result came from: 1 the WeChat result event, 2 the pay callbacks. */
    private final int type;

    public RechargeEvent(int type) {
        this.type = type;
    }
}
