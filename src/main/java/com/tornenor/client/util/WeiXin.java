/*
 * Shares either a web link card or a local image to a WeChat chat session or the timeline through
 * the WeChat open SDK. Both paths check that the app is installed, build a SendMessageToWX
 * request, register this object with EventBus, and send it. The reply arrives as a BaseResp event,
 * which goes to the success or failure listener along with the platform and ShareBean saved at
 * send time. After a send succeeds, an application-wide lifecycle adapter prepares the reply
 * activity and removes itself when that activity is destroyed. Each call overwrites the single
 * platform, shareBean and listener fields, so a reply is always reported against the most recent
 * share.
 */
package com.tornenor.client.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornenor.client.R;
import com.tornenor.client.base.ActivityLifecycleCallbacksAdapter;
import com.tornenor.client.social.ShareBean;
import com.tornenor.client.wxapi.WXEntryActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;

public class WeiXin {
    /**
     * Passed to BitmapManager.bmpToByteArray when the full rendered image is compressed in
     * shareImg; the thumbnail uses its own values.
     */
    private static final  int   SHARE_IMAGE_SIZE    =   400;

    private Activity                    activity;
    private OnWeiXinShareListener       listener;
    private OnWeiXinShareFailedListener failedListener;

    private Platform    platform;
    private ShareBean   shareBean;
    private IWXAPI      api;
    /**
     * Guards callbacksAdapter against double registration; set after a successful send and cleared
     * by the adapter when the reply activity is destroyed.
     */
    private boolean     isRegisterCallback;

    public WeiXin(Activity activity) {
        this.activity = activity;
        // The API object is created and registered with the app ID once per instance, and every
        // later request from this object goes through it.
        api= WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Subscribe
    public void onEventMainThread(BaseResp baseResp) {
        // Unregistering first means the re-post on the next line reaches other subscribers but not
        // this one, so this handler runs once per share.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(baseResp);


        // The null check comes after the unregister and re-post, so a null event still ends this
        // object's subscription.
        if (baseResp == null) return;
        // 微信分享成功
        if(baseResp.errCode==BaseResp.ErrCode.ERR_OK){
            if (this.listener != null) {
                this.listener.onShareResult(platform, shareBean);
            }
        } else {
            // 分享失败（可能被用户拒绝）
            if (this.failedListener != null) {
                this.failedListener.onShareFailed();
            }
        }
    }


    /**
     * 分享图片
     * @param platform
     * @param shareBean
     * @param uri
     */
    public void shareImg(final Platform platform, ShareBean shareBean, final String uri) {
        // Stops with a toast before any state is stored, so an earlier share's platform and bean
        // stay in place.
        if (!api.isWXAppInstalled()) {
            ToastCompat.makeText(activity, "您的设备未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(uri))
            return;

        Uri u= Uri.parse(uri);
        if (u==null)
            return;


        try {
            // The raw string, not the parsed Uri, is used as a file system path, so only plain
            // file paths pass the exists check.
            File file = new File(uri);
            if (!file.exists())
                return;

            // The image is drawn into the share layout at full screen size, not used directly from
            // the file.
            Bitmap bitmap=getViewCacheDrawable(file.getPath());
            if (bitmap == null)
                return;

            // 压缩图片数据大小
            byte[] bytes = BitmapManager.bmpToByteArray(bitmap, SHARE_IMAGE_SIZE, false);
            WXImageObject imgObj = new WXImageObject(bytes);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // 设置缩略图
            Bitmap     thumb = BitmapManager.getScaleBitmap(bitmap, 150, 150);
            // The 150x150 thumbnail is encoded separately into thumbData; both byte arrays are
            // produced before the bitmaps are recycled below.
            msg.thumbData = BitmapManager.bmpToByteArray(thumb, 32, true);

            // Recycling happens only after both byte arrays exist, because the message holds
            // bytes, not bitmaps.
            if (bitmap!=null && !bitmap.isRecycled())
                bitmap.recycle();
            if (thumb!=null && !thumb.isRecycled())
                thumb.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Transaction id is the current time in milliseconds followed by the package name,
            // e.g. 12345 plus com.tornenor.client gives "12345com.tornenor.client".
            req.transaction = String.valueOf(System.currentTimeMillis()) + activity.getPackageName();
            req.message = msg;

            // If the platform is neither of these, scene keeps the request's default.
            if (platform == Platform.WX_FRIEND) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if(platform == Platform.WX_CILCLE) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }

            // Saved so onEventMainThread can report them; the listener is not changed here, so the
            // one set earlier is used.
            this.platform = platform;
            this.shareBean = shareBean;
            // Unregister before register keeps a repeated share from subscribing this object
            // twice.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);

            if (api.sendReq(req)) {
                // The lifecycle adapter is registered only after a request has actually been sent,
                // and only while it is not already registered; it removes itself after each reply.
                if (!isRegisterCallback) {
                    activity.getApplication().registerActivityLifecycleCallbacks(callbacksAdapter);
                    isRegisterCallback  =   true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取view缓存图片。
     * @param path
     * @return
     */
    private Bitmap getViewCacheDrawable(String path) {
        // Inflated with no parent, so layout params must be set by hand before measuring.
        View   root    =   LayoutInflater.from(activity).inflate(R.layout.layout_share_img, null);
        ImageView img   =   (ImageView) root.findViewById(R.id.img_share);

        root.setLayoutParams(new ViewGroup.LayoutParams(DM.getWidthPixels(), DM.getHeightPixels()));

        // Measuring and laying out at exact screen size gives img its measured size, which the
        // scaled bitmap needs on the next step.
        root.measure(
                View.MeasureSpec.makeMeasureSpec(DM.getWidthPixels(),
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DM.getHeightPixels(),
                        View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());

        // The source file is scaled to the ImageView's measured size; a null result ends the share
        // in shareImg.
        Bitmap bitmap   =   BitmapManager.getScaleBitmap(path, img.getMeasuredWidth(), img.getMeasuredHeight());
        if (bitmap == null)
            return null;

        img.setImageBitmap(bitmap);

        // The whole root is drawn, not just the image, so the output keeps the layout's frame; the
        // bitmap config is copied from the decoded image.
        Bitmap target   =   Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), bitmap.getConfig());
        // Filling with white first means transparent areas of the layout come out white instead of
        // clear.
        target.eraseColor(ContextCompat.getColor(activity, R.color.white));
        Canvas canvas   =   new Canvas(target);
        root.draw(canvas);

        return target;
    }

    /**
     * 分享
     * @param platform
     * @param shareBean
     */
    public void share(Platform platform,ShareBean shareBean){
        // Keeps the listener set with setOnWeiXinShareListener.
        share(listener,platform,shareBean);
    }

    /**
     * 分享。
     *
     * @param listener
     * @param platform
     * @param shareBean
     */
    public void share(OnWeiXinShareListener listener,Platform platform,ShareBean shareBean) {
        if(!api.isWXAppInstalled()) {
            ToastCompat.makeText(activity, "您的设备未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // These are stored before validation, so an invalid bean still replaces the earlier
        // platform, bean and listener.
        this.platform = platform;
        this.shareBean=shareBean;
        this.listener = listener;
        // Validation can rewrite the bean's title and description; see shareBeanValid.
        if (!shareBeanValid(shareBean)) return;
        byte[] thumb   =   null;
        // Thumbnail priority is raw bytes, then a drawable resource id above zero; with neither,
        // thumbData stays null.
        if (shareBean.getThumb() != null) {
            thumb   =   shareBean.getThumb();
        } else if (shareBean.getThumbResId() > 0){
            thumb   =   Util.bmpToByteArray(BitmapFactory.decodeResource(activity.getResources(), shareBean.getThumbResId()), true);
        }
        String        url   =   shareBean.getUrl();

        //注册事件响应者
        EventBus.getDefault().unregister(this);

        // Registration happens only for a known platform, so an unknown one sends nothing and gets
        // no reply event.
        if(platform==Platform.WX_FRIEND){
            EventBus.getDefault().register(this);
            shareToFriend(shareBean.getTitle(), shareBean.getDescription(), thumb, url);
        }else if (platform==Platform.WX_CILCLE){
            EventBus.getDefault().register(this);
            shareToCircle(shareBean.getTitle(), shareBean.getDescription(), thumb, url);
        } else {
            Log.e("", "分享平台选择错误：" + platform.name());
        }

    }

    /**
     * 判断分享基本信息有效性。
     * @param shareBean
     * @return
     */
    private boolean shareBeanValid(ShareBean shareBean) {
        if (shareBean == null) {
            Log.e("Weixin share", "分享内容不能为空");
            return false;
        }
        // A bean with only a title gets it moved into the description: title "Hi", description ""
        // becomes title "", description "Hi". A bean with neither is rejected.
        if (shareBean.getDescription() == null || shareBean.getDescription().equals("")) {
            if (TextUtils.isEmpty(shareBean.getTitle())) {
                Log.e("Weixin share", "分享内容无效Description=" + shareBean.getDescription());
                return false;
            }

            shareBean.setDescription(shareBean.getTitle());
            shareBean.setTitle("");
        }

        return true;
    }

    /**
     * 分享到好友 ：图文
     * @param title     标题
     * @param digest    完整内容
     * @param url       链接url
     */
    private void shareToFriend(String title, String digest, byte[] thumb, String url) {
        share(SendMessageToWX.Req.WXSceneSession, title, digest, thumb, url);
    }

    /**
     * 分享朋友圈
     * @param title     标题
     * @param digest    完整内容
     * @param thumb     略缩图
     * @param url       链接url
     */
    private void shareToCircle(String title, String digest, byte[] thumb, String url) {
        share(SendMessageToWX.Req.WXSceneTimeline, title, digest, thumb, url);
    }

    /**
     * 分享微信
     * @param scene     微信分享场景
     * @param title     标题
     * @param digest    完整内容
     * @param thumb     略缩图
     * @param webpageUrl 网页链接
     */
    private void share(int scene, String title, String digest, byte[] thumb, String webpageUrl) {
        String  msgTitle    =   title;
        // On the timeline an empty title falls back to the digest. With the rewrite in
        // shareBeanValid, a title-only bean still shows "Hi" as the timeline title.
        if (scene == SendMessageToWX.Req.WXSceneTimeline && TextUtils.isEmpty(title)) {
            msgTitle    =   digest;
        }
        WXWebpageObject wxMedia = new WXWebpageObject();
        wxMedia.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(wxMedia);
        msg.title = msgTitle;
        msg.description = digest;
        msg.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()) + activity.getPackageName();
        req.message = msg;
        req.scene = scene;

        // The lifecycle adapter is registered only when the SDK accepts the request, and only if
        // it is not already registered.
        if (api.sendReq(req)) {
            if (!isRegisterCallback) {
                activity.getApplication().registerActivityLifecycleCallbacks(callbacksAdapter);
                isRegisterCallback  =   true;
            }
        }
    }

    /**
     * Activity生命周期。
     */
    private ActivityLifecycleCallbacksAdapter callbacksAdapter  =   new ActivityLifecycleCallbacksAdapter() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Sets up the reply activity with the app ID as soon as it is created, before it
            // handles the SDK's response.
            if (activity instanceof WXEntryActivity) {
                ((WXEntryActivity) activity).initWxApi("YOUR_WECHAT_APP_ID", null);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removing itself and clearing the flag lets the next successful send register the
            // adapter again.
            if (activity instanceof WXEntryActivity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                isRegisterCallback  =   false;
            }
        }
    };

    /**
     * Kept across calls to share(platform, bean) and shareImg, but replaced by share(listener,
     * platform, bean).
     */
    public void setOnWeiXinShareListener(OnWeiXinShareListener listener) {
        this.listener = listener;
    }

    public void setOnWeiXinShareFailedListener(OnWeiXinShareFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    /**
     * Called on the main thread with the platform and bean of the latest share when the reply code
     * is ERR_OK.
     */
    public interface OnWeiXinShareListener {
        void onShareResult(Platform platform,ShareBean bean);
    }

    /**
     * Called for any reply whose code is not ERR_OK, with no details passed.
     */
    public interface OnWeiXinShareFailedListener {
        void onShareFailed();
    }
}
