// Test hook of the Umeng share stand-in (not part of the real SDK): shares succeed unless a test
// calls setFailing(true), and then each share reports onError, as a platform that refuses it would.
package com.umeng.socialize;

public class ShareStandIn {
    private static boolean failing;

    public static void setFailing(boolean failing) {
        ShareStandIn.failing = failing;
    }

    static boolean isFailing() {
        return failing;
    }
}
