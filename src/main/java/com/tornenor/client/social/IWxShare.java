/*
 * WeChat sharing in four overloads. Platform selects the target, such as a chat, the timeline or
 * favourites, and the listener receives the outcome.
 */
package com.tornenor.client.social;

import com.tornenor.client.util.Platform;

/**
 * WeChat share entry points. The shorter forms pass a null platform or a null listener on to the
 * full form.
 */
public interface IWxShare {

    void share(ShareBean shareBean);

    void share(OnWeiXinShareListener weiXinShareListener, ShareBean shareBean);

    void share(Platform wxType, ShareBean shareBean);

    void share(Platform wxType, OnWeiXinShareListener weiXinShareListener, ShareBean shareBean);
}
