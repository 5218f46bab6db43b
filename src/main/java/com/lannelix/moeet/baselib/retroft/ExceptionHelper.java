/*
 * Maps any error from a request pipeline to one short text, logs it with the throwable and shows
 * it as a toast. A null result is returned for the case of a map step that produced null, which is
 * treated as no data and never reaches the user.
 */
package com.lannelix.moeet.baselib.retroft;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message for the user: it is logged and shown as a toast.
 */
public class ExceptionHelper {

    /**
     * The checks run in order and the first match wins. An HTTP 500 reply gives the server-error
     * text ending in "(500)". An NPE with a null message becomes "null" through String.valueOf, so
     * it does not match the mapper text and gets the generic message. The text that was shown is
     * returned.
     */
    public static String handleException(Throwable e) {
        String message;
        if (e instanceof SocketTimeoutException) {
            message = "网络请求超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            message = "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            message = "数据解析错误";
        } else if (e instanceof NullPointerException && String.valueOf(e.getMessage()).startsWith("The mapper function returned a null value")) {
            // The presenters' map steps return null for "nothing to show" (an answer without
            // data, a failure code already handled): no request failed, so nothing is shown.
            Log.d("ExceptionHelper", "no data", e);
            return null;
        } else {
            message = "请求失败";
        }
        Log.e("ExceptionHelper", message, e);
        ToastUtils.showShort(message);
        return message;
    }
}
