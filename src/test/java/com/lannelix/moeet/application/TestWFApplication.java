package com.lannelix.moeet.application;

import java.io.IOException;

import standin.server.StandInServer;

/**
 * The application Robolectric creates in tests and runs (it picks "Test" + the manifest's
 * application class): before the app starts, the stand-in server is started on this machine and
 * saved as the app's server address, then WFApplication starts as usual.
 */
public class TestWFApplication extends WFApplication {

    @Override
    public void onCreate() {
        try {
            String url = StandInServer.start();
            getSharedPreferences("BASE_URL", MODE_PRIVATE).edit().putString("url", url).commit();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        forgetGlideTag();
        forgetLastTap();
        forgetEventBus();
        super.onCreate();
    }

    /**
     * The feed's double-tap guard keeps its last tap time in a static, while Robolectric's clock
     * starts again with each test: a later test's first tap would count as a second one.
     */
    private static void forgetLastTap() {
        try {
            java.lang.reflect.Field f = com.lannelix.moeet.Utils.ClickSpeedUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Screens of earlier tests are never destroyed, so they stay registered on EventBus's default
     * bus, a static: each event (a like, a follow) would reach and redraw all of them.
     */
    private static void forgetEventBus() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test makes a new application in the same JVM, while Glide keeps the view tag id that
     * WFApplication sets once per process in a static, and refuses to take it a second time.
     */
    private static void forgetGlideTag() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                java.lang.reflect.Field f = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? (Object) false : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
