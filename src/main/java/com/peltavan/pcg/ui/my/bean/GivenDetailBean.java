/*
 * Holds the detail of one gift as plain fields, with the related game order nested in a static
 * inner class that is reached through getGameOrder. The gift's own id is a String, but the order's
 * id inside the nested object is an int. Neither class implements Serializable or Parcelable, so
 * neither can be put directly into an Intent extra.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * 赠品详情
 */

public class GivenDetailBean {

    private String id;
    private String createTime;
    /**
     * Stays 0 until set, and no value range is enforced here.
     */
    private int givenStatue;
    private String acceptUserName;
    /**
     * Stays null until set, so callers must check it before reading any order field.
     */
    private GameOrderBean gameOrder;
    private String givenUrl;
    private String givenInfo;
    private String givenImg;
    private String givenTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAcceptUserName() {
        return acceptUserName;
    }

    public void setAcceptUserName(String acceptUserName) {
        this.acceptUserName = acceptUserName;
    }

    public GameOrderBean getGameOrder() {
        return gameOrder;
    }

    public void setGameOrder(GameOrderBean gameOrder) {
        this.gameOrder = gameOrder;
    }

    public String getGivenUrl() {
        return givenUrl;
    }

    public void setGivenUrl(String givenUrl) {
        this.givenUrl = givenUrl;
    }

    public String getGivenInfo() {
        return givenInfo;
    }

    public void setGivenInfo(String givenInfo) {
        this.givenInfo = givenInfo;
    }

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

    /**
     * Because the class is static, it can be created without an outer GivenDetailBean and keeps no
     * reference to one.
     */
    public static class GameOrderBean {

        private int id;
        private String gameNo;
        private String productName;
        private String productImg;
        private String videoUrl;
        private String successTime;
        /**
         * Both boolean flags default to false, and their accessors use the is prefix rather than
         * get.
         */
        private boolean given;
        private boolean notShowPracticeOrder;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGameNo() {
            return gameNo;
        }

        public void setGameNo(String gameNo) {
            this.gameNo = gameNo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public void setSuccessTime(String successTime) {
            this.successTime = successTime;
        }

        public boolean isNotShowPracticeOrder() {
            return notShowPracticeOrder;
        }

        public void setNotShowPracticeOrder(boolean notShowPracticeOrder) {
            this.notShowPracticeOrder = notShowPracticeOrder;
        }

        public boolean isGiven() {
            return given;
        }

        public void setGiven(boolean given) {
            this.given = given;
        }

    }
}
