/*
 * An empty Serializable root shared by wrapper beans. It holds nothing but its own fixed
 * serialVersionUID.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * Common base of the wrapper beans that carry their payload in their own data field
 * (BookStackBean, ResToken); it declares no data accessors, as each subclass types data itself.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = -2205810087521248438L;
}
