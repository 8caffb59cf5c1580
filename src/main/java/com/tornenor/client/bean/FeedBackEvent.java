/*
 * Carries a dialog-open flag and an optional position as a plain serializable event object.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

public class FeedBackEvent implements Serializable {
    private static final long serialVersionUID = -4259489898423595483L;
    private boolean isOpenDialog;
    private int position;


    /**
     * Leaves position at its default of 0, so a receiver cannot tell it apart from an explicit
     * position of 0.
     */
    public FeedBackEvent(boolean isOpenDialog) {
        this.isOpenDialog = isOpenDialog;
    }

    public FeedBackEvent(int position, boolean isOpenDialog) {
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
