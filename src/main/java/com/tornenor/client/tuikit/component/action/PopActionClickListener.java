/*
 * Callback attached to a PopMenuAction and run when that entry is chosen.
 */
package com.tornenor.client.tuikit.component.action;

/**
 * Runs one popup menu action; position and data are those of the item the menu was opened on.
 */
public interface PopActionClickListener {

    void onActionClick(int position, Object data);
}
