/*
 * Checked exception that carries a message together with a mutable integer code, which is set at
 * construction and can be read or replaced later.
 */
package com.tornenor.client.easypay.base;

public class PayException extends Exception {

    private int mCode;

    public PayException(String detailMessage, int code) {
        super(detailMessage);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }
}
