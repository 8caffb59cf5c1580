/*
 * Marker interface with no members that bounds the payment info type.
 */
package com.tornenor.client.easypay.base;

public interface IPayInfo {
}
