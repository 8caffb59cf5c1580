package com.tornenor.client.widgets.recyclerview.multitypeadapter;

/**
 * Row model contract: each row reports the view type that picks its delegate.
 */
public interface ItemModel {
    int getViewType();
}
