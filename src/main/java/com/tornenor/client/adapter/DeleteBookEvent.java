/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.tornenor.client.adapter;

public class DeleteBookEvent {
    
}
