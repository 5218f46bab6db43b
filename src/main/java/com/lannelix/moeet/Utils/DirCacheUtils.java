package com.lannelix.moeet.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache: the external cache directory while external storage is mounted, else the
 * internal one. Everything the app keeps there counts as cache (Settings shows its size and
 * clears it).
 */
public class DirCacheUtils {

    /**
     * Where pictures made for sharing and cropping are written: the cache directory itself.
     */
    public static String getCachePath(Context context) {
        File dir = null;
        // When external storage is not mounted, or its cache dir is null, the internal cache is
        // used.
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
     * A directory two levels below the cache directory. MoeetHelper keeps its files and logs in
     * it and builds its other folders two levels up from it, that is in the cache directory.
     */
    public static String getCacheDirPath(Context context) {
        // For example, <cache>/moeet/cache. mkdirs creates both levels if they are missing.
        File dir = new File(getCachePath(context), "moeet" + File.separator + "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
