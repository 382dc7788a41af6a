// Test hook of the WeChat open SDK stand-in (not part of the real SDK): WeChat pay answers unpaid
// (user cancelled) unless a test calls setPaid(true).
package com.tencent.mm.opensdk.openapi;

public class WXPayStandIn {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        WXPayStandIn.paid = paid;
    }

    static boolean isPaid() {
        return paid;
    }
}
