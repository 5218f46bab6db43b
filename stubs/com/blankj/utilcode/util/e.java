// Replaces blankj utilcode's ImageUtils under its obfuscated name com.blankj.utilcode.util.e:
// a(resId) / a(path) = getBitmap, a(bitmap, path, format) = save, a(bitmap, x, y, w, h) = clip,
// handing on to ImageUtils.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;

public final class e {

    private e() {
    }

    /** getBitmap(@DrawableRes int) */
    public static Bitmap a(int resId) {
        return ImageUtils.getBitmap(resId);
    }

    /** getBitmap(filePath) */
    public static Bitmap a(String filePath) {
        return ImageUtils.getBitmap(filePath);
    }

    /** save */
    public static boolean a(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return ImageUtils.save(src, filePath, format);
    }

    /** clip */
    public static Bitmap a(Bitmap src, int x, int y, int width, int height) {
        return ImageUtils.clip(src, x, y, width, height);
    }
}
