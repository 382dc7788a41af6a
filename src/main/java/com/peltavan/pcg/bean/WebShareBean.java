/*
 * Read-only share request from a web page: type picks the UI, and url, title, body and logo fill
 * in the share.
 */
package com.peltavan.pcg.bean;

/**
 * What a web page asks to share. Type 1 puts a share button in the title bar; any other type
 * opens the share panel at once. The field names keep the page's underscores.
 */
public class WebShareBean {

    /**
     * The value 1 means a title-bar button; every other value, 0 included, opens the panel
     * directly.
     */
    private int type;
    private String share_url;
    private String share_title;
    private String share_body;
    private String share_logo;

    public int getType() {
        return type;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_body() {
        return share_body;
    }

    public String getShare_logo() {
        return share_logo;
    }
}
