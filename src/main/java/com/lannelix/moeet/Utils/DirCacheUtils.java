package com.lannelix.moeet.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache directory: the external one while external storage is mounted, else the
 * internal one.
 */
public class DirCacheUtils {

    public static String getCacheDirPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Where pictures made for sharing and cropping are written; its size is what Settings shows
     * as the cache and clears.
     */
    public static String getCachePath(Context context) {
        return getCacheDirPath(context);
    }
}
