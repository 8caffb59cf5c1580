/*
 * Sends WeChat share and login requests for one Activity through a single IWXAPI. init must come
 * first: it stores the app id, then creates and registers the API. Until then appId and api are
 * null, and they are passed that way to WxShare and WxLogin. Every share overload leads into the
 * four-argument version. That version either shares straight to the given platform, or, for beans
 * flagged as WeChat shares, takes the platform from the bean's scenes or from a bottom-sheet
 * choice. Each send and login builds a new WxShare or WxLogin.
 */
package com.tornenor.client.social;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornenor.client.social.wxlogin.WxLogin;
import com.tornenor.client.social.wxshare.WxShare;
import com.tornenor.client.util.Platform;
import com.tornenor.client.widgets.ShareBottomSheetBar;

public class SocialClient2 implements ISocialClient,IWxShare,IWxLogin{

    private Activity activity;
    private IWXAPI api;
    public String appId;

    public SocialClient2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void init(String wxAppId){
        this.appId = wxAppId;
        initApi();
    }

    private void initApi() {
        Context context = activity.getApplicationContext();
        // The API is created from the application context and then registered with the same appId.
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    @Override
    public void share(ShareBean shareBean) {
        // The missing platform and listener are passed on as null. For a bean not flagged as a
        // WeChat share, WxShare then gets a null platform.
        share(null,null ,shareBean);
    }

    @Override
    public void share(OnWeiXinShareListener weiXinShareListener, ShareBean shareBean) {
        share(null,weiXinShareListener ,shareBean);
    }

    @Override
    public void share(Platform wxType, ShareBean shareBean) {
        share(wxType,null ,shareBean);
    }

    @Override
    public void share(Platform wxType, OnWeiXinShareListener weiXinShareListener, ShareBean shareBean) {
        // The bean's isWxShare flag decides the route. When it is false, wxType is used exactly as
        // given.
        if(shareBean.isWxShare()){
            // A mini-program share always goes to WX_FRIEND, whatever scenes or wxType hold.
            if(shareBean.getType() == ShareBean.SHARE_TYPE_MINI_APP){
                new WxShare(activity, appId,api).share(weiXinShareListener,Platform.WX_FRIEND,shareBean);
            }else{
                // With no scenes, a bottom sheet is shown and the platform the user picks there is
                // shared. The return stops the method from going on once the sheet is up.
                if(shareBean.getScenes()==null||shareBean.getScenes().length==0){
                    ShareBottomSheetBar shareBottomSheetBar = ShareBottomSheetBar.delegation(activity);
                    shareBottomSheetBar.showView(true);
                    shareBottomSheetBar.setOnSelectedListener(type -> {
                        new WxShare(activity, appId,api).share(weiXinShareListener,type,shareBean);
                    });
                    shareBottomSheetBar.show();
                    return;
                }
                // With exactly one scene, the share is mapped and sent with no sheet. For example,
                // WXSceneTimeline gives WX_CILCLE.
                if(shareBean.getScenes().length == 1){
                    Platform platform = shareBean.getSharePlatformType(shareBean.getScenes()[0]);
                    new WxShare(activity, appId,api).share(weiXinShareListener,platform,shareBean);
                }else{
                    activity.getWindow().getDecorView();
                    //调起选择弹窗
                    Platform[] mPlatforms = new Platform[shareBean.getScenes().length];
                    for (int i = 0; i < shareBean.getScenes().length; i++) {
                        mPlatforms[i] = shareBean.getSharePlatformType(shareBean.getScenes()[i]);
                    }
                    // With two or more scenes, the bottom sheet is shown, and the platform the
                    // user taps there is the one shared.
                    ShareBottomSheetBar shareBottomSheetBar = ShareBottomSheetBar.delegation(activity);
                    shareBottomSheetBar.showView(true);
                    shareBottomSheetBar.setOnSelectedListener(type -> {
                        new WxShare(activity, appId,api).share(weiXinShareListener,type,shareBean);
                    });
                    shareBottomSheetBar.show();
                }
            }
        }else{
            new WxShare(activity, appId,api).share(weiXinShareListener, wxType, shareBean);
        }
    }

    @Override
    public void requestToken(IWxLogin.OnWeixinAuthListener onWeixinAuthListener){
        // Each login request gets a new WxLogin that shares this client's api and appId.
        new WxLogin(activity, appId,api).requestToken(onWeixinAuthListener);
    }

    public Activity getActivity() {
        return activity;
    }

    public IWXAPI getApi() {
        return api;
    }

    public String getAppId() {
        return appId;
    }



}
