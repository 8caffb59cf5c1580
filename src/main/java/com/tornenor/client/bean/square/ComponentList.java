/*
 * Serializable type with no fields, so an instance carries only its class through serialization.
 */
package com.tornenor.client.bean.square;

import java.io.Serializable;

/**
 * A component entry of a circle's detail (CircleBean2.componentList).
 */
public class ComponentList implements Serializable {
    private static final long serialVersionUID = -20234144866544602L;
}
