package com.peltavan.pcg.base;

/**
 * Marker of the views that presenters talk to; each contract declares its own callbacks.
 */
public interface BaseView {
}
