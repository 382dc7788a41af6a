/*
 * Models one home-screen answer as nested read-only beans. LabelListBean is the only one with a
 * public constructor, and RoomListBean alone can be written to and read from a Parcel. A room
 * travels from the home list to its screen by being parceled, so its fields must be written and
 * read back in exactly the same order. Lists are returned as held, not copied, so a change a
 * caller makes to labelList is what the home screen later shows.
 */
package com.peltavan.pcg.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The home screen: the user's coins, the banners, the room labels with the first page of rooms,
 * and the login reward and other notices.
 */
public class HomeBean {

    /**
     * Nothing in this class assigns these fields, so any the source omits read 0 or null, and
     * readers must allow a null banner, label, room or notice list.
     */
    private int gameCoin;
    private List<BannersBean> banners;
    /**
     * Mutable: the presenter puts the "全部" label in front before showing it.
     */
    private List<LabelListBean> labelList;
    private List<RoomListBean> roomList;
    private AlertBean alert;
    private List<NewAlertBean> newAlert;

    public int getGameCoin() {
        return gameCoin;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public AlertBean getAlert() {
        return alert;
    }

    public List<NewAlertBean> getNewAlert() {
        return newAlert;
    }

    public static class BannersBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Can be built in code as well as parsed, e.g. new LabelListBean(id, name) for the entry the
     * presenter puts at the front of labelList.
     */
    public static class LabelListBean {

        private String id;
        private String labelName;

        /**
         * Stores both values as given. A null is accepted and simply passed on to whoever reads
         * the label.
         */
        public LabelListBean(String id, String labelName) {
            this.id = id;
            this.labelName = labelName;
        }

        public String getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }
    }

    /**
     * The daily login reward; the dialog shows only when isFirst is 1.
     */
    public static class AlertBean {

        /**
         * An int flag, not a boolean: only 1 counts, so 0, any other value or a missing field all
         * keep the dialog closed.
         */
        private int isFirst;
        /**
         * The coin amount and the login-day counts are whole numbers, and each reads 0 when
         * missing.
         */
        private int dayCoins;
        private int weekLoginDays;
        private int loginDays;

        public int getIsFirst() {
            return isFirst;
        }

        public int getDayCoins() {
            return dayCoins;
        }

        public int getWeekLoginDays() {
            return weekLoginDays;
        }

        public int getLoginDays() {
            return loginDays;
        }
    }

    /**
     * A reward notice. type "1"/"2" is a gift, "3"/"4" a champion reward, "5" an ice reward;
     * bottom is the coin amount, bottom2 the bottom line and bottom3 the image url.
     */
    public static class NewAlertBean {

        /**
         * Kept as text, so types compare as strings: "1" matches, but a missing type is null and
         * matches none of them.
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

    /**
     * A claw-machine room. Parcelable: the room screen gets it through its Intent and arguments.
     * roomStatus "1" is idle. isAnywayGate 1 marks a dimension-door room, played at discountPrice
     * (0 is free) and discountRate for discountTimes turns. intervalTime is the ms between repeated
     * moves while a button is held.
     */
    public static class RoomListBean implements Parcelable {

        /**
         * The Parcel constructor and writeToParcel below must handle these fields in this same
         * order, with matching read and write calls. A new field has to go in at the same place in
         * both, or every field after it is read wrongly.
         */
        private String roomId;
        private String roomName;
        private String roomImg;
        private String roomNo;
        private String roomStatus;
        private int roomPrice;
        private int productId;
        private String imGroupId;
        private String targetIp;
        private int targetPort;
        /**
         * A long, so it is written with writeLong and read with readLong; using an int call for it
         * on either side would shift every later field.
         */
        private long intervalTime;
        private int userFreeTimes;
        private int dropIceNum;
        private String firstViewUrl;
        private String secondViewUrl;
        private String firstRtmpViewUrl;
        private String secondRtmpViewUrl;
        /**
         * Only this field and the four after it have setters, so a room's dimension-door offer can
         * change after parsing while everything else stays as received.
         */
        private int isAnywayGate;
        private String anyDesc;
        private int discountPrice;
        private String discountRate;
        private int discountTimes;

        /**
         * Reads the fields in writeToParcel's order. For example, the value after roomStatus is an
         * int, roomPrice, so reading out of order would mix strings with numbers. In this class it
         * is called only through CREATOR.
         */
        protected RoomListBean(Parcel in) {
            roomId = in.readString();
            roomName = in.readString();
            roomImg = in.readString();
            roomNo = in.readString();
            roomStatus = in.readString();
            roomPrice = in.readInt();
            productId = in.readInt();
            imGroupId = in.readString();
            targetIp = in.readString();
            targetPort = in.readInt();
            intervalTime = in.readLong();
            userFreeTimes = in.readInt();
            dropIceNum = in.readInt();
            firstViewUrl = in.readString();
            secondViewUrl = in.readString();
            firstRtmpViewUrl = in.readString();
            secondRtmpViewUrl = in.readString();
            isAnywayGate = in.readInt();
            anyDesc = in.readString();
            discountPrice = in.readInt();
            discountRate = in.readString();
            discountTimes = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roomId);
            dest.writeString(roomName);
            dest.writeString(roomImg);
            dest.writeString(roomNo);
            dest.writeString(roomStatus);
            dest.writeInt(roomPrice);
            dest.writeInt(productId);
            dest.writeString(imGroupId);
            dest.writeString(targetIp);
            dest.writeInt(targetPort);
            dest.writeLong(intervalTime);
            dest.writeInt(userFreeTimes);
            dest.writeInt(dropIceNum);
            dest.writeString(firstViewUrl);
            dest.writeString(secondViewUrl);
            dest.writeString(firstRtmpViewUrl);
            dest.writeString(secondRtmpViewUrl);
            dest.writeInt(isAnywayGate);
            dest.writeString(anyDesc);
            dest.writeInt(discountPrice);
            dest.writeString(discountRate);
            dest.writeInt(discountTimes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks this field up by name when it rebuilds a room from an Intent or a Bundle,
         * so it must stay public, static and named CREATOR.
         */
        public static final Creator<RoomListBean> CREATOR = new Creator<RoomListBean>() {
            @Override
            public RoomListBean createFromParcel(Parcel in) {
                return new RoomListBean(in);
            }

            @Override
            public RoomListBean[] newArray(int size) {
                // Only sizes the array; its slots stay null until they are filled.
                return new RoomListBean[size];
            }
        };

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getRoomStatus() {
            return roomStatus;
        }

        public int getRoomPrice() {
            return roomPrice;
        }

        public int getProductId() {
            return productId;
        }

        public String getImGroupId() {
            return imGroupId;
        }

        public String getTargetIp() {
            return targetIp;
        }

        public int getTargetPort() {
            return targetPort;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public int getUserFreeTimes() {
            return userFreeTimes;
        }

        public int getDropIceNum() {
            return dropIceNum;
        }

        public String getFirstViewUrl() {
            return firstViewUrl;
        }

        public String getSecondViewUrl() {
            return secondViewUrl;
        }

        public String getFirstRtmpViewUrl() {
            return firstRtmpViewUrl;
        }

        public String getSecondRtmpViewUrl() {
            return secondRtmpViewUrl;
        }

        public int getIsAnywayGate() {
            return isAnywayGate;
        }

        /**
         * Changes only this object; a copy already parceled into an Intent keeps the old value.
         */
        public void setIsAnywayGate(int isAnywayGate) {
            this.isAnywayGate = isAnywayGate;
        }

        public String getAnyDesc() {
            return anyDesc;
        }

        public void setAnyDesc(String anyDesc) {
            this.anyDesc = anyDesc;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public int getDiscountTimes() {
            return discountTimes;
        }

        public void setDiscountTimes(int discountTimes) {
            this.discountTimes = discountTimes;
        }
    }
}
