package com.lannelix.moeet.Utils;

/**
 * The answer of a payment started through PayUtils.
 */
public interface PayResultCallback {
    /**
     * @param channel "wxpay", "alipay" or "qqpay"
     * @param code    0 paid, -1 failed, -2 cancelled
     */
    void onPayResultCallback(String channel, int code);

    /** Shows a title and a text in a dialog; screens without one keep this. */
    default void onShowSaveDialog(String title, String content) {
    }
}
