package com.lannelix.moeet.Utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

public class ScreenUtils {

    /**
     * @return the screen's width and height in pixels
     */
    public static Size getScreenWH(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
