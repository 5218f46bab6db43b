/*
 * Reads the display metrics from the Context's resources on every call: getScreenWH wraps only the
 * width in pixels in a ScreenSize, and getScreenDensity returns the scale factor that turns dp
 * into pixels.
 */
package com.lannelix.moeet.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * The screen's width in pixels.
     */
    public static class ScreenSize {
        private final int width;

        ScreenSize(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }
    }

    public static ScreenSize getScreenWH(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
