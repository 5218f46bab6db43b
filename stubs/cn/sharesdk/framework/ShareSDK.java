// Stand-in for ShareSDK's entry point: one platform object per platform name (QQ, QZone, Wechat,
// WechatMoments, SinaWeibo). A platform the app configured with "Enable" "false" is not given out.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, HashMap<String, Object>> devInfo = new HashMap<>();
    private static Context owner;

    public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        devInfo.put(name, info);
    }

    public static synchronized Platform getPlatform(String name) {
        // A new application (a new process) starts with no platform signed in.
        if (owner != MobSDK.getContext()) {
            owner = MobSDK.getContext();
            platforms.clear();
        }
        HashMap<String, Object> info = devInfo.get(name);
        if (info != null && "false".equals(String.valueOf(info.get("Enable")))) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = QQ.NAME.equals(name) ? new QQ() : QZone.NAME.equals(name) ? new QZone()
                    : Wechat.NAME.equals(name) ? new Wechat()
                    : "WechatMoments".equals(name) ? new Platform(name, "com.tencent.mm", "com.tencent.mm.account") {
                    }
                    : "SinaWeibo".equals(name) ? new Platform(name, "com.sina.weibo", "com.sina.weibo.account") {
                    }
                    : null;
            if (platform != null) {
                platforms.put(name, platform);
            }
        }
        return platform;
    }

    /** The screen a sign-in page would open over; the stand-in opens none. */
    public static void setActivity(Activity activity) {
    }
}
