/*
 * An empty class with no fields, so an instance carries only its type.
 */
package com.tornenor.client.bean;

public class BookStackEvent {
}
