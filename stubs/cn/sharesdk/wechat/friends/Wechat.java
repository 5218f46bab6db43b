// Stand-in for ShareSDK's WeChat platform (client package com.tencent.mm).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "com.tencent.mm", "com.tencent.mm.account");
    }
}
