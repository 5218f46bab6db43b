// Replaces Glide's entry point under its second obfuscated name com.bumptech.glide.c (same class as
// c_2): b(Context) and a(Activity) are Glide.with(..), returning c_2's RequestManager wrapper.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class c {

    private c() {
    }

    /** with(Context) */
    public static c_2.Manager b(Context context) {
        return c_2.b(context);
    }

    /** with(Activity) */
    public static c_2.Manager a(Activity activity) {
        return c_2.a(activity);
    }
}
