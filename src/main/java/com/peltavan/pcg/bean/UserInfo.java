/*
 * Mutable record of the logged-in user: ids, name, picture address and IM credentials, with one
 * getter and setter per field.
 */
package com.peltavan.pcg.bean;

/**
 * The logged-in user as the login answers it: the token sent with every request and the IM
 * identifier and signature.
 */
public class UserInfo {
    private String userId;
    /**
     * Sent with every request. App.isLogin only checks that a UserInfo exists, not that this field
     * is set.
     */
    private String userToken;
    private String name;
    private String iconurl;
    /**
     * Matched against IMUserBean.getIdentifier to tell the user's own messages apart; imUserSign
     * is the signature that goes with it.
     */
    private String identifier;
    private String imUserSign;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getImUserSign() {
        return imUserSign;
    }

    public void setImUserSign(String imUserSign) {
        this.imUserSign = imUserSign;
    }
}
