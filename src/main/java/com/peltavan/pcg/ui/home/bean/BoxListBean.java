/*
 * Serializable data holder for one box entry: coin and piece ranges, countdown values, a box type,
 * description text and a status. Only the status is set by the constructor, so every other int
 * starts at 0, the double at 0.0 and the Strings at null until their setters run. All fields are
 * primitives or Strings, so Java serialization of an instance needs no custom handling. Getters
 * and setters do plain reads and writes with no checks or conversion.
 */
package com.peltavan.pcg.ui.home.bean;

import java.io.Serializable;

public class BoxListBean implements Serializable{

    private int id;
    /**
     * Nothing keeps coinMin at or below coinMax, or pieceMin at or below pieceMax; each setter
     * stores its value as given.
     */
    private int coinMax;
    private int coinMin;
    private int pieceMax;
    private int pieceMin;
    private int countdownTimes;
    private int boxType;
    /**
     * Held as a double, so fractional amounts such as 1.5 are kept as they are, while the
     * description fields carry any text meant for display.
     */
    private double countdownMoney;
    private String countdownTimeDesc;
    private String countdownMoneyDesc;
    private String desc;

    /**
     * The only field taken in the constructor, so a caller must choose a status to create an
     * instance at all; setStatus can still change it later.
     */
    private int status;

    /**
     * There is no no-argument constructor, so code that needs one cannot create this class without
     * a status.
     */
    public BoxListBean(int status){
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCoinMax() {
        return coinMax;
    }

    public void setCoinMax(int coinMax) {
        this.coinMax = coinMax;
    }

    public int getCoinMin() {
        return coinMin;
    }

    public void setCoinMin(int coinMin) {
        this.coinMin = coinMin;
    }

    public int getPieceMax() {
        return pieceMax;
    }

    public void setPieceMax(int pieceMax) {
        this.pieceMax = pieceMax;
    }

    public int getPieceMin() {
        return pieceMin;
    }

    public void setPieceMin(int pieceMin) {
        this.pieceMin = pieceMin;
    }

    public int getCountdownTimes() {
        return countdownTimes;
    }

    public void setCountdownTimes(int countdownTimes) {
        this.countdownTimes = countdownTimes;
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public double getCountdownMoney() {
        return countdownMoney;
    }

    public void setCountdownMoney(double countdownMoney) {
        this.countdownMoney = countdownMoney;
    }

    public String getCountdownTimeDesc() {
        return countdownTimeDesc;
    }

    public void setCountdownTimeDesc(String countdownTimeDesc) {
        this.countdownTimeDesc = countdownTimeDesc;
    }

    public String getCountdownMoneyDesc() {
        return countdownMoneyDesc;
    }

    public void setCountdownMoneyDesc(String countdownMoneyDesc) {
        this.countdownMoneyDesc = countdownMoneyDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
