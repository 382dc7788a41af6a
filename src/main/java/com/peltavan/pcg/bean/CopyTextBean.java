/*
 * Read-only payload from a web page: the text to copy and the tip to show afterwards.
 */
package com.peltavan.pcg.bean;

/**
 * What a web page asks to copy: the text for the clipboard and the tip shown afterwards.
 */
public class CopyTextBean {

    private String text;
    private String tip;

    public String getText() {
        return text;
    }

    public String getTip() {
        return tip;
    }
}
