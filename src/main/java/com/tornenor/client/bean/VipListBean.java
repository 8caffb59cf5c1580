/*
 * Describes one VIP plan option: its type, a price, a second price, a saving amount and flags for
 * new users and selection, with all amounts kept as strings.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * 开通vip页面列表实体类
 */
public class VipListBean implements Serializable {

    private static final long serialVersionUID = -8191186553844405975L;

    private String vipType;
    private String vipPrice;
    private String vipYprice;
    private String vipSave;

    private boolean newUser;
    private boolean select;

    /**
     * Sets all six fields at once; there is no no-argument constructor, so every instance is built
     * with a value for each, and nothing is parsed or validated.
     */
    public VipListBean(String vipType, String vipPrice, String vipYprice, String vipSave, boolean newUser, boolean select) {
        this.vipType = vipType;
        this.vipPrice = vipPrice;
        this.vipYprice = vipYprice;
        this.vipSave = vipSave;
        this.newUser = newUser;
        this.select = select;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipYprice() {
        return vipYprice;
    }

    public void setVipYprice(String vipYprice) {
        this.vipYprice = vipYprice;
    }

    public String getVipSave() {
        return vipSave;
    }

    public void setVipSave(String vipSave) {
        this.vipSave = vipSave;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this instance; nothing here clears select on other options, so any
     * single-choice rule has to be kept by the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
