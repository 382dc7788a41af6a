/*
 * Response for a game mode's ranking: the ranked rows, and the user's own row in the nested beans.
 * Everything is read through getters only.
 */
package com.peltavan.pcg.ui.discover.bean;

import java.util.List;

/**
 * Ranking of one game mode and the user's own place in it.
 */
public class GameRankBean {

    /**
     * The ranked rows, in the order the server sends them.
     */
    private List<RanksBean> ranks;
    /**
     * Can be read even when the user has no place; check its rank first.
     */
    private SelfBean self;

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public SelfBean getSelf() {
        return self;
    }

    /**
     * The user's own row. A rank of 0 or below means not ranked.
     */
    public static class SelfBean {

        /**
         * Shown as the user's place only when above 0.
         */
        private int rank;
        private String name;
        /**
         * Image address of the user's avatar.
         */
        private String head;
        /**
         * HTML text.
         */
        private String score;

        public int getRank() {
            return rank;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getScore() {
            return score;
        }
    }

    /**
     * One row of the ranking, with its optional reward.
     */
    public static class RanksBean {

        /**
         * Place number of this row.
         */
        private int rank;
        private String name;
        /**
         * Avatar image address of the ranked user.
         */
        private String head;
        /**
         * HTML text.
         */
        private String score;
        /**
         * May be null when the row has no reward.
         */
        private H5GameRewardBean h5GameReward;

        public int getRank() {
            return rank;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getScore() {
            return score;
        }

        public H5GameRewardBean getH5GameReward() {
            return h5GameReward;
        }

        /**
         * Wrapper that holds the reward prize in info.
         */
        public static class H5GameRewardBean {

            private InfoBean info;

            public InfoBean getInfo() {
                return info;
            }

            /**
             * The reward prize.
             */
            public static class InfoBean {

                /**
                 * Image address of the reward prize.
                 */
                private String img;
                private String name;

                public String getImg() {
                    return img;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
