// Replaces blankj utilcode's LogUtils: dTag(tag, contents...) logs the contents at debug level
// under the tag.
package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Plain lines; blankj's default adds border and header lines.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void dTag(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(contents[i]);
            }
        }
        Log.d(tag, sb.toString());
    }
}
