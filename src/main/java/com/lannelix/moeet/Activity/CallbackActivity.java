/*
 * Receives the QQ pay result intent, at creation and again through onNewIntent, and hands it to
 * the api object with this activity as the handler. The response callback turns the result into a
 * state code and passes it with "qqpay" to the listener registered in PayOperationSingle, if one
 * exists, then finishes the activity.
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.c.a.a.a_2;
import com.tencent.c.a.a.b_2;
import com.tencent.c.a.a.c;
import com.lannelix.moeet.Utils.PayOperationSingle;

public class CallbackActivity extends Activity implements b_2 {
    a_2 api;
    String appId = "YOUR_QQ_APP_ID"; // 如果想使用QQ支付功能，需要在此处填入您申请得到的appId
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 将收到的支付结果intent交给api处理
        api = c.a(this, appId);
        api.a(getIntent(), this);
    }

    // 请求回调
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivered intent.
        setIntent(intent);
        api.a(intent, this);
    }

    /**
     * A null response returns at once, so no listener is told and the activity is not finished
     * here.
     */
    @Override
    public void a(com.tencent.c.a.b.a.b_2 baseResp) {
        if (baseResp == null) {
            return;
        }
        // The code stays -1 unless the response is a com.tencent.c.a.b.b.b_2 whose a() is true and
        // c() is false, the only case that yields 0.
        int stateCode = -1;
        if (baseResp instanceof com.tencent.c.a.b.b.b_2) {
            com.tencent.c.a.b.b.b_2 payResp = (com.tencent.c.a.b.b.b_2) baseResp;
            if (payResp.a()) {
                if (!payResp.c()) {
                    stateCode = 0;
                } else {
                    stateCode = -1;
                }

            }
        }
        // With no listener registered the result is dropped, but the activity still finishes.
        PayOperationSingle.PayOperationListner payOperationListner = PayOperationSingle.getInstance().getPayOperationListner();
        if (payOperationListner != null) {
            payOperationListner.onPayCallBack("qqpay", stateCode);
        }
        finish();
    }

}
