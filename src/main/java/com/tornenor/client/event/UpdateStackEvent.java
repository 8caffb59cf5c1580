/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.tornenor.client.event;

public class UpdateStackEvent {
}
