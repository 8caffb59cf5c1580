/*
 * Names the targets passed to SocialClient.share.
 */
package com.tornenor.client.util;

public enum Platform {
    WX_FRIEND,
    WX_CILCLE,
    WX_FAVORITE,
    SIAN,
    TENCENT,
    DELETE,
    REPORT,
    LOSEINTERESTIN
}
