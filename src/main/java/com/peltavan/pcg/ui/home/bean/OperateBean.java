/*
 * Holds one popup's read-only display values plus an id. Any field the source omits is null, so
 * readers must allow for a missing image, link or button text.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * An activity popup on the home screen: its image, title, button text and the link the button
 * opens.
 */
public class OperateBean {

    private String id;
    private String title;
    private String img;
    private String url;
    private String btnText;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getBtnText() {
        return btnText;
    }
}
