/*
 * Holds everything the recharge screen draws from one response: the balance, a discount switch
 * with its banner text and countdown, and three lists of offers. cardList and gradientList share
 * GradientListBean, whose rechargeType tells card kinds from a plain recharge. rechagePackageList
 * holds bundles that list their own items. Every type in the tree implements Serializable, because
 * writing the outer bean writes all of its nested lists and their elements, and a non-serializable
 * member would make that write fail.
 */
package com.peltavan.pcg.ui.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recharge page data. Serializable, because the recharge fragments get it through their arguments.
 * isDiscount switches the discount layout, and discount is the text of its banner.
 */
public class RechangeInfoBean implements Serializable {

    private boolean isDiscount;
    private String discount;
    /**
     * Parsed as an int by the discount fragment; null or empty means 0.
     */
    private String isFirst;
    /**
     * Milliseconds.
     */
    private long surplusTime;
    /**
     * An int, while showGameCoin takes a String, so it is turned into text before display.
     */
    private int gameCoin;
    /**
     * Cards and recharge steps share one element type, so only rechargeType tells them apart.
     */
    private List<GradientListBean> cardList;
    private List<GradientListBean> gradientList;
    /**
     * All three lists read null, not empty, when unset.
     */
    private List<RechagePackageListBean> rechagePackageList;

    public boolean isDiscount() {
        return isDiscount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public List<GradientListBean> getCardList() {
        return cardList;
    }

    public List<GradientListBean> getGradientList() {
        return gradientList;
    }

    public List<RechagePackageListBean> getRechagePackageList() {
        return rechagePackageList;
    }

    /**
     * One recharge choice. rechargeType 1 is a week card, 3 a plain recharge, others a month card.
     * newPrice is parsed as a double; price is only shown.
     */
    public static class GradientListBean implements Serializable {

        private int gradientId;
        /**
         * For example, 1 gives the week card, 3 a plain recharge, and 2 or any other value falls
         * to the month card.
         */
        private int rechargeType;
        private int activityId;
        private int firstFlag;
        private int amount;
        private int giveAmount;
        /**
         * For example, "30" parses to 30.0, and a 5.0 coupon then leaves 25.0.
         */
        private String newPrice;
        private String price;
        private String cionImg;
        private String labelImg;
        private String cionText;
        private String remark;
        private String desc;
        private String showImg;

        public int getGradientId() {
            return gradientId;
        }

        public int getRechargeType() {
            return rechargeType;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getFirstFlag() {
            return firstFlag;
        }

        public int getAmount() {
            return amount;
        }

        public int getGiveAmount() {
            return giveAmount;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getCionImg() {
            return cionImg;
        }

        public String getLabelImg() {
            return labelImg;
        }

        public String getCionText() {
            return cionText;
        }

        public String getRemark() {
            return remark;
        }

        public String getDesc() {
            return desc;
        }

        public String getShowImg() {
            return showImg;
        }
    }

    /**
     * A recharge package and what it contains.
     */
    public static class RechagePackageListBean implements Serializable {

        private int rechagePackageId;
        private int activityId;
        private int treasureBox;
        private String name;
        /**
         * Unlike the prices in GradientListBean, this one is already a double and needs no
         * parsing.
         */
        private double price;
        /**
         * Milliseconds.
         */
        private long surplusTime;
        /**
         * Reads null when unset; each element is one item of the package.
         */
        private List<PackageListBean> packageList;

        public int getRechagePackageId() {
            return rechagePackageId;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getTreasureBox() {
            return treasureBox;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public long getSurplusTime() {
            return surplusTime;
        }

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        /**
         * One item of a package. status 1 hides the give mark.
         */
        public static class PackageListBean implements Serializable {

            private String url;
            private String name;
            /**
             * For example, status 1 hides the give mark, and 0 or any other value shows it.
             */
            private int status;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
