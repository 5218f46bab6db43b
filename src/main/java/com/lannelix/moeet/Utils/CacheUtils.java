package com.lannelix.moeet.Utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's cache directories.
 */
public class CacheUtils {

    public interface OnClearCacheCallBack {
        void onClearCacheSuccess();

        void onClearCacheFailure();
    }

    /**
     * Deletes the contents of the internal and the external cache directory, then reports
     * through the callback.
     */
    public void clearAppCache(Context context, OnClearCacheCallBack callBack) {
        // Both directories are always attempted, even when the first one fails.
        boolean cleared = deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            // deleteContents stands before && so an earlier failure never short-circuits it.
            cleared = deleteContents(external) && cleared;
        }
        if (callBack != null) {
            if (cleared) {
                callBack.onClearCacheSuccess();
            } else {
                callBack.onClearCacheFailure();
            }
        }
    }

    /**
     * Empties dir but keeps dir itself. A null or missing directory counts as cleared.
     */
    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ok = deleteContents(child) && ok;
                }
                // The delete also stands first, so every entry is tried even after a failure. A
                // subdirectory is emptied first, because deleting a non-empty directory fails.
                ok = child.delete() && ok;
            }
        }
        return ok;
    }

    /**
     * @return the total size in bytes of the files below the given file
     */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles can give null for a directory it cannot read, and such a directory then adds 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * Formats a byte count, e.g. 0B, 512B, 1.5KB, 12.25MB, 1.02GB.
     */
    public static String formatFileSize(long size) {
        // "#.##" keeps at most two decimals and drops trailing zeros. 1536 gives 1.5KB, and 1024
        // gives 1KB.
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
