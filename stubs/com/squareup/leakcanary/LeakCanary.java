// Replaces LeakCanary 1.x's com.squareup.leakcanary.LeakCanary (the served leakcanary-android
// 1.6.3 does not resolve from Maven Central: its analyzer and support-core-utils 26 are missing).
// isInAnalyzerProcess tells whether this process is LeakCanary's heap-analysis process
// ("<package>:leakcanary"), where the application should skip its own start-up.
package com.squareup.leakcanary;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class LeakCanary {

    private LeakCanary() {
    }

    public static boolean isInAnalyzerProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // The process name is fixed here, while LeakCanary reads it from its analyzer
                // service's manifest entry.
                return (context.getPackageName() + ":leakcanary").equals(info.processName);
            }
        }
        return false;
    }
}
