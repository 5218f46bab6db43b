package com.lannelix.moeet;

import android.app.Application;

/**
 * Huawei (HMS) push for chat notifications. The HMS push SDK is not part of this build, so
 * initPush connects to nothing and chat notifications come through the chat client itself.
 */
public class HMSPushHelper {
    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    private HMSPushHelper() {
    }

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    public void initPush(Application application) {
    }
}
