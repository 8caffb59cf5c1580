/*
 * A list item with no data whose view type is always 2.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

public class EmptyView  implements ItemModel {
    @Override
    public int getViewType() {
        return 2;
    }
}
