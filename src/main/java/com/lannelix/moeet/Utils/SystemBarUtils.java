/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * the system has no such resource.
 */
package com.lannelix.moeet.Utils;

import android.app.Activity;

/**
 * Sizes of the system bars.
 */
public class SystemBarUtils {

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
