/*
 * Sets up process-wide state and third-party SDKs when the app starts. Static fields hold the
 * application instance, a global Context, a lifecycle tracker, a boolean array and counters that
 * other code reads through the class. The static block configures SmartRefreshLayout defaults at
 * class load, and attachBaseContext installs MultiDex before onCreate. onCreate first sets the
 * global context and instance, then initializes utilities, analytics, downloads, sharing
 * platforms, chat and push helpers, and the activity lifecycle tracker.
 */
package com.lannelix.moeet.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.hyphenate.easeui.EaseUI;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.commonsdk.UMConfigure;
import com.lannelix.moeet.HMSPushHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.MoeetHelper;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.HashMap;

public class WFApplication extends Application {
    /**
     * Assigned in onCreate and null before it, so static code such as ApiManager's instance must
     * not load earlier.
     */
    private static WFApplication instance;

    public static WFApplication getInstance() {
        return instance;
    }

    private String token;
    /**
     * 24 entries, all false at start; as a public static array it can be read and changed from
     * anywhere in the process.
     */
    public static boolean[] flags =new boolean[]{false,false,false,false,false,
            false,false,false,false,false, false,false,false,false,false,
            false,false,false,false,false, false,false,false,false,};
    public static boolean enableLogging = true;

    public static boolean enableAnalytics = true;

    public static boolean enableCrashReport = true;
    public static String sessionId = "";

    public static String channelName;
    public static String channelCode;

    static {
        // Runs once at class load, before any SmartRefreshLayout is created, so every such layout
        // starts with auto load-more off and the app's primary and pink colors.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setEnableAutoLoadMore(false);
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.pink);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can be loaded on older Android versions.
        MultiDex.install(this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static Context getAppContext() {
        return appContext; // 返回全局Context
    }

    /**
     * Filled in onCreate; getAppContext returns null until then.
     */
    public static Context appContext; // 定义一个全局Context成员变量

    public static int pendingCount = 0;

    /** 1 once the user's info, with the stored figure, has been loaded this run. */
    public static int loadState = 0;

    /**
     * Created and registered in onCreate; kept static so other code can query it.
     */
    public static ActivityLifecycleTracker lifecycleTracker;

    @Override
    public void onCreate() {
        // 初始化通用工具
        Utils.init(this);
        super.onCreate();

        // Set before any SDK or helper below is initialized, so code they run can already read
        // getAppContext and getInstance.
        appContext = getApplicationContext(); // 初始化

        instance = this;

        PermissionUtils.getPermissions();


        // Glide keeps its request under this id instead of the plain view tag, which leaves setTag
        // free for the adapters' view holders.
        ViewTarget.setTagId(R.id.glide_tag);

        FileDownloader.setup(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobSDK.init(this);

        // 单独配置各个平台信息
        HashMap<String, Object> hashMapQQ = new HashMap<>();
        // Each map configures one sharing platform for ShareSDK with string values; the Id differs
        // per platform.
        hashMapQQ.put("Id", "2");
        hashMapQQ.put("ShareByAppClient", "true");
        hashMapQQ.put("BypassApproval", "false");
        hashMapQQ.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(QQ.NAME, hashMapQQ);

        HashMap<String, Object> hashMapQzone = new HashMap<>();
        hashMapQzone.put("Id", "1");
        hashMapQzone.put("ShareByAppClient", "true");
        hashMapQzone.put("BypassApproval", "false");
        hashMapQzone.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(QZone.NAME, hashMapQzone);

        HashMap<String, Object> hashMapWxHaoyou = new HashMap<>();
        hashMapWxHaoyou.put("Id", "3");
        hashMapWxHaoyou.put("ShareByAppClient", "true");
        hashMapWxHaoyou.put("BypassApproval", "false");
        hashMapWxHaoyou.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMapWxHaoyou);

        MoeetHelper.getInstance().init(this);

        AppManager.getInstance().init(this);

        // JPush debug logging is switched off before its init call.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        lifecycleTracker = new ActivityLifecycleTracker();
        registerActivityLifecycleCallbacks(lifecycleTracker);

        // Any exception from the main-process check or the push setup is caught and ignored, so
        // startup continues without that push channel.
        try {
            // if it is main process
            if (EaseUI.getInstance().isMainProcess(this)) {
                // init huawei push
                HMSPushHelper.getInstance().initPush(this);
            }
        } catch (Exception e) {

        }

        boolean result = LeakCanary.isInAnalyzerProcess(this);
        if (result) {
            return;
        }
    }
}
