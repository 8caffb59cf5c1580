/*
 * Keeps all of CollectVo's fields and serialization, and changes only the view type reported to
 * the adapter.
 */
package com.tornenor.client.bean;

/**
 * The most recently collected book, shown in the header of the collect list (view type 0,
 * CollectHeaderDelegate). Its own class so that it gets its own view type and is the EventBus
 * event that opens the reader.
 */
public class CollectVo2 extends CollectVo {
    private static final long serialVersionUID = -7523018466218902215L;

    @Override
    public int getViewType() {
        return 0;
    }
}
