/*
 * The app's home screen: a four-tab RadioGroup switches fragments through a FragmentController,
 * and the screen also posts local notifications and exits on a double Back press. onCreate wires
 * everything in order: it binds views, registers for EventBus, sets the tab listener, binds this
 * user's id to the cloud push service, builds tabs, watches the network, starts voice setup on a
 * worker thread, refreshes user info when signed in, creates notification channels and checks for
 * updates. The static instance is set in onCreate and cleared in onDestroy, so outside callers see
 * null once the screen is gone.
 */
package com.tornenor.client.activity;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.igexin.sdk.PushManager;
import com.tornenor.client.R;
import com.tornenor.client.UmiIntentService;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.MainReceiver;
import com.tornenor.client.bean.FeedBackEvent;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.event.ChatMessage;
import com.tornenor.client.event.RefreshTimeEvent;
import com.tornenor.client.fragment.base.FragmentController;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.rest.restview.RestActivity;
import com.tornenor.client.update.UpdateChecker;
import com.tornenor.client.util.SpeakVoiceUtil;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.util.Utils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 首页,门户
 */
public class MainActivity extends RestActivity implements RadioGroup.OnCheckedChangeListener {

    private static final long WAIT_TIME = 2000L;
    /**
     * Time of the last Back press that did not exit. It starts at 0, so the first press always
     * falls outside WAIT_TIME.
     */
    private long TOUCH_TIME = 0;


    @BindView(R.id.hometab_radio)
    RadioGroup hometabRadio;
    /**
     * Shows one fragment per tab by index: square 0, stack 1, room 2, person 3.
     */
    private FragmentController controller;
    private CloudPushService mPushService;
    /**
     * Stays null below API 24 because registration is skipped there; unregisterNetWorkCallback
     * depends on that null.
     */
    private NetWorkCallback netWorkCallback;
    /** The running home screen; UmiIntentService hands it the push messages. */
    public static MainActivity instance;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the status bar height is known
        // before any layout is inflated.
        Utils.getStatusBarHeight(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main);
        instance = this;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The listener is set before initTab, so the check() inside initTab already runs
        // onCheckedChanged.
        hometabRadio.setOnCheckedChangeListener(this);

        PushManager.getInstance().registerPushIntentService(getApplicationContext(), UmiIntentService.class);
        mPushService = PushServiceFactory.getCloudPushService();


        // The user id is turned into a string with + "". The result only goes to the log.
        mPushService.bindAccount(UserUtil.getUserId() + "", new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("json", "绑定成功：" + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("json", "绑定失败：" + s + ", " + s1);
            }
        });

        Utils.setStatusBar(this, false, false);
        initTab();
        registerNetWorkCallback();
        // Voice setup runs on its own thread so it does not hold up onCreate.
        new Thread(() -> {
            SpeakVoiceUtil.getInstance().init(MainActivity.this);
        }).start();
        if (AccountManager.getSignState()) {
            requestInfo();
        }
        // Channels exist only from API 26. sendSubscribeMsg and show both post to the "subscribe"
        // channel. Creating a channel whose id already exists on each launch keeps its existing
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("subscribe", "通知消息", NotificationManager.IMPORTANCE_DEFAULT);
        }
        initVersion();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Runs asynchronously. Only a successful reply updates the cached user info. It is called at
     * startup and each time the person tab is selected while signed in.
     */
    private void requestInfo() {
        Rest.api().getUserInfo().continueWith(new RestContinuation<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean, String msg) {
                UserUtil.refreshUserInfo(userInfoBean);
            }
        });
    }

    private void initVersion() {
        UpdateChecker.checkUpdate(this, 0);
    }

    @Subscribe
    public void onEventMainThread(FeedBackEvent event) {
        controller.showFragment(2);
        controller.hideFragments();
        hometabRadio.check(R.id.rb_room);
    }


    // 消息格式: 标题,,,内容
    public void appendConsoleText(String msg) {
        // The message needs at least one ",,," separator. For example, "Title,,,Body" gives title
        // "Title" and text "Body", and any segments after the second are dropped. With no
        // separator the array has one element and reading index 1 throws.
        String[] split = msg.split(",,,");
        sendSubscribeMsg(split[0], split[1]);
    }

    public void sendSubscribeMsg(String title, String msg) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "subscribe")
                .setContentTitle(title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))
                .setAutoCancel(true)
                .setNumber(2);
        // Fixed id 2: each call replaces the previous subscribe notification instead of stacking.
        // show() uses id 1, so the two don't overwrite each other.
        manager.notify(2, builder.build());
    }

    public void show(String title, String msg) {
        // Uses the application context rather than this activity, so it does not depend on the
        // activity's own context.
        NotificationManager manager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApplication.getInstance(), "subscribe")
                .setContentTitle(title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.app_logo))
                .setAutoCancel(true);
        manager.notify(1, builder.build());
    }


    private void initTab() {
        // The listener is already set, so check() fires onCheckedChanged, which shows fragment 0
        // again and sets the status text color.
        controller = FragmentController.getInstance(this, R.id.hometab_context);
        controller.showFragment(0);
        hometabRadio.check(R.id.rb_square);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_room:
                controller.showFragment(2);
                // The status bar text color is set the same way (true) for every tab except
                // person, which uses false.
                Utils.setStatusTextColor(true, this);
                EventBus.getDefault().post(new ChatMessage());
                break;
            case R.id.rb_person:
                controller.showFragment(3);
                Utils.setStatusTextColor(false, this);

                if (AccountManager.getSignState()) {
                    requestInfo();
                }
                break;
            case R.id.rb_square:
                controller.showFragment(0);

                Utils.setStatusTextColor(true, this);
                break;
            case R.id.rb_stack:
                // The event is posted before fragment 1 is shown.
                EventBus.getDefault().post(new RefreshTimeEvent());
                controller.showFragment(1);
                Utils.setStatusTextColor(true, this);
                break;
            default:
                break;
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void registerNetWorkCallback() {
        // Registers only on API 24 and above, although the annotation names API 21. Below that,
        // network changes are not watched here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.netWorkCallback = new NetWorkCallback();
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // A default NetworkRequest, so onAvailable fires for each network that matches its
            // default capabilities.
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), this.netWorkCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void unregisterNetWorkCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && netWorkCallback != null) {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(this.netWorkCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    class NetWorkCallback extends ConnectivityManager.NetworkCallback {
        NetWorkCallback() {
        }

        @Override
        public void onAvailable(Network network) {
            // Hands the network change to MainReceiver with this activity as the context.
            MainReceiver.dealWithNetWorkChanged(MainActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match registerNetWorkCallback; without it the ConnectivityManager keeps a reference
        // to this activity after it is gone.
        unregisterNetWorkCallback();
        FragmentController.onDestroy();
        // Clears the static reference so it does not outlive the activity.
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second key press within WAIT_TIME (2000 ms) of the first finishes the activity. The
        // first press only stores the time and shows the toast. Only the Back key is handled
        // here; other keys go to default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Example: a first press at t shows the toast, and a second press at t + 1500 gives 1500 <
        // 2000 and finishes. A press at t + 2500 instead restarts the window.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            ToastCompat.makeText(this, "双击退出" + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        }
        // Returns false after either branch, so the Back press is never passed to super.onKeyDown.
        return false;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context, such as a service or the application, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
