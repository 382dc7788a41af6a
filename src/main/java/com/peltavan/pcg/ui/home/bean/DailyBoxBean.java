/*
 * Declares an empty class that has no fields and no behavior.
 */
package com.peltavan.pcg.ui.home.bean;

public class DailyBoxBean {
}
