// Stand-in for the QQ wallet open-pay SDK's API object (IOpenApi, under its shipped short names).
// No wallet app runs here; a result intent carries the wallet's answer in the extras
// "qqwallet_retcode" (int) and "qqwallet_wechat" (boolean).
package com.tencent.c.a.a;

import android.content.Intent;

import com.tencent.c.a.b.b.b_2;

public class a_2 {
    /** handleIntent: hands a wallet result in the intent to the listener; false when it has none. */
    public boolean a(Intent intent, com.tencent.c.a.a.b_2 listener) {
        if (intent == null || !intent.hasExtra("qqwallet_retcode")) {
            return false;
        }
        b_2 response = new b_2();
        response.retCode = intent.getIntExtra("qqwallet_retcode", -1);
        response.payByWeChat = intent.getBooleanExtra("qqwallet_wechat", false);
        listener.a(response);
        return true;
    }
}
