package com.peltavan.pcg.ui.discover.bean;

/**
 * Body of discover/new. No screen reads it yet, so it holds no fields.
 */
public class DiscoverBean {
}
