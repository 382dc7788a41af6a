/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.peltavan.pcg.ui.treasure.bean;

public class BuildRecordDetailBean {
}
