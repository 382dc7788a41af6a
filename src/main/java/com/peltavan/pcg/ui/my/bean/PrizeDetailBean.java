/*
 * Holds the details of one prize from a game order, covering consignee, exchange, express and
 * product fields, and can be passed between Android components as a Parcelable. writeToParcel
 * flattens a fixed subset of fields in a set order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR is the entry point Android calls to rebuild an instance
 * from a Parcel. The getters and setters hold no logic, and getYuWaBao and setYuWaBao read and
 * write the field yuWaBaoStr even though their names differ from it.
 */
package com.peltavan.pcg.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrizeDetailBean implements Parcelable {

    private String consigneeAddress;
    private String consigneeName;
    private String consigneePhone;
    private String deposit;
    private int exchangeCoinAmount;
    private String exchangeTime;
    private String expressCompay;
    /**
     * expressFee is an int while newExpressFee is a String, and only expressFee is written to the
     * parcel.
     */
    private int expressFee;
    private String newExpressFee;
    private String expressNo;
    private String gameNo;
    private int gameOrderId;
    private String productImg;
    private String productName;
    private int status;
    private String statusStr;
    private String exStr;
    private String successTimeStr;
    private String videoUrl;
    private String roomName;
    private String timeStr;
    private List<String> productProperty;
    private boolean given;
    /**
     * given and yuWaBaoStr, like newExpressFee, exStr and statusStr, are never written to the
     * parcel. An instance rebuilt through CREATOR therefore has them as null or false, whatever
     * the sending side held.
     */
    private String yuWaBaoStr;

    public boolean isGiven() {
        return given;
    }

    public void setGiven(boolean given) {
        this.given = given;
    }

    public String getYuWaBao() {
        return yuWaBaoStr;
    }

    public void setYuWaBao(String yuWaBao) {
        this.yuWaBaoStr = yuWaBao;
    }

    public String getNewExpressFee() {
        return newExpressFee;
    }

    public void setNewExpressFee(String newExpressFee) {
        this.newExpressFee = newExpressFee;
    }

    public String getExStr() {
        return exStr;
    }

    public void setExStr(String exStr) {
        this.exStr = exStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public int getExchangeCoinAmount() {
        return exchangeCoinAmount;
    }

    public void setExchangeCoinAmount(int exchangeCoinAmount) {
        this.exchangeCoinAmount = exchangeCoinAmount;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getExpressCompay() {
        return expressCompay;
    }

    public void setExpressCompay(String expressCompay) {
        this.expressCompay = expressCompay;
    }

    public int getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(int expressFee) {
        this.expressFee = expressFee;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getGameNo() {
        return gameNo;
    }

    public void setGameNo(String gameNo) {
        this.gameNo = gameNo;
    }

    public int getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(int gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSuccessTimeStr() {
        return successTimeStr;
    }

    public void setSuccessTimeStr(String successTimeStr) {
        this.successTimeStr = successTimeStr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public List<String> getProductProperty() {
        return productProperty;
    }

    public void setProductProperty(List<String> productProperty) {
        this.productProperty = productProperty;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen values in a fixed order. The Parcel stores no field names, so each read in
     * the Parcel constructor must match this sequence and type exactly, or every later field is
     * read from the wrong position. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consigneeAddress);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneePhone);
        dest.writeString(this.deposit);
        dest.writeInt(this.exchangeCoinAmount);
        dest.writeString(this.exchangeTime);
        dest.writeString(this.expressCompay);
        dest.writeInt(this.expressFee);
        dest.writeString(this.expressNo);
        dest.writeString(this.gameNo);
        dest.writeInt(this.gameOrderId);
        dest.writeString(this.productImg);
        dest.writeString(this.productName);
        dest.writeInt(this.status);
        dest.writeString(this.successTimeStr);
        dest.writeString(this.videoUrl);
        dest.writeString(this.roomName);
        dest.writeString(this.timeStr);
        // writeStringList accepts a null list. createStringArrayList on the reading side gives
        // back null for it, and a new ArrayList for a non-null list.
        dest.writeStringList(this.productProperty);
    }

    /**
     * Public no-argument constructor for code that fills the bean through setters. It leaves every
     * field at its default.
     */
    public PrizeDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, using readString for Strings and readInt
     * for ints. Adding a parceled field means inserting its write and its read at the same
     * position in both methods.
     */
    protected PrizeDetailBean(Parcel in) {
        this.consigneeAddress = in.readString();
        this.consigneeName = in.readString();
        this.consigneePhone = in.readString();
        this.deposit = in.readString();
        this.exchangeCoinAmount = in.readInt();
        this.exchangeTime = in.readString();
        this.expressCompay = in.readString();
        this.expressFee = in.readInt();
        this.expressNo = in.readString();
        this.gameNo = in.readString();
        this.gameOrderId = in.readInt();
        this.productImg = in.readString();
        this.productName = in.readString();
        this.status = in.readInt();
        this.successTimeStr = in.readString();
        this.videoUrl = in.readString();
        this.roomName = in.readString();
        this.timeStr = in.readString();
        this.productProperty = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the class. Its
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PrizeDetailBean> CREATOR = new Parcelable.Creator<PrizeDetailBean>() {
        @Override
        public PrizeDetailBean createFromParcel(Parcel source) {
            return new PrizeDetailBean(source);
        }

        @Override
        public PrizeDetailBean[] newArray(int size) {
            return new PrizeDetailBean[size];
        }
    };
}
