// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMUserProfile): a message sender's profile.
// Only the identifier is known here: the login carries no nickname or face url.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
