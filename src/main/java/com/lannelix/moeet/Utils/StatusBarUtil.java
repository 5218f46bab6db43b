package com.lannelix.moeet.Utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lannelix.moeet.Weight.StatusBarHelper;

/**
 * Status bar colour from a colour resource, and dark status bar icons for light bars.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int colorResId) {
        // The resource id is turned into a colour value before it is passed on.
        StatusBarHelper.setStatusBarColor2(activity, ContextCompat.getColor(activity, colorResId));
    }

    /**
     * Dark icons on the status bar (API 23 and above).
     */
    public static void StatusBarLightMode(Activity activity) {
        // The light status bar flag exists only from API 23. Below that, nothing changes.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // The flag is ORed in, so system UI flags already set are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
