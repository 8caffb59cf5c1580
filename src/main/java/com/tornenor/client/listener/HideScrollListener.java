/*
 * Two argument-free callbacks, so each implementer decides what to hide and how.
 */
package com.tornenor.client.listener;

/**
 * Told when scrolling a list should hide or show the views around it (e.g. a header or tab bar).
 */
public interface HideScrollListener {

    void onHide();

    void onShow();
}
