package com.peltavan.pcg.ui.home.bean;

/**
 * A product's information. No caller reads a field of it yet.
 */
public class ProductInfoBean {
}
