/*
 * Event with two forms: the data form carries an empty text, and the text form carries null data,
 * so readers check getPushDataBean for null before choosing which form to show.
 */
package com.peltavan.pcg.events;

import com.peltavan.pcg.push.PushDataBean;

/** Pushed messages for MainActivity's popups: the pulled data, or a plain text when there is none. */
public class PushEvent {
    private final PushDataBean pushDataBean;
    private final String info;

    public PushEvent(PushDataBean pushDataBean) {
        this.pushDataBean = pushDataBean;
        this.info = "";
    }

    public PushEvent(String info) {
        this.pushDataBean = null;
        this.info = info;
    }

    public PushDataBean getPushDataBean() {
        return pushDataBean;
    }

    public String getInfo() {
        return info;
    }
}
