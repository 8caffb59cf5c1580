/*
 * A list row marker with no fields, whose only behavior is reporting view type 0.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

public class SquareHeadBean implements ItemModel {

    @Override
    public int getViewType() {
        return 0;
    }
}
