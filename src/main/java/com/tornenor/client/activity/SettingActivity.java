/*
 * Settings screen that shows and clears the app's cache, toggles the Wi-Fi caching preference,
 * opens the preference and about screens, and logs the user out. A main-thread Handler carries the
 * cache flow: a click on the cache row sends message 1, which runs clear(). After confirmation,
 * files are deleted and Glide's disk cache is cleared on BackgroundThread, and the result path
 * sends message 2 so the size label is reset on the main thread. BackgroundThread is prepared in
 * initData and destroyed in onDestroy, so clearing depends on that window. Logout starts the IM
 * session teardown and push unbinding asynchronously, then clears the local login and broadcasts a
 * LoginVo event.
 */
package com.tornenor.client.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tornenor.client.R;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.UmiConfig;
import com.tornenor.client.databinding.ActivitySettingBinding;
import com.tornenor.client.ireader.ReadSettingManager;
import com.tornenor.client.rest.FileUtils;
import com.tornenor.client.util.BackgroundThread;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.ClearCachePopupwindow;
import com.tornenor.client.widgets.PDialog;

import java.math.BigDecimal;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    /**
     * Mirror of the stored Wi-Fi caching setting; read in initListener and flipped on each change
     * of the switch.
     */
    private boolean wifiTurnCache;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initData() {
        // Starts the background thread that clear() posts to later; it stays alive until
        // onDestroy.
        BackgroundThread.prepareThread();
        bindingView.include.topBar.setCenterTitle("设置");

        // The size is summed over getRootDir. A size of 0 bytes shows as 0KB rather than going
        // through getFormatSize, which would return 0.0Byte.
        long size = FileUtils.getFileSumSize(UmiConfig.getRootDir(this));
        String cacheSize = "0KB";
        if (size > 0) {
            cacheSize = getFormatSize(size);
        }
        final String finalCacheSize = cacheSize;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindingView.cacheSizeTv.setText(finalCacheSize);
            }
        });

        // Only DoubleClickListener's onDoubleClick reaches the handler, and message 1 makes the
        // handler call clear().
        bindingView.clearCacheLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                handler.sendEmptyMessage(1);
            }
        });
    }

    public void clear() {
        // A zero size returns early with a toast, so no confirmation popup appears when there is
        // nothing to clear.
        if (FileUtils.getFileSumSize(UmiConfig.getRootDir(SettingActivity.this)) == 0) {
            showToast("您刚刚已清过缓存了");
            return;
        }
        ClearCachePopupwindow clearCachePopupwindow = new ClearCachePopupwindow(SettingActivity.this, () -> {
            // The delete runs over getRootDirFiles in the popup's confirm callback on the calling
            // thread. Glide's clearDiskCache is posted to BackgroundThread because Glide requires
            // that call off the main thread.
            boolean deleteResult = FileUtils.deleteFile(UmiConfig.getRootDirFiles(SettingActivity.this));
            BackgroundThread.post(() -> {
                Glide.get(getApplicationContext()).clearDiskCache();
                showClearResult(deleteResult);
            });
        });//提示框
        clearCachePopupwindow.show(bindingView.layout);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://清除缓存
                    clear();
                    break;
                case 2://清除成功
                    // The label is set to the fixed text 0KB, not to a measured size.
                    bindingView.cacheSizeTv.setText("0KB");
                    break;
            }
        }
    };

    void showClearResult(boolean deleteResult) {
        // When reached from clear(), this runs on BackgroundThread, which is why the label change
        // goes through the handler.
        calculateCacheSize();
        showToast(deleteResult ? "缓存已清除" : "缓存清除失败");
    }

    void calculateCacheSize() {
        long size = FileUtils.getFileSumSize(UmiConfig.getRootDir(this));
        String cacheSize = "0KB";
        if (size > 0) {
            cacheSize = getFormatSize(size);

        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Divides by 1024 at each step and returns the first unit in which the value is at least 1,
     * rounded half-up to two decimals. Examples: 512 gives 512.0Byte, because the double is
     * concatenated without rounding; 1536 gives 1.50KB; 5242880 gives 5.00MB.
     */
    public String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString builds the BigDecimal from the double's shortest
            // decimal form, so rounding works on 1.5 rather than on the binary expansion of the
            // double.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    @Override
    public void initListener() {
        //wifi环境下是否开启缓存
        wifiTurnCache = ReadSettingManager.getInstance().isWifiTurnCache();
        bindingView.mWifiTurnCache.setChecked(wifiTurnCache);
        // Flips the field instead of reading isChecked, writes it back to the switch, and persists
        // it through ReadSettingManager. CompoundButton notifies only on an actual change, so
        // setting a state the switch already has does not call this listener again.
        bindingView.mWifiTurnCache.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (wifiTurnCache) {
                wifiTurnCache = false;
            } else {
                wifiTurnCache = true;
            }
            bindingView.mWifiTurnCache.setChecked(wifiTurnCache);
            ReadSettingManager.getInstance().setWifiTurnCache(wifiTurnCache);
        });

        //偏好设置
        bindingView.preferenceLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                ChoosePreferenceActivity2.launch(SettingActivity.this);
            }
        });

        //关于优米
        bindingView.aboutLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                AboutActivity.launch(SettingActivity.this);
            }
        });
        // The logout button is shown and wired only when AccountManager reports a signed-in state;
        // otherwise it is hidden.
        if (AccountManager.getSignState()) {
            bindingView.btnLogoutLogin.setVisibility(View.VISIBLE);

            bindingView.btnLogoutLogin.setOnClickListener(view -> {

                PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                    @Override
                    public void onClickLeftBtn(PDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(PDialog dialog) {
                        // IM logout and push unbinding are asynchronous and their outcomes are
                        // only logged. The local logout below runs at once, without waiting for
                        // either.
                        TIMManager.getInstance().logout(new TIMCallBack() {

                            @Override
                            public void onError(int code, String msg) {
                                Log.d("json", "logout failed. code: " + code + " errmsg: " + msg);
                            }

                            @Override
                            public void onSuccess() {
                                Log.d("json", "登出成功");
                            }
                        });


                        CloudPushService pushService = PushServiceFactory.getCloudPushService();

                        // 解绑账号
                        pushService.unbindAccount(new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                Log.d("json", "解绑成功");
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                Log.d("json", "解绑失败");
                            }
                        });


                        UserUtil.logoutLogin();
                        bindingView.btnLogoutLogin.setVisibility(View.GONE);
                        // Subscribers on the default EventBus receive a LoginVo built with code 2.
                        EventBus.getDefault().post(new LoginVo(2));
                        dialog.dismiss();
                    }
                }, "确定要退出登录状态吗", "取消", "退出").show();

            });
        } else {
            bindingView.btnLogoutLogin.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the thread started in initData once the activity is torn down.
        BackgroundThread.destroyThread();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        // NEW_TASK lets this screen be started from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
