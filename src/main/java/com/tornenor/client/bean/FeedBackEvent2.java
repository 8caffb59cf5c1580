/*
 * Has the same fields, constructors and accessors as FeedBackEvent but is a distinct class, so
 * code that matches on type treats the two separately.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

public class FeedBackEvent2 implements Serializable {
    private static final long serialVersionUID = 3271940177188070830L;
    private boolean isOpenDialog;
    private int position;


    /**
     * Position stays 0 here, the same value as an explicit position of 0, so the two forms look
     * alike to a receiver.
     */
    public FeedBackEvent2(boolean isOpenDialog) {
        this.isOpenDialog = isOpenDialog;
    }

    public FeedBackEvent2(int position, boolean isOpenDialog) {
        this.position = position;
        this.isOpenDialog = isOpenDialog;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isOpenDialog() {
        return isOpenDialog;
    }

    public void setOpenDialog(boolean openDialog) {
        isOpenDialog = openDialog;
    }
}
