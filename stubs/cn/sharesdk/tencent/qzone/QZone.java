// Stand-in for ShareSDK's QZone platform (goes through the QQ client).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME, "com.tencent.mobileqq", "com.tencent.mobileqq.account");
    }
}
