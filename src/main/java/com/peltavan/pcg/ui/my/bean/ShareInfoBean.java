/*
 * Four strings read back through getters; nothing here checks them, so any one of them reads null
 * when unset.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * Share content for the invite link: the page url, its title, a thumbnail url and the
 * description (content2).
 */
public class ShareInfoBean {

    private String shareUrl;
    private String title;
    private String shareLogo;
    private String content2;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getContent2() {
        return content2;
    }
}
