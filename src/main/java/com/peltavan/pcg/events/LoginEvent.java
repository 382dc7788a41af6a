/*
 * Immutable event that carries one UserInfo; a null user is accepted and handed back unchanged.
 */
package com.peltavan.pcg.events;

import com.peltavan.pcg.bean.UserInfo;

/** A login succeeded: the user to save. */
public class LoginEvent extends BaseEvent {
    private final UserInfo info;

    public LoginEvent(UserInfo info) {
        this.info = info;
    }

    public UserInfo getInfo() {
        return info;
    }
}
