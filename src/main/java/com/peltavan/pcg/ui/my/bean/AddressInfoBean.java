package com.peltavan.pcg.ui.my.bean;

/**
 * Body of user/getAddressInfo. No screen reads it yet, so it holds no fields.
 */
public class AddressInfoBean {
}
