package com.lannelix.moeet.camera.photo.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Sizes for showing photos in grids.
 */
public class PhotoDisplayOptions {

    /**
     * @return the width in pixels a photo grid may fill: the screen's width
     */
    public static int getWidth(Activity activity) {
        // These are the current configuration's metrics, so the width changes with rotation.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
