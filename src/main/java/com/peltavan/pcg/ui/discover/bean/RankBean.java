/*
 * Response for one reward's ranking: the ranked users in fyList and the user's own row in isMe. It
 * is read through getters only.
 */
package com.peltavan.pcg.ui.discover.bean;

import java.util.List;

/**
 * Ranking of one reward and the user's own place in it.
 */
public class RankBean {

    /**
     * The ranked users, in the order the server sends them.
     */
    private List<FyListBean> fyList;
    /**
     * The user's own row; use it only after checking rowno.
     */
    private IsMeBean isMe;

    public List<FyListBean> getFyList() {
        return fyList;
    }

    public IsMeBean getIsMe() {
        return isMe;
    }

    /**
     * The user's own row. A rowno of 0 or below means not ranked.
     */
    public static class IsMeBean {

        /**
         * Positive values are the user's place in the list.
         */
        private int rowno;
        private String userName;
        /**
         * Avatar image address of the user.
         */
        private String userImg;
        /**
         * HTML text.
         */
        private String countNum;

        public int getRowno() {
            return rowno;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getCountNum() {
            return countNum;
        }
    }

    /**
     * One ranked user; img and name are the reward.
     */
    public static class FyListBean {

        /**
         * Place number of this user.
         */
        private int rowno;
        private String userName;
        /**
         * Avatar image address of the ranked user.
         */
        private String userImg;
        /**
         * HTML text.
         */
        private String countNum;
        private String img;
        private String name;

        public int getRowno() {
            return rowno;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getCountNum() {
            return countNum;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
