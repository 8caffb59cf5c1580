/*
 * Read-only ledger entry with a numeric type, a description, a value kept as text and a creation
 * time.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * One credit or balance record (view type 0, CreditListAdapterDelegate); type 101 is an income.
 */
public class CreditListVo implements Serializable, ItemModel {
    private static final long serialVersionUID = 3263872624304660318L;

    private int type;
    private String content;
    /**
     * The value is kept as text, so parse it before any arithmetic.
     */
    private String value;
    private long create_date;

    /**
     * Compare with 101 to detect income. The class gives no other value a meaning.
     */
    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getValue() {
        return value;
    }

    public long getCreate_date() {
        return create_date;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
