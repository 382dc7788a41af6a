package com.peltavan.pcg.ui.discover.bean;

/**
 * Result of a combine. Nothing reads its fields yet.
 */
public class SynthesisBean {
}
