package com.peltavan.pcg.events;

/** A session event that EventController handles. */
public class BaseEvent {
}
