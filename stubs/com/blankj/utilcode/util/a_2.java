// Replaces blankj utilcode's ActivityUtils under its obfuscated name com.blankj.utilcode.util.a_2:
// a(intent) = startActivity, handing on to ActivityUtils.
package com.blankj.utilcode.util;

import android.content.Intent;

public final class a_2 {

    private a_2() {
    }

    /** startActivity */
    public static void a(Intent intent) {
        ActivityUtils.startActivity(intent);
    }
}
