/*
 * Stand-in for com.tencent.tauth.UiError (the QQ sign-in SDK, not served here): a failed QQ sign-in; the app
 * reads nothing from it.
 */
package com.tencent.tauth;

/**
 * Carries no code or message here; the QQ SDK's UiError has errorCode, errorMessage and
 * errorDetail.
 */
public class UiError {
}
