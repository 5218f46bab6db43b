package com.lannelix.moeet.Utils;

import android.app.Activity;

import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.WXBuyBean;

import standin.pay.PayClient;

/**
 * Hands an order from the app server to the payment client of its channel (WeChat Pay, Alipay,
 * QQ wallet). The client's answer comes back on the main thread through the PayResultCallback.
 */
public class PayUtils {

    /**
     * All three channels take one path. Only the channel name and the order type differ.
     */
    public void payWxClient(Activity activity, WXBuyBean order, PayResultCallback callback) {
        pay("wxpay", order, callback);
    }

    /** @param orderInfo the signed Alipay order string from the server */
    public void payAlipayClient(Activity activity, String orderInfo, PayResultCallback callback) {
        pay("alipay", orderInfo, callback);
    }

    public void payQQClient(Activity activity, QQgoodBean order, PayResultCallback callback) {
        pay("qqpay", order, callback);
    }

    /**
     * channel is captured so each answer names the channel it came from. The client's code is
     * passed on unchanged.
     */
    private void pay(final String channel, Object order, final PayResultCallback callback) {
        PayClient.pay(order, new PayClient.Callback() {
            @Override
            public void onResult(int code) {
                callback.onPayResultCallback(channel, code);
            }
        });
    }
}
