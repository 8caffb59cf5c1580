/*
 * Plain holder that pairs a menu label with the listener to run for it.
 */
package com.tornenor.client.tuikit.component.action;

/**
 * One entry of a popup menu: its label and what it does.
 */
public class PopMenuAction {

    /**
     * The text PopDialogAdapter shows for this entry.
     */
    private String actionName;
    /**
     * Stays null until setActionClickListener is called, so callers must allow for null.
     */
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
