package com.peltavan.pcg.events;

/** The session ended (logout, or the backend asked for a new login). */
public class LogoutEvent extends BaseEvent {
}
