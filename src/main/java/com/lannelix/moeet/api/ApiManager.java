/*
 * Hands out the app's MoeetApi Retrofit service and stores a release or debug URL mode in shared
 * preferences. The single instance is built when the class loads, from AppPaths.baseUrl and the
 * application context, so WFApplication.onCreate must already have run. toggleUrlMode reads the
 * stored mode, writes the other one and shows a toast asking for a restart.
 */
package com.lannelix.moeet.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.retroft.BaseApiImpl;

/**
 * Retrofit access point whose single instance is built at class load from AppPaths.baseUrl.
 */
public class ApiManager extends BaseApiImpl {

    /**
     * Evaluated at class load; WFApplication.getInstance is null before onCreate, and this line
     * would then throw.
     */
    private static Context appContext = WFApplication.getInstance().getApplicationContext();
    private static ApiManager instance = new ApiManager(AppPaths.baseUrl, appContext);

    public static MoeetApi getService() {
        // Each call asks Retrofit to build a new MoeetApi proxy from the one shared instance.
        return instance.getRetrofit().create(MoeetApi.class);
    }

    public ApiManager(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    /**
     * 切换url模式
     */
    public static void toggleUrlMode() {
        SharedPreferences apiCache = WFApplication.getAppContext().getSharedPreferences("Api", Context.MODE_PRIVATE);
        // A missing key counts as release, so the first toggle on a fresh install switches to
        // debug.
        String urlMode = apiCache.getString("url_mode", "url_mode_release");

        // Any stored value other than url_mode_release, including an unexpected one, takes the
        // else branch and is reset to release.
        if ("url_mode_release".equals(urlMode)) {
            ToastUtils.showLong("切换为：测试地址\n请重启");

            setUrlMode("url_mode_debug");
        } else {
            // 如果非release模式，直接切换即可
            ToastUtils.showLong("切换为：正式地址\n请重启");

            setUrlMode("url_mode_release");
        }
    }

    /**
     * @param realUrlMode 哪一种模式？url_mode_release、url_mode_debug
     */
    public static void setUrlMode(String realUrlMode) {
        SharedPreferences apiCache = WFApplication.getAppContext().getSharedPreferences("Api", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = apiCache.edit();

        editor.putString("url_mode", realUrlMode);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting a result.
        editor.apply();
    }
}
