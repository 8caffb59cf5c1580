/*
 * Turns a ShareBean into a WeChat web-page message and sends it through IWXAPI. A failed check, an
 * unknown platform, a missing WeChat app or a refused send each reach the listener at once. Once a
 * request is sent, a lifecycle callback on the Application waits for WeChat's entry activity,
 * gives it the app id and a response listener, and removes itself when that activity is destroyed.
 * The listener, platform and bean sit in fields, so a response is reported against the most recent
 * share() call.
 */
package com.tornenor.client.social.wxshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tornenor.client.base.ActivityLifecycleCallbacksAdapter;
import com.tornenor.client.social.OnWeiXinShareListener;
import com.tornenor.client.social.ShareBean;
import com.tornenor.client.util.Platform;
import com.tornenor.client.wxapi.WXEntryCallActivity;
import com.tornenor.client.wxapi.WxResponseListener;

import java.io.ByteArrayOutputStream;

/**
 * Shares a web page (the bean's url, title, description and thumb) to a WeChat chat, the timeline
 * or favourites. WeChat answers through the wxapi entry activity, which this hands a response
 * listener when it is created.
 */
public class WxShare {

    /**
     * Code passed to onCheckArgsResult when the share bean lacks what a share needs.
     */
    public static final int CHECK_ARGS_FAILED = 1;
    /**
     * Edge of the square thumbnail, in pixels, that resource thumbs are scaled to.
     */
    private static final int THUMB_SIZE = 120;

    private Activity activity;
    private String appId;
    private IWXAPI api;
    private OnWeiXinShareListener listener;
    private Platform platform;
    private ShareBean shareBean;

    public WxShare(Activity activity, String appId, IWXAPI api) {
        this.activity = activity;
        this.appId = appId;
        this.api = api;
    }

    /**
     * The fields are set before any check so that failed() and the WeChat response can report this
     * share.
     */
    public void share(OnWeiXinShareListener listener, Platform platform, ShareBean shareBean) {
        this.listener = listener;
        this.platform = platform;
        this.shareBean = shareBean;
        // checkArgs returns null when the bean is usable, or else the reason it is not.
        String error = shareBean.checkArgs();
        if (error != null) {
            if (listener != null) {
                listener.onCheckArgsResult(CHECK_ARGS_FAILED, error);
            }
            return;
        }
        // Maps Platform to the WeChat scene. Any other platform, null included, is reported
        // through onShareFailed.
        int scene;
        if (platform == Platform.WX_FRIEND) {
            scene = SendMessageToWX.Req.WXSceneSession;
        } else if (platform == Platform.WX_CILCLE) {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (platform == Platform.WX_FAVORITE) {
            scene = SendMessageToWX.Req.WXSceneFavorite;
        } else {
            failed("不支持的分享平台：" + platform);
            return;
        }
        // The user sees a toast, and the listener is also told of the failure.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您的设备未安装微信", Toast.LENGTH_SHORT).show();
            failed("您的设备未安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getDescription();
        msg.thumbData = thumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // The lifecycle callback is registered only when sendReq returns true. Otherwise the
        // listener hears of the failure at once.
        if (api.sendReq(req)) {
            activity.getApplication().registerActivityLifecycleCallbacks(callbacksAdapter);
        } else {
            failed("分享请求发送失败");
        }
    }

    /**
     * The bean's own thumb bytes, else its thumb resource scaled down and compressed, else none.
     */
    private byte[] thumbData() {
        // Thumb bytes from the bean are passed on as given, with no resizing.
        if (shareBean.getThumb() != null) {
            return shareBean.getThumb();
        }
        // A resource id of zero or below means the share has no thumb.
        if (shareBean.getThumbResId() <= 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), shareBean.getThumbResId());
        if (bitmap == null) {
            return null;
        }
        // Scaled with filtering to exactly 120 by 120, so a non-square image is stretched, then
        // compressed as JPEG at quality 85.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /**
     * Without a listener the failure is dropped.
     */
    private void failed(String message) {
        if (listener != null) {
            listener.onShareFailed(platform, shareBean, message);
        }
    }

    /**
     * Registered on the Application, so it is told of every activity created. It acts only on
     * WXEntryCallActivity instances.
     */
    private ActivityLifecycleCallbacksAdapter callbacksAdapter = new ActivityLifecycleCallbacksAdapter() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Giving the entry activity appId and wxResponseListener when it is created lets it
            // pass WeChat's answer back to this object.
            if (activity instanceof WXEntryCallActivity) {
                ((WXEntryCallActivity) activity).initWxApi(appId, wxResponseListener);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof WXEntryCallActivity) {
                // Removes itself once the entry activity is gone, so one registration serves one
                // answer.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };

    private WxResponseListener wxResponseListener = new WxResponseListener() {
        @Override
        public void onResp(BaseResp resp) {
            // With no listener, the answer is ignored.
            if (listener == null) {
                return;
            }
            // ERR_OK means the share succeeded and ERR_USER_CANCEL means it was cancelled. Every
            // other code is a failure that carries WeChat's errStr.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onShareSuccess(platform, shareBean);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onShareCancled(platform, shareBean);
            } else {
                listener.onShareFailed(platform, shareBean, resp.errStr);
            }
        }
    };
}
