// Stand-in for the Hyphenate chat SDK's EasyUtils helper.
package com.hyphenate.util;

import android.app.Activity;

public class EasyUtils {
    /** True when the activity is the only one left in its task. */
    public static boolean isSingleActivity(Activity activity) {
        return activity != null && activity.isTaskRoot();
    }
}
