/*
 * Holds one gift record as plain fields with getters and setters and no logic of its own. Setters
 * store values as given, with no checks. Ids come in mixed types: id and itemId are Strings, while
 * userId, acceptUserId and gameOrderId are ints, so callers must convert before comparing one kind
 * with the other.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.List;

/**
 * 赠品
 */

public class GivenBean {

    /**
     * The int fields default to 0 until set, so a stored 0 cannot be told apart from a value that
     * was never filled in.
     */
    private int acceptUserId;
    private String createTime;
    private String id;
    private String itemId;
    private String name;
    private String img;
    private String givenCode;
    private String givenImg;
    private String givenTitle;
    private String givenUrl;
    private String givenInfo;
    private int userId;
    private int gameOrderId;
    /**
     * givenStatue is kept as a raw int with no range check, and its meaning is left to the code
     * that reads it.
     */
    private int givenStatue;

    public String getGivenImg() {
        return givenImg;
    }

    public void setGivenImg(String givenImg) {
        this.givenImg = givenImg;
    }

    public String getGivenTitle() {
        return givenTitle;
    }

    public void setGivenTitle(String givenTitle) {
        this.givenTitle = givenTitle;
    }

    public String getGivenInfo() {
        return givenInfo;
    }

    public void setGivenInfo(String givenInfo) {
        this.givenInfo = givenInfo;
    }

    public String getGivenUrl() {
        return givenUrl;
    }

    public void setGivenUrl(String givenUrl) {
        this.givenUrl = givenUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAcceptUserId() {
        return acceptUserId;
    }

    public void setAcceptUserId(int acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public String getGivenCode() {
        return givenCode;
    }

    public void setGivenCode(String givenCode) {
        this.givenCode = givenCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGivenStatue() {
        return givenStatue;
    }

    public void setGivenStatue(int givenStatue) {
        this.givenStatue = givenStatue;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(int gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The list reference is stored and returned as is, not copied, so a change made through either
     * reference shows up in this bean as well.
     */
    private List<String> productProperty;

    public List<String> getProductProperty() {
        return productProperty;
    }

    public void setProductProperty(List<String> productProperty) {
        this.productProperty = productProperty;
    }
}
