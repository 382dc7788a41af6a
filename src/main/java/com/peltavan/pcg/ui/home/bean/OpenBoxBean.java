/*
 * Holds one opened chest and its prizes as read-only values, sent whole inside a Bundle. Java
 * serialization writes the list and each DetailsBean along with the chest, so every class
 * reachable from these fields must stay Serializable, or putting the chest into the Bundle fails.
 */
package com.peltavan.pcg.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An opened chest and the prizes in it. Carried in a Bundle to the open-chest dialog, so it and
 * its details are Serializable. boxId picks the animation (2 silver, 3 coin, 4 heroic, else wood).
 */
public class OpenBoxBean implements Serializable {

    private int userId;
    private int boxId;
    private List<DetailsBean> details;

    public int getUserId() {
        return userId;
    }

    public int getBoxId() {
        return boxId;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * One prize: type 1 coins, 2 pieces, 3 ice, 4 a product with its own picture, 5 a coupon.
     */
    public static class DetailsBean implements Serializable {

        private String name;
        /**
         * An int code; a value outside 1 to 5 matches none of the listed kinds.
         */
        private int type;
        private String imgSrc;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getImgSrc() {
            return imgSrc;
        }
    }
}
