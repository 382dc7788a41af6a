// Test hook of the Alipay SDK stand-in (not part of the real SDK): PayTask answers unpaid (user
// cancelled, "6001") unless a test calls setPaid(true) ("9000").
package com.alipay.sdk.app;

public class AliPayStandIn {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        AliPayStandIn.paid = paid;
    }

    static boolean isPaid() {
        return paid;
    }
}
