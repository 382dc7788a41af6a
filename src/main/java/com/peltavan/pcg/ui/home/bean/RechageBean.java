/*
 * Carries two independent lists from one answer, recharge offers and reward notices, each with its
 * own item type. Nothing in the class assigns them, so a missing list reads null rather than
 * empty, and readers must check for null before iterating.
 */
package com.peltavan.pcg.ui.home.bean;

import java.util.List;

/**
 * The home screen's recharge offers and reward notices. Either list may be missing.
 */
public class RechageBean {

    private List<RechageAlertBean> rechageAlert;
    private List<RewardAlertBean> rewardAlert;

    public List<RechageAlertBean> getRechageAlert() {
        return rechageAlert;
    }

    public List<RewardAlertBean> getRewardAlert() {
        return rewardAlert;
    }

    /**
     * A recharge offer: content with its red title, the countdown text, the status the dialog
     * shows and the button name.
     */
    public static class RechageAlertBean {

        /**
         * The offer's id is text, and it reads null when missing.
         */
        private String id;
        private String content;
        private String redFont;
        /**
         * Kept as text as received, not as a number of seconds, so nothing in this class counts it
         * down.
         */
        private String countDown;
        /**
         * The only int in this bean; a missing status reads 0.
         */
        private int status;
        private String buttonName;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getRedFont() {
            return redFont;
        }

        public String getCountDown() {
            return countDown;
        }

        public int getStatus() {
            return status;
        }

        public String getButtonName() {
            return buttonName;
        }
    }

    /**
     * A reward notice. type "4" is a champion reward, "5" an ice reward; bottom is the coin
     * amount, bottom2 the bottom line and bottom3 the image url.
     */
    public static class RewardAlertBean {

        /**
         * Has the same six fields as HomeBean.NewAlertBean but is a separate class, so one cannot
         * be passed where the other is expected.
         */
        private String type;
        private String title;
        private String body;
        private String bottom;
        private String bottom2;
        private String bottom3;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getBottom() {
            return bottom;
        }

        public String getBottom2() {
            return bottom2;
        }

        public String getBottom3() {
            return bottom3;
        }
    }
}
