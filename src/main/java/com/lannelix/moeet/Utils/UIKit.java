package com.lannelix.moeet.Utils;

import android.os.Handler;
import android.os.Looper;

public class UIKit {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Queues the task on the main thread, whichever thread calls.
     */
    public static boolean runOnMainThreadAsync(Runnable runnable) {
        // Always posts, even from the main thread. Returns false if the looper is quitting.
        return MAIN.post(runnable);
    }
}
