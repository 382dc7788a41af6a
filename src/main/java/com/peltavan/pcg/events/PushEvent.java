package com.peltavan.pcg.events;

import com.peltavan.pcg.push.PushDataBean;

/** Pushed messages for MainActivity's popups: the pulled data, or a plain text when there is none. */
public class PushEvent {
    private final PushDataBean mPushDataBean;
    private final String info;

    public PushEvent(PushDataBean pushDataBean) {
        this.mPushDataBean = pushDataBean;
        this.info = "";
    }

    public PushEvent(String info) {
        this.mPushDataBean = null;
        this.info = info;
    }

    public PushDataBean getmPushDataBean() {
        return mPushDataBean;
    }

    public String getInfo() {
        return info;
    }
}
