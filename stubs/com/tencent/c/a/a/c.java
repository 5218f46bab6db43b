// Stand-in for the QQ wallet open-pay SDK's factory (OpenApiFactory, under its shipped short
// names).
package com.tencent.c.a.a;

import android.content.Context;

public class c {
    /** getInstance; the app id would pick the wallet's answer to this app, of which there is one here. */
    public static a_2 a(Context context, String appId) {
        return new a_2();
    }
}
