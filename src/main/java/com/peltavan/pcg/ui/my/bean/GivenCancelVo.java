/*
 * Bundles a gift id and a gift code into one Serializable object, set through the constructor and
 * changeable through the setters.
 */
package com.peltavan.pcg.ui.my.bean;

import java.io.Serializable;

public class GivenCancelVo implements Serializable {

    private String givenId;
    private String givenCode;

    /**
     * Both values are stored as passed, null included, and there is no no-argument constructor.
     */
    public GivenCancelVo(String givenId, String givenCode) {
        this.givenId = givenId;
        this.givenCode = givenCode;
    }

    public String getGivenCode() {
        return givenCode;
    }

    public void setGivenCode(String givenCode) {
        this.givenCode = givenCode;
    }

    public String getGivenId() {
        return givenId;
    }

    public void setGivenId(String givenId) {
        this.givenId = givenId;
    }
}
