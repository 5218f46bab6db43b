package com.lannelix.moeet.Utils;

import android.os.Environment;

public class SDCardHelper {

    /**
     * @return the root of the external storage while it is mounted, else null
     */
    public static String getSDCardBaseDir() {
        // Any other state, such as read-only or removed, gives null, so callers must check.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }
}
