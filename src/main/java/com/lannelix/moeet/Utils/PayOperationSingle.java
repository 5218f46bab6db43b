/*
 * Creates one shared instance lazily under the class lock. The listener lives on that instance, so
 * every caller sees the same one, and it stays null until assigned.
 */
package com.lannelix.moeet.Utils;

/**
 * Holds the listener that CallbackActivity hands a QQ wallet payment result to.
 */
public class PayOperationSingle {

    private static PayOperationSingle instance;

    private PayOperationListner payOperationListner;

    public interface PayOperationListner {
        void onPayCallBack(String payType, int stateCode);
    }

    private PayOperationSingle() {
    }

    public static synchronized PayOperationSingle getInstance() {
        if (instance == null) {
            instance = new PayOperationSingle();
        }
        return instance;
    }

    public PayOperationListner getPayOperationListner() {
        return payOperationListner;
    }
}
